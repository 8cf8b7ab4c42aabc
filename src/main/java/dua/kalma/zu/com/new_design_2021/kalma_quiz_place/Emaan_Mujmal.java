/*
 * Plays the audio listed in raws, with a play/pause control and tappable text items that are
 * linked to clips by numeric view tags. playPauseFunction switches between startPlaying and
 * stopPlaying. startPlaying highlights the item tagged with currentRaw and chains clips through a
 * completion listener. singlePlay pauses the main player and plays a tapped item's clip on a
 * separate player. The isPlaying and isPlayingSingle flags are the shared state that keeps the two
 * players from overlapping, and onDestroy releases mainMedia.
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
import android.media.MediaPlayer;
import android.net.Uri;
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

public class Emaan_Mujmal extends AppCompatActivity {
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private static final String TAG ="--myTag";

    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";

    private boolean isChecked = true;

    private BroadcastReceiver updateUIReciver;

    //views
    private View parentView;
    private LinearLayout contentLayout;
    private ImageButton downloadButton;
    private RelativeLayout parentLayout;
    private Intent intent;
    private String videoFileName;
    private String audioPath;
    private Context context;

    LinearLayout buttonLayout;
    TextView mTextview;
    private MediaPlayer singleMedia;
    private MediaPlayer mainMedia;
        /**
         * Audio resource ids, indexed by the numeric view tags. With a single entry, only tag "0"
         * maps to a clip.
         */
        private int raws[] = {
            R.raw.emaan_mujmal
    };
    /**
     * Index into raws of the clip the main player is on. The completion listener advances it and
     * wraps it to 0 after the last entry.
     */
    private int currentRaw = 0;
    private int currentRaw2 = 0;

    /**
     * True from startPlaying until a pause. It picks the playPauseFunction branch and, once
     * cleared, stops the completion listener from chaining another clip.
     */
    private boolean isPlaying = false;
    /**
     * Set while singlePlay's clip sounds, so further taps are ignored until that clip's completion
     * listener clears it.
     */
    private boolean isPlayingSingle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mujmal);
        getSupportActionBar().hide();

        context = this;
         parentLayout= findViewById(R.id.parentLayout);


    }

    /**
     * The view is cast to ImageView so its icon can be swapped to the opposite action; the icon
     * shows pause while audio plays.
     */
    public void playPauseFunction(View view){

        if (isPlaying){
            ((ImageView)view).setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            stopPlaying();
        }else {
            ((ImageView)view).setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
            startPlaying();
        }

    }

    private void startPlaying(){

        // After stopPlaying the paused player is kept and stays non-null, so a later call skips
        // creation and start resumes from the paused position.
        if (mainMedia==null)
            mainMedia= MediaPlayer.create(context,raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");
        // Finds the text item for the current clip by its tag; for example, currentRaw 0 finds the
        // view tagged "0". If no such view exists, nothing plays and isPlaying stays false.
        TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if( button == null ) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }


        PorterDuffColorFilter colorFilter =  new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterwhite =  new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // Multiplying by color_text_light marks the item as playing. The older-API branch
        // multiplies by white, which leaves its colors unchanged.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            button.getBackground().setColorFilter(colorFilter);
        }else {
            button.getBackground ().setColorFilter(colorFilterwhite);
        }

        isPlaying = true;
        mainMedia.start();

        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (isPlaying) {
                    // With one clip in raws, 0 < 0 fails, so currentRaw resets to 0 and the same
                    // clip restarts in a loop.
                    if (currentRaw < raws.length - 1)
                        currentRaw++;
                    else
                        currentRaw = 0;


                    if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                        // Do something for Lollipop and above versions
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else{
                        // do something for phones running an SDK before Lollipop
                        final android.graphics.drawable.Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground ());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));

                    }

                    // The finished player is released before a new one is created for the next
                    // index. The recursive startPlaying then finds mainMedia non-null, skips
                    // creation, highlights the next item and registers a fresh listener.
                    mainMedia.release();
                    mainMedia= MediaPlayer.create(context,raws[currentRaw]);
                    startPlaying();
                }

            }
        });
    }

    private void stopPlaying(){
        Log.i(TAG, "stopPlaying: called");
        // Pauses only while audio is sounding and keeps the player and its position. Otherwise
        // isPlaying is left as it was.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }
    }
    @Override
    protected void onDestroy() {
        // Nulling after release lets a later null check see that no usable player remains.
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        super.onDestroy();
    }

    public void singlePlay(View view){

        if (isPlayingSingle){
            Log.i(TAG, "singlePlay: returning");
            return;
        }

        Log.i(TAG, "singlePlay: not playing");
        //changing background color
        TextView button = (TextView) view;

        //stoping main media if it is running
        if (mainMedia!=null && mainMedia.isPlaying()) {
            // Paused first so the two players never sound together. This also happens when the
            // tag later turns out to be out of range.
            mainMedia.pause();
            isPlaying = false;
        }
        String tag = String.valueOf(view.getTag());
        // The tag must parse as an int. Because raws has one entry, a tag of "1" or more is
        // rejected with a toast before any highlighting.
        if (Integer.valueOf(tag) >= raws.length){
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter colorFilter =  new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterwhite =  new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // Do something for Lollipop and above versions
            button.getBackground().setColorFilter(colorFilter);
        } else{
            // do something for phones running an SDK before Lollipop
            button.getBackground ().setColorFilter(colorFilterwhite);
        }

        // Each accepted tap creates a new player. The isPlayingSingle guard ensures the previous
        // one has already finished and released itself.
        singleMedia = MediaPlayer.create(Emaan_Mujmal.this,raws[Integer.parseInt(tag)]);
        singleMedia.start();
        isPlayingSingle = true;




        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Releases the finished player, clears the guard so the next tap is accepted, and
                // then returns the item's background to white.
                singleMedia.release();
                isPlayingSingle =false;

                if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    // Do something for Lollipop and above versions
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else{
                    // do something for phones running an SDK before Lollipop

                    final android.graphics.drawable.Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground ());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));

                }

            }
        });
    }

    /**
     * The quiz screen is started first, and the main clip is then paused so it does not keep
     * sounding behind it.
     */
    public void openQuiz(View view) {
        startActivity(new Intent(Emaan_Mujmal.this,QuizActivity_Kalma4.class));

        if (mainMedia!=null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }

    }
    @Override
    public void onBackPressed() {
        // Stopped rather than paused because the screen is closing; onDestroy then releases the
        // player.
        if (mainMedia!=null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);

    }


    /**
     * If the com.whatsapp package is installed, opens its conversation component with a jid extra
     * built from the separator-stripped number. Otherwise shows a toast and opens the store
     * listing through a market: URI.
     */
    private void openWhatsApp(){

        if ( whatsappInstalledOrNot("com.whatsapp") ){

            // Using the Intent.ACTION_MAIN with the component name
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            String mobileNumber = "920000000000";
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(mobileNumber)+"@s.whatsapp.net");//phone number without "+" prefix
            startActivity(sendIntent);

        }
        else {



            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }

    }

    private boolean whatsappInstalledOrNot(String packageName){

        PackageManager pm = getPackageManager();

        boolean installed = false;

        try{

            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }catch (PackageManager.NameNotFoundException e){

            installed = false;
        }

        return installed;

    }
}
