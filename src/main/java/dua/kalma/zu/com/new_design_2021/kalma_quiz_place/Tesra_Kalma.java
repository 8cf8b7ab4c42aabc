/*
 * Plays nine audio clips one after another, looping back to the first, and highlights the text
 * view whose tag matches the index of the clip now playing. Tapping one of those views plays only
 * its clip, on a separate player. playPauseFunction toggles the sequence through startPlaying and
 * stopPlaying, which share mainMedia, currentRaw and isPlaying. singlePlay is guarded by
 * isPlayingSingle. Stopping calls stop rather than pause, so a later start rebuilds the player and
 * begins the current clip again from its start.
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

public class Tesra_Kalma extends AppCompatActivity {

    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tesra_kalma);
        getSupportActionBar().hide();

        // The player and toast calls below read this context, so it must be set before any of them
        // run.
        context = this;
        // Clip views are looked up inside this layout by their tag, so it must hold a view tagged
        // "0" through "8" for each entry of raws.
        parentLayout = findViewById(R.id.parentLayout);


    }

    private boolean isChecked = true;
    private RelativeLayout parentLayout;


    LinearLayout wc;
    TextView mTextview;

    private View ppv;


    private Intent intent;

    /**
     * Receives the tapped ImageView. The icon is switched before the toggle, so it shows the
     * action the next tap will take.
     */
    public void playPauseFunction(View view) {
        if (isPlaying) {
            ((ImageView) view).setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            stopPlaying();
        } else {
            ((ImageView) view).setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
            startPlaying();
        }
    }

    private MediaPlayer mainMedia;
    private MediaPlayer singleMedia;

    /**
     * The array index links each clip to its view: clip i is highlighted on the view tagged
     * String.valueOf(i).
     */
    private int[] raws = {
            R.raw.tesra_kalma_tamjeed,
            R.raw.p3_01,
            R.raw.p3_02,
            R.raw.p3_03,
            R.raw.p3_04,
            R.raw.p3_05,
            R.raw.p3_06,
            R.raw.p3_07,
            R.raw.p3_08,
    };
    /**
     * Index into raws of the clip that is playing now or will play next. It keeps its value
     * through a stop, so a restart picks up at the same clip.
     */
    private int currentRaw = 0;
    private int currentRaw2 = 0;
    private boolean isPlaying = false;
    private boolean isPlayingSingle = false;

    /**
     * Runs again from the completion listener for each following clip. A player is created here
     * when none exists yet or when the sequence is not currently playing.
     */
    private void startPlaying() {
        // After a stop, isPlaying is false, so the old player is released and a fresh one is built
        // for currentRaw. When this is called from the completion listener, isPlaying is still
        // true, so the player just created there is kept.
        if (mainMedia == null || !isPlaying) {
            if (mainMedia != null) {
                mainMedia.release();
            }
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);
        }

        Log.i(TAG, "startPlaying: called");

        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // With no view for the current index, the method returns before start, leaving isPlaying
        // false and the new player unstarted.
        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }


        final PorterDuffColorFilter lightPorterDuffColorFilter
                = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        // making white background
        final PorterDuffColorFilter whitePorterDuffColorFilter
                = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // On API 21 and above the highlight uses the light text color; below that the background
        // is tinted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(lightPorterDuffColorFilter);
        } else {
            button.getBackground().setColorFilter(whitePorterDuffColorFilter);
        }

        // Set before start so that the completion listener, which checks this flag, treats the
        // clip as part of a running sequence.
        isPlaying = true;
        mainMedia.start();


        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // advance to the next clip, wrapping back to the first one
                if (isPlaying) {
                    // With nine clips, index 8 wraps back to 0, so the sequence loops until it is
                    // stopped.
                    if (currentRaw < (raws.length - 1)) {
                        currentRaw++;
                    } else {
                        currentRaw = 0;
                    }

                    // Clears the highlight from the clip that just finished, before the next view
                    // is lit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else {
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }
                    // The finished player is released and replaced before the recursive call,
                    // which starts the new player and registers a listener on it.
                    mainMedia.release();

                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();
                }
            }
        });

    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");

        // Only a player that is actually playing gets stopped, and only then is isPlaying cleared.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            isPlaying = false;
        }

    }


    @Override
    protected void onDestroy() {
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        // The single player is released here only while a clip is still running. Once its
        // completion listener has run, that listener has already released it and cleared the flag.
        if (singleMedia != null && isPlayingSingle) {
            singleMedia.release();
            isPlayingSingle = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (mainMedia != null) {
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }


        super.onBackPressed();
        // Applied after super, so the closing screen uses these slide animations.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

    }

    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";


    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";

    private BroadcastReceiver updateUIReciver;
    private LinearLayout qW;
    private String VFN, ap;
    private ImageButton downloadButton;
    private static final String TAG = "--myTag";



    public void singlePlay(View view) {
        // A tap while a single clip is playing is ignored, so only one single-clip playback runs
        // at a time.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        final TextView button = (TextView) view;

        // The sequence is stopped rather than paused, so toggling it back on restarts the current
        // clip from its start.
        if (mainMedia != null) {
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }

        String tagString = String.valueOf(view.getTag());
        // The tag must be a decimal integer string; anything else makes the parse throw
        // NumberFormatException. A tag of 9 or more shows a toast and plays nothing.
        int tag = Integer.valueOf(tagString);
        if (tag >= raws.length) {
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        final PorterDuffColorFilter blackPorterDuffColorFilter
                = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);

        // making white background
        final PorterDuffColorFilter whitePorterDuffColorFilter
                = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // On API 21 and above the tapped view is tinted with the dark background color; below that
        // it is tinted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(blackPorterDuffColorFilter);
        } else {
            button.getBackground().setColorFilter(whitePorterDuffColorFilter);
        }


        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tagString)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // The listener releases the player and clears the flag itself, which is what lets
                // the next tap through.
                singleMedia.release();
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                }

            }
        });

    }

    public void openQuiz(View view) {

        // The sequence is stopped after the quiz is launched; a single clip that is playing is
        // left running.
        Intent intent = new Intent(this, QuizActivity_Kalma3.class);
        startActivity(intent);

        if (mainMedia != null) {
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }


    }

    /**
     * If the package check succeeds, launches a conversation activity in that package for the
     * fixed number, with separators stripped and a suffix added to form the jid extra. Otherwise
     * it shows a toast and opens the store listing for the package.
     */
    private void openWhatsApp() {
        String smsNumber = "920000000000"; //without '+'
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            i.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");
            startActivity(i);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Returns true when the package manager has info for the name, and false when it throws
     * NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
