/*
 * Plays the bundled recitation clips in raws, either as one looping run or one clip per tap, and
 * tints green the text view whose tag equals the playing clip's index. playPauseFunction toggles
 * the run through startPlaying and stopPlaying. startPlaying highlights the view and starts
 * mainMedia; its completion listener clears the tint, advances currentRaw, builds the next player
 * and calls startPlaying again. singlePlay plays a tapped clip on its own singleMedia player after
 * halting the run, and ignores further taps until that clip ends. onBackPressed stops the run, and
 * onDestroy releases both players.
 */
package dua.kalma.zu.com.offline_kalma_dua.namaz;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.namaz_and_janaza.QuizActivity_Namaz23;

public class Namaz_Activity extends AppCompatActivity {

    private static final String TAG = "--myTag";
    Dialog dialog;
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    EditText edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8, edit9, edit10;
    CheckBox cb1AgreeTerms;
    private boolean isChecked = true;

    private Context context;
    private RelativeLayout parentLayout;

    /**
     * Playback order of the 33 clips. An entry's index is also the tag, as a string, of the view
     * highlighted for it, so entry 4 lights the view tagged "4". The tasmiya clip sits at both
     * index 3 and index 11.
     */
    private int[] raws = {
            R.raw.takbeer_tehrima,
            R.raw.sana,
            R.raw.taooz,
            R.raw.tasmiya,
            R.raw.fatiha1,
            R.raw.fatiha2,
            R.raw.fatiha3,
            R.raw.fatiha4,
            R.raw.fatiha5,
            R.raw.fatiha6,
            R.raw.aameen,
            R.raw.tasmiya,
            R.raw.ikhlas1,
            R.raw.ikhlas2,
            R.raw.ikhlas3,
            R.raw.ikhlas4,
            R.raw.tasbeeh_raku,
            R.raw.tasmeeh,
            R.raw.tahmeed,
            R.raw.tasbeeh_sajda,
            R.raw.tashahud1,
            R.raw.tashahud2,
            R.raw.tashahud3,
            R.raw.tashahud4,
            R.raw.tashahud5,
            R.raw.darood_ibrahi1,
            R.raw.darood_ibrahi2,
            R.raw.dua_masoora,
            R.raw.salam2time,
            R.raw.dua_qanoot1,
            R.raw.dua_qanoot2,
            R.raw.dua_qanoot3,
            R.raw.dua_qanoot4,
    };

    /**
     * currentRaw is the position of the continuous run. stopPlaying leaves it unchanged, so the
     * next start resumes at the clip that was playing.
     */
    private int currentRaw = 0, currentRaw2 = 0;
    /**
     * isPlaying decides whether a finished clip advances the run; isPlayingSingle makes singlePlay
     * ignore taps while its clip plays.
     */
    private boolean isPlaying = false, isPlayingSingle = false;
    /**
     * mainMedia is null while the run is stopped, and startPlaying and singlePlay test for that.
     * singleMedia holds the player of the latest tap.
     */
    private MediaPlayer mainMedia, singleMedia;
    private ImageView playPauseView;
    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";
    private ImageButton downloadButton;
    private BroadcastReceiver updateUIReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz_);

        getSupportActionBar().hide();

        context = this;
        parentLayout = findViewById(R.id.parentLayout);

    }


    /**
     * Click handler for the play/pause image. It keeps the image so singlePlay can reset its icon
     * later. It shows the pause icon while playing and the play icon while stopped.
     */
    public void playPauseFunction(View view) {
        playPauseView = (ImageView) view;
        if (isPlaying) {
            ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();
        } else {
            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            startPlaying();
        }
    }

    private void startPlaying() {
        // The player is created here on the first start and after a stop; each later clip's player
        // is created by the completion listener below.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");
        // Finds the view for the current clip by tag; for example, currentRaw 4 looks up the view
        // tagged "4". When no view has that tag, the run does not start and isPlaying stays false.
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));

        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        final PorterDuffColorFilter greenFilter = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        final PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // On Lollipop and above the view turns green. Below that it gets a white multiply filter,
        // which leaves its colours as they were, so older devices show no highlight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            button.getBackground().setColorFilter(greenFilter);
        } else {
            // do something for phones running an SDK before lollipop
            button.getBackground().setColorFilter(whiteFilter);
        }


        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPlaying) {
                    // Wraps after the last entry: with 33 clips, index 32 goes back to 0, so the
                    // run loops until stopped.
                    if (currentRaw < raws.length - 1)
                        currentRaw += 1;
                    else
                        currentRaw = 0;

                    // Clears the green tint from the view captured for the clip that just ended,
                    // before the next clip's view is highlighted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Do something for lollipop and above versions
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else {
                        // do something for phones running an SDK before lollipop
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }

                    // The finished player is released before its replacement is created. Because
                    // mainMedia is then non-null, the recursive startPlaying skips creation; it
                    // only highlights, starts and attaches this same listener to the new player.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();
                }
            }
        });
    }


    /**
     * Needs mainMedia to be non-null. playPauseFunction calls it only while isPlaying is set, and
     * singlePlay checks for null first.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // The player is released so the next start creates a fresh one for the current clip.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
        }
        isPlaying = false;
        mainMedia.release();
        mainMedia = null;
    }


    @Override
    protected void onDestroy() {
        // Cleared before release so that the completion listener, which checks this flag, will not
        // advance the run.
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


    /**
     * Click handler for each recitation view, whose tag is the clip index. A running sequence is
     * stopped first and its icon reset to play, so the run is halted before this clip starts.
     */
    public void singlePlay(final View view) {

        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }

        Log.i(TAG, "singlePlay: not playing");
        final TextView button = (TextView) view;

        if (mainMedia != null) {
            stopPlaying();
            if (playPauseView != null)
                playPauseView.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        }
        String tag = String.valueOf(view.getTag());
        // Tags must be numbers below raws.length: "32" plays the last clip, while "33" only shows
        // a toast. A tag that is not a number throws NumberFormatException here.
        if (Integer.valueOf(tag) >= raws.length) {
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        final PorterDuffColorFilter greenFilter = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        final PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            button.getBackground().setColorFilter(greenFilter);
        } else {
            // do something for phones running an SDK before lollipop
            button.getBackground().setColorFilter(whiteFilter);
        }

        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing the player and clearing isPlayingSingle here lets the next tap
                // through; the tapped view's tint is then reset to white.
                singleMedia.release();
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Do something for lollipop and above versions
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    // do something for phones running an SDK before lollipop
                    Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                }
            }
        });
    }


    /**
     * Stops the run without releasing the player, which is released in onDestroy. The exit then
     * uses a slide transition.
     */
    @Override
    public void onBackPressed() {
        if (mainMedia != null)
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }


    /**
     * Makes every descendant of the layout non-clickable, recursing depth first; the layout itself
     * is left as it is.
     */
    private void disableLL(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(false);

            if (child instanceof ViewGroup) {

                disableLL((ViewGroup) child);
            }
        }
    }

    /**
     * Counterpart of disableLL: recursively makes every descendant clickable again, leaving the
     * layout itself untouched.
     */
    private void disableLLTrue(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(true);

            if (child instanceof ViewGroup) {

                disableLLTrue((ViewGroup) child);
            }
        }
    }

    /**
     * Click handler that opens the quiz screen with no extras.
     */
    public void openQuiz(View view) {
        startActivity(new Intent(Namaz_Activity.this, QuizActivity_Namaz23.class));
    }


}
