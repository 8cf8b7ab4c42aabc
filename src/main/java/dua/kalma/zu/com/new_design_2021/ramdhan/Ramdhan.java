/*
 * Plays five bundled audio clips, either as an endless loop through the list or one clip per tap,
 * and highlights the TextView whose tag matches the clip's index. playPauseFunction toggles the
 * loop player mainMedia. Its completion listener clears the finished button's tint, moves
 * currentRaw forward and wraps it to 0 after the last clip, then builds a new player and calls
 * startPlaying again. singlePlay stops the loop and plays one clip on a separate player,
 * singleMedia, and ignores taps until that clip ends. openQuiz, onBackPressed and onDestroy stop
 * or release the players as the screen is left.
 */
package dua.kalma.zu.com.new_design_2021.ramdhan;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.QuizActivity_Kalma4;

public class Ramdhan extends AppCompatActivity {
    private Intent intent;
    private boolean isChecked = true;
    private Context context;
    private MediaPlayer singleMedia;
    private BroadcastReceiver updateUIReciver;
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";
    private String videoFileName;
    private View ppv;
    private ImageButton downloadButton;
    private MediaPlayer mainMedia;
    /**
     * The order here sets each clip's index, and buttons are matched to clips by a tag holding
     * that index as text: "0" is the first clip and "4" is the last.
     */
    private int[] raws = {R.raw.sehr_ki_dua,R.raw.aftaar_ki_dua,R.raw.pehla_ashara,R.raw.dosra_ashara,R.raw.tesra_ashara};
    /**
     * The loop player's clip index. stopPlaying does not reset it, so starting the loop again
     * replays that same clip from its beginning.
     */
    private int currentRaw = 0;
    private int currentRaw2 = 0;
    /**
     * True while the loop should keep running. The completion listener checks it before moving on
     * to the next clip.
     */
    private boolean isPlaying = false;
    /**
     * Set while singleMedia is playing, so singlePlay ignores new taps until the clip's completion
     * listener clears it.
     */
    private boolean isPlayingSingle = false;
    private String ap;
    private RelativeLayout parentLayout;
    private static final String TAG = "--myTag";
    private LinearLayout qW;
    TextView mTextview;
    LinearLayout wordsLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramdhan);
        getSupportActionBar().hide();

        context = this;
       // startPlaying searches this layout for the button tagged with the current clip index.
       parentLayout = findViewById(R.id.parentLayout);
    }


    /**
     * Shows the icon for the next action before toggling: a pause icon once playback starts, a
     * play icon once it stops. The view passed in must be an ImageView.
     */
    public void playPauseFunction(View view) {
        if (isPlaying){
            ((ImageView)view).setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            stopPlaying();
        }else {
            ((ImageView)view).setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
            startPlaying();
        }

    }
    /**
     * Creates the player only when mainMedia is null, then highlights the clip's button, starts
     * playback and attaches the listener that chains to the next clip.
     */
    private void startPlaying(){

        // Created when no player exists. After a completion, the handler replaces the player
        // before calling startPlaying again.
        if (mainMedia == null){
            mainMedia = MediaPlayer.create(context,raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");
        // the button tagged with the index of the current audio
        TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));

        // When no view has the tag, this returns before playback starts, so isPlaying and the icon
        // keep their previous state.
        if (button == null){
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter color = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorBg = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // API 21 and later multiply the background by color_text_light. Older versions apply a
        // white filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(color);
        } else {
            button.getBackground().setColorFilter(colorBg);
        }
        // Set before starting so the completion listener sees true and keeps the loop going.
        isPlaying = true;

        mainMedia.start();
        // Each new player gets its own listener, because the recursive startPlaying call attaches
        // one to it.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPlaying){
                    // With five clips, index 4 wraps to 0, so the loop runs until stopPlaying sets
                    // isPlaying to false.
                    if (currentRaw < raws.length - 1 ){
                        currentRaw++;
                    }else {
                        currentRaw = 0;
                    }
                        // Restores the finished clip's button to white before the next button is
                        // highlighted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        } else {
                            Drawable d = DrawableCompat.wrap(button.getBackground());
                            DrawableCompat.setTint(d, Color.WHITE);

                            button.setBackgroundColor(Color.WHITE);
                            button.setBackgroundDrawable(DrawableCompat.unwrap(d));

                        }

                    // Swaps in a player for the next clip before recursing, so startPlaying finds
                    // mainMedia non-null and uses it instead of creating another.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context,raws[currentRaw]);
                    startPlaying();
                }
            }
        });
    }
    /**
     * Acts only while the player is actually playing. Releasing it and setting it to null makes
     * the next startPlaying build a new player for raws[currentRaw].
     */
    private void stopPlaying(){
        Log.i(TAG, "stopPlaying: called");
                if (mainMedia.isPlaying()) {
                    Log.i(TAG, "stopPlaying: stopping");
                    mainMedia.stop();
                    mainMedia.release();
                    mainMedia = null;
                    isPlaying = false;
                }
    }

    /**
     * Releases both players so their native resources are freed when the activity ends.
     */
    @Override
    protected void onDestroy() {
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        if (singleMedia != null) {
            singleMedia.release();
            singleMedia = null;
        }
        super.onDestroy();
    }

    /**
     * The view must be a TextView whose tag parses as an integer. For example, tag "1" plays
     * raws[1].
     */
    public void singlePlay(View view) {

        if (isPlayingSingle){
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        final TextView button = (TextView) view;

        // Stops the loop first so the two players never sound together. currentRaw is left
        // unchanged.
        if (mainMedia != null){
            if (mainMedia.isPlaying()){
                mainMedia.stop();
                mainMedia.release();
                mainMedia = null;
                isPlaying = false;
            }
        }

        String tag = String.valueOf(view.getTag());

        // Tags of 5 or more have no clip and only show a toast. Integer.valueOf throws
        // NumberFormatException for a tag that is not numeric.
        if (Integer.valueOf(tag) >= raws.length){
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // bg color changing
        PorterDuffColorFilter color = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorBg = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(color);
        } else {
            button.getBackground().setColorFilter(colorBg);
        }



        // A new player is built for each tap. Its completion listener releases it.
        singleMedia = MediaPlayer.create(this,raws[Integer.parseInt(tag)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing the player, clearing the flag and resetting the tint let the next tap
                // start a clip.
                singleMedia.release();
                singleMedia = null;
                isPlayingSingle = false;
                // background color to original
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Drawable d = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(d, Color.WHITE);

                    button.setBackgroundDrawable(DrawableCompat.unwrap(d));
                }
            }
        });

    }

    /**
     * Launches the quiz first, then stops the loop player if it is playing. singleMedia is not
     * touched.
     */
    public void openQuiz(View view) {

        Intent intent = new Intent(this, QuizActivity_Kalma4.class);
        startActivity(intent);
        // stopping the Audio
                if (mainMedia != null){
                    if (mainMedia.isPlaying()){
                        mainMedia.stop();
                        mainMedia.release();
                        mainMedia = null;
                        isPlaying = false;
                    }
                }
    }

    @Override
    public void onBackPressed() {

                // Stops the loop without releasing it. onDestroy releases it later.
                if (mainMedia != null){
                    if (mainMedia.isPlaying()){
                        mainMedia.stop();
                        isPlaying = false;
                    }
                }

        super.onBackPressed();
        // Applied after super so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

    }

    private void openWhatsApp() {

        String smsNumber = "920000000000"; //without '+'
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent("android.intent.action.MAIN");

            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");
            startActivity(sendIntent);
        } else {

            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Returns true if getPackageInfo finds the package, and false on NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
