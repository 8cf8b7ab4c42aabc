/*
 * Plays a lesson's recorded clips on this screen, either as a looping sequence or one clip per
 * tapped view. startPlaying highlights the view tagged with currentRaw, starts that clip, and from
 * its completion listener clears the highlight, advances the index with wrap-around and calls
 * itself again. stopPlaying ends the sequence and clears the current highlight. singlePlay maps a
 * tapped view's tag to an entry in raws, halts the sequence first, and accepts no other tap until
 * its clip finishes. isPlaying and isPlayingSingle are the shared flags that decide which path
 * runs.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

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

public class Dosra_Kalma extends AppCompatActivity {
    private Context context;
    private static final String TAG =   "--myTag";
    private MediaPlayer mainMedia, singleMedia;
    private RelativeLayout parentLayout;
    private boolean isChecked = true;
    /**
     * Eight clips, indices 0 to 7, selected by views tagged "0" to "7". Order must match those
     * tags.
     */
    private int[] raws = {R.raw.kal2_gawahi, R.raw.p2_01, R.raw.p2_02, R.raw.p2_03, R.raw.p2_04,R.raw.p2_05,R.raw.p2_06,R.raw.p2_07};
    /**
     * currentRaw survives a stop, so the next play restarts the clip it stopped on rather than the
     * first one.
     */
    private int currentRaw = 0, currentRaw2 = 0;
    /**
     * isPlaying lets the completion listener know whether to chain the next clip. isPlayingSingle
     * blocks overlapping single-clip taps.
     */
    private boolean isPlaying = false, isPlayingSingle = false;
    TextView mTextview;
    LinearLayout wordsLayout;
    Intent intent;

    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";


    private LinearLayout lessonLayout;
    private ImageButton downloadButton;
    private View playerView;
    private String audioPath;
    private BroadcastReceiver updateUIReciver;

    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";
    private String videoFilePath;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dosra_kalma);
        getSupportActionBar().hide();

        context = this;
        // Root container that startPlaying and stopPlaying search by tag. It must be set before
        // either runs.
        parentLayout = findViewById(R.id.parentLayout);
    }




    /**
     * Switches the ImageView's icon to match the new state, then stops or starts the sequence
     * according to isPlaying.
     */
    public void playPauseFunction(View v) {
        if (isPlaying){
            ((ImageView)v).setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            stopPlaying();
        }else {
            ((ImageView)v).setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
            startPlaying();
        }
    }

    private void startPlaying() {
        // A player already prepared by the completion listener is reused. Otherwise one is created
        // for the current index.
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(context,raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // When no view carries the tag, playback does not start and isPlaying stays false.
        if (button  == null){
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }



        PorterDuffColorFilter porterDuffColorFilterLight = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter porterDuffColorFilterWhite = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);


        // API 21 and later get the light text colour as the highlight. Older versions multiply by
        // white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(porterDuffColorFilterLight);
        }
        else {
            button.getBackground().setColorFilter(porterDuffColorFilterWhite);
        }

        // Must be true before the clip can finish, or the listener would not chain the next one.
        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Nothing advances once stopPlaying or singlePlay has cleared the flag.
                if (isPlaying){
                    // With eight entries, index 7 wraps to 0, so the sequence repeats until
                    // stopped.
                    if (currentRaw < raws.length - 1)
                        currentRaw = currentRaw + 1;
                    else
                        currentRaw = 0;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        Drawable buttonDrawable = button.getBackground();
                        buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                        DrawableCompat.setTint(buttonDrawable, Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(buttonDrawable));
                    }
                    // The old player is released, the next clip's player is prepared, and
                    // startPlaying picks it up because mainMedia is now non-null.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context,raws[currentRaw]);
                    startPlaying();

                }
            }
        });

    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // Requires a non-null mainMedia. Stops, releases and clears the flag only when audio is
        // actually playing.
        if (mainMedia.isPlaying()){
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
            // Uses the current index, which still names the clip that was playing, to find and
            // un-highlight its view.
            TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
            if (button != null)
                button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        }

    }

    @Override
    protected void onDestroy() {
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        // A single player is released here only while a clip is marked playing. After completion,
        // its listener has already released it.
        if (isPlayingSingle && singleMedia != null)
            singleMedia.release();
        super.onDestroy();
    }


    public void singlePlay(View v) {
        // Rejects taps until the current single clip completes.
        if (isPlayingSingle){
            Log.i(TAG, "singlePlay: returning");
            return;
        }else{
            Log.i(TAG, "singlePlay: not playing");

        }

        final TextView button = (TextView) v;


        //for stopping main media playing
        if (mainMedia!= null && mainMedia.isPlaying()){
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }


        // Converts the view's tag to an index; tag "2" plays raws[2]. The tag must parse as an
        // integer.
        String tag = String.valueOf(v.getTag());
        int pos = Integer.valueOf(tag);
        // Tags of 8 or higher show a toast and play nothing.
        if (pos >= raws.length){
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter porterDuffColorFilterBlack = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter porterDuffColorFilterWhite = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);


        // Marks the tapped view with a black multiply on API 21 and later, and with white
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(porterDuffColorFilterBlack);
        }
        else {
            button.getBackground().setColorFilter(porterDuffColorFilterWhite);
        }

        // Each accepted tap creates its own player, which its completion listener frees.
        singleMedia = MediaPlayer.create(this,raws[pos]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the finished player, reopens taps and restores the view's white
                // background.
                singleMedia.release();
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Drawable buttonDrawable = button.getBackground();
                    buttonDrawable = DrawableCompat.wrap(buttonDrawable);
                    DrawableCompat.setTint(buttonDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(buttonDrawable));
                }
            }
        });
    }

    public void openQuiz(View view) {
        // Opens this lesson's quiz, then halts and frees the sequence player so its audio stops.
        startActivity(new Intent(Dosra_Kalma.this,QuizActivity_Kalma2.class));
        if (mainMedia!= null && mainMedia.isPlaying()){
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }

    }


    @Override
    public void onBackPressed() {


        // Only stops playback here; release is left to onDestroy.
        if (mainMedia!= null && mainMedia.isPlaying()){
            mainMedia.stop();
            isPlaying = false;
        }


        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
    }



    private void openWhatsApp() {

        // When the package is installed, a conversation is opened with a jid built from the
        // digits; otherwise the store listing opens after a toast.
        if(whatsappInstalledOrNot("com.whatsapp")) {

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            String phoneNum = "921234567890";

            i.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNum)+"@s.whatsapp.net");
            startActivity(i);
        } else {
            // WhatsApp not installed
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }

    }

    /**
     * Reports whether the package manager can resolve the package, mapping NameNotFoundException
     * to false.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }catch (PackageManager.NameNotFoundException e){
            app_installed = false;
        }
        return app_installed;
    }
}
