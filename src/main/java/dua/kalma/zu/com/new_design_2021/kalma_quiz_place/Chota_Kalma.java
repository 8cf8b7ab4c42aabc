/*
 * Plays a lesson's recorded clips on this screen, either as a looping sequence or one clip per
 * tapped view. The sequence uses mainMedia and currentRaw: startPlaying finds the view tagged with
 * currentRaw's index, tints it, starts that clip, and on completion clears the tint, moves to the
 * next index and calls itself again. singlePlay reads the tapped view's tag as an index into raws,
 * stops the sequence first, and ignores further taps until its own clip ends. The flags isPlaying
 * and isPlayingSingle gate both paths, and onDestroy, openQuiz and onBackPressed stop or release
 * the players.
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

public class Chota_Kalma extends AppCompatActivity {
    private Context context;
    private static final String TAG =   "--myTag";
    private MediaPlayer mainMedia, singleMedia;
    private RelativeLayout parentLayout;
    private boolean isChecked = true;
    /**
     * Clips are addressed by position: a view whose tag is the string form of an index plays that
     * entry, so reordering this array changes which clip each view plays. It holds 16 entries,
     * indices 0 to 15.
     */
    private int[] raws = {R.raw.chota_kalma, R.raw.p4_01, R.raw.p4_02, R.raw.p4_03, R.raw.p4_04,R.raw.p4_05,R.raw.p4_06,R.raw.p4_07,R.raw.p4_08,R.raw.p4_09,R.raw.p4_10,R.raw.p4_11,R.raw.p4_12,R.raw.p4_13,R.raw.p4_14,R.raw.p4_15};
    /**
     * currentRaw keeps its value across stop and start, so pressing play again resumes at the clip
     * where the sequence stopped, from that clip's beginning.
     */
    private int currentRaw = 0, currentRaw2 = 0;
    /**
     * isPlaying stays true while the sequence should keep advancing. isPlayingSingle is true from
     * a single clip's start until its completion callback.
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
        setContentView(R.layout.chota_kalma);
        getSupportActionBar().hide();

        context = this;
        // startPlaying searches this root for tagged views, so it must be assigned before any
        // playback method runs.
        parentLayout = findViewById(R.id.parentLayout);
    }




    /**
     * Toggles on isPlaying. The passed view must be an ImageView; its icon is swapped before the
     * sequence is stopped or started.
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
        // Reuses the player the completion listener already prepared for the next clip. When
        // stopPlaying has nulled it, a fresh player is created for currentRaw.
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(context,raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");
        // Tags are strings, so the index is converted: currentRaw 3 looks up the view tagged "3".
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // With no matching view, this returns before isPlaying is set or audio starts, and the
        // player created above stays assigned for the next attempt.
        if (button  == null){
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }



        PorterDuffColorFilter porterDuffColorFilterLight = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter porterDuffColorFilterWhite = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);


        // Highlights the current view by multiplying its background with the light text colour on
        // API 21 and later, and with white on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(porterDuffColorFilterLight);
        }
        else {
            button.getBackground().setColorFilter(porterDuffColorFilterWhite);
        }

        // isPlaying is set before start so the completion listener treats the sequence as active.
        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After a stop, isPlaying is false, so a late completion neither advances the
                // index nor starts another clip.
                if (isPlaying){
                    // Wraps around: with 16 entries, index 15 goes back to 0, so the sequence
                    // loops until stopped.
                    if (currentRaw < raws.length - 1)
                        currentRaw = currentRaw + 1;
                    else
                        currentRaw = 0;

                    // Multiplying by white removes the highlight added in startPlaying.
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
                    // The finished player is released before the next one is created. startPlaying
                    // then reuses the new player because mainMedia is non-null. Each call comes
                    // from a later completion callback, so the stack does not grow.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context,raws[currentRaw]);
                    startPlaying();

                }
            }
        });

    }

    /**
     * Expects mainMedia to be non-null. It acts only while audio is actually playing; otherwise
     * the player and isPlaying are left unchanged.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        if (mainMedia.isPlaying()){
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;

        }

    }

    @Override
    protected void onDestroy() {
        // isPlaying is cleared first so a pending completion callback cannot chain another clip
        // while the players are being released.
        isPlaying = false;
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


    public void singlePlay(View v) {
        // Taps are ignored while a single clip is playing, so only one singleMedia player exists
        // at a time.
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


        // The tag must be a decimal integer string; tag "5" plays raws[5].
        String tag = String.valueOf(v.getTag());
        int pos = Integer.valueOf(tag);
        // Indices of 16 or more show a toast and play nothing.
        if (pos >= raws.length){
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter porterDuffColorFilterBlack = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter porterDuffColorFilterWhite = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(porterDuffColorFilterBlack);
        }
        else {
            button.getBackground().setColorFilter(porterDuffColorFilterWhite);
        }

        // A new player is created for each accepted tap and released by its own completion
        // listener.
        singleMedia = MediaPlayer.create(this,raws[pos]);
        singleMedia.start();
        // The flag is raised right after start so that further taps are rejected until this clip
        // ends.
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the player is freed, taps are allowed again, and the view's
                // highlight is cleared to white.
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
        // Launches the quiz, then stops and releases the sequence player so audio does not keep
        // running behind the quiz screen.
        startActivity(new Intent(Chota_Kalma.this,QuizActivity_Kalma4.class));
        if (mainMedia!= null && mainMedia.isPlaying()){
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }

    }


    @Override
    public void onBackPressed() {


        // Stops the sequence without releasing it; onDestroy frees the player when the activity is
        // torn down.
        if (mainMedia!= null && mainMedia.isPlaying()){
            mainMedia.stop();
            isPlaying = false;
        }


        super.onBackPressed();
        // Applies the slide transition after the default back handling finishes the activity.
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
    }



    private void openWhatsApp() {

        // Opens a conversation in the app with this package when it is installed; otherwise it
        // shows a toast and opens the store listing for it.
        if(whatsappInstalledOrNot("com.whatsapp")) {

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            String phoneNum = "921234567890";

            // Separators are stripped from the number before the suffix is appended to form the
            // jid extra.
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
     * Returns true when the package manager resolves the package and false when it throws
     * NameNotFoundException.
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
