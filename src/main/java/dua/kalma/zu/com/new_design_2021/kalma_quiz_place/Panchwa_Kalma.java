/*
 * Plays a list of twenty raw audio clips in a loop, and plays single clips on tap, tinting the
 * text view tagged for each clip while it plays. The play/pause handler calls startPlaying, whose
 * completion listener moves currentRaw on, swaps in a new MediaPlayer and calls startPlaying
 * again; stopPlaying halts that loop. singlePlay uses a second player, singleMedia, and stops a
 * running loop first. These handlers share both players, the clip index and the two playing flags,
 * and onDestroy releases any player that remains.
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

public class Panchwa_Kalma extends AppCompatActivity {

    private View playPauseView;
    private Intent intent;
    private BroadcastReceiver updateUIReciver;
    LinearLayout wordContainer;

    private Context context;
    private int[] raws;

    private MediaPlayer mainMedia;
    private MediaPlayer singleMedia;
    private boolean isChecked = true;
    private RelativeLayout parentLayout;
    private LinearLayout quizWrapper;
    TextView mTextview;
    private String appLabel;
    private ImageButton downloadButton;
    private String videoFileName;
    private static final String TAG = "--myTag";
    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";

    public static final String PREFS_NAME_LESSON_DEPARTMENT  = "PREFS_NAME_LESSON_DEPARTMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panchwa_kalma);
        getSupportActionBar().hide();

        // Index 0 plays first, then 1 to 19 in order. Each index i is tied to the view in
        // parentLayout whose tag is the string of i, both for highlighting in startPlaying and for
        // picking a clip in singlePlay.
        raws = new int[]{R.raw.panchwa_kalma, R.raw.p5_01, R.raw.p5_02, R.raw.p5_03, R.raw.p5_04,
                R.raw.p5_05, R.raw.p5_06, R.raw.p5_07, R.raw.p5_08, R.raw.p5_09, R.raw.p5_10,
                R.raw.p5_11,R.raw.p5_12,R.raw.p5_13,R.raw.p5_14,R.raw.p5_15,R.raw.p5_16,
                R.raw.p5_17,R.raw.p5_18,R.raw.p5_19};

        // Kept so the anonymous completion listeners can create players and toasts with the
        // activity as context.
        context = this;

        // Root that is searched by tag to find the view to highlight for the current clip.
        parentLayout = findViewById(R.id.parentLayout);

    }

    /**
     * Bound as a click handler, and the view must be an ImageView for the cast. isPlaying picks
     * the branch, so the icon set is the one for the action a second tap would take.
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
    /**
     * Index into raws of the clip the looping player is on. It survives a pause, so resuming
     * creates a fresh player for the same clip and plays it from its beginning.
     */
    private int currentRaw = 0;
    private int currentRaw2 = 0;
    /**
     * Set when the loop starts and cleared when stopPlaying, singlePlay, openQuiz or onBackPressed
     * stop a running player. The completion listener carries the loop on only while it is true.
     */
    private boolean isPlaying = false;
    /**
     * True while singleMedia is playing, so taps on clip views are ignored until that clip
     * completes.
     */
    private boolean isPlayingSingle = false;

    private void startPlaying() {

        // Created only when absent; the completion handler replaces it for each following clip.
        // A player left stopped by a pause is released here, as it cannot start again unprepared.
        if (mainMedia != null && !isPlaying) {
            mainMedia.release();
            mainMedia = null;
        }
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);

        }

        Log.i(TAG, "startPlaying: called");

        // When no view carries the tag, the method returns after creating the player but before
        // starting it, and isPlaying stays false. The next call then releases that unstarted
        // player and creates it again.
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);


        PorterDuffColorFilter colorFilter2 = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // On API 21 and above the current clip's background is multiplied by color_text_light;
        // below that the tint is white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(colorFilter);
        } else {
            button.getBackground().setColorFilter(colorFilter2);
        }

        // Set before start so the listener attached below sees the loop as running.
        isPlaying = true;

        mainMedia.start();
        // Each new player gets its own listener, which captures the view highlighted for this clip
        // so it can clear that tint.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                {
                    // Once the loop is marked stopped, a late completion leaves the index, the
                    // highlight and the player as they are.
                    if (!isPlaying) return;
                    // Wraps after the last clip: with 20 clips, index 19 completes and the next
                    // index is 0, so the loop repeats without end.
                    if (currentRaw < raws.length - 1) {
                        //restrict increment
                        currentRaw++;
                    } else {
                        currentRaw = 0;
                    }
                    // Puts the finished clip's view back to white before the next clip's view is
                    // highlighted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else {
                        Drawable drawable = button.getBackground();
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable, Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(drawable));
                    }


                    // The finished player is released and replaced. Because mainMedia is then
                    // non-null and isPlaying is still true, the recursive startPlaying keeps this
                    // new player instead of releasing it.
                    mainMedia.release();

                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);

                    Panchwa_Kalma.this.startPlaying();
                }
            }
        });
    }


    /**
     * Reached from playPauseFunction only while isPlaying is true, and startPlaying sets that only
     * after a player exists, so mainMedia is non-null here. isPlaying is cleared only when the
     * player reports it is running, and the highlighted view keeps its tint.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");

        {
            if (mainMedia.isPlaying()) {
                Log.i(TAG, "stopPlaying: stopping");
                mainMedia.stop();

                isPlaying = false;

            }

        }


    }

    /**
     * Releases both players so their native resources go with the activity; the null checks cover
     * players that were never created.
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
     * Bound as a click handler on text views whose tag is a clip index. A tap during a single clip
     * returns at once; otherwise a running loop is stopped and marked not playing before the
     * tapped clip starts.
     */
    public void singlePlay(View view) {
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");


        final TextView button = (TextView) view;


        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();

            isPlaying = false;

        }

        String tag = String.valueOf(view.getTag());
        // Integer.valueOf throws NumberFormatException for a tag that is not a whole number. Tags
        // of 20 or more show a toast and play nothing.
        if (Integer.valueOf(tag) >= raws.length) {
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped view is tinted with bg_black on API 21 and above, and white below that.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);

        PorterDuffColorFilter colorFilter2 = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(colorFilter);
        } else {
            button.getBackground().setColorFilter(colorFilter2);
        }

        // A new player is created for each tap and released in its completion listener.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The player is released before the flag is cleared, so the next tap can only
                // create a player once this one is gone. The tapped view's tint then goes back to
                // white.
                singleMedia.release();
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Drawable drawable = button.getBackground();
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(drawable));
                }
            }
        });

    }


    /**
     * The quiz is started first, then a running loop is stopped; a single clip already playing
     * goes on to its end.
     */
    public void openQuiz(View view) {
        Intent intent = new Intent(this, QuizActivity_Kalma5.class);
        startActivity(intent);

        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();

            isPlaying = false;

        }
    }


    /**
     * Stops a running loop before the default back handling finishes the activity, then applies
     * the slide transition.
     */
    @Override
    public void onBackPressed() {
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();

            isPlaying = false;

        }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * Opens the conversation screen of the package checked below, passing a jid extra built from
     * the digits with separators stripped. When the package is absent it shows a toast and opens
     * that package's store page instead.
     */
    private void openWhatsApp() {

        boolean installed = whatsappInstalledOrNot("com.whatsapp");
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators("920000000000") + "@s.whatsapp.net");
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(Panchwa_Kalma.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);

        }
    }

    /**
     * True when the package manager returns package info for the name, false when it throws
     * NameNotFoundException.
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
