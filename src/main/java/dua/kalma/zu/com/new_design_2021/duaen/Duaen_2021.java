/*
 * Plays bundled dua audio clips in two modes: a looping sequence and one clip at a time. Each clip
 * is matched to an on-screen text view whose tag is its index in raws. The sequence
 * (playPauseFunction, startPlaying, stopPlaying) uses mainMedia and currentRaw, and single
 * playback (singlePlay) uses singleMedia and isPlayingSingle. Starting a single clip stops a
 * running sequence. A clip's view is tinted while it plays and set back to white when it
 * completes. openQuiz, onBackPressed and onDestroy stop or release the players.
 */
package dua.kalma.zu.com.new_design_2021.duaen;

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
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.QuizActivity_Kalma1;

public class Duaen_2021 extends AppCompatActivity {

    private static final String TAG = "--myTag";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private static final int START_TIME_IN_MILLIS = 30000;
    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";
    private Intent intent;
    private String ap;
    private View ppv;
    private BroadcastReceiver updateUIReciver;
    private Context context;
    private String VFN;
    private ImageButton downloadButton;
    private boolean isChecked = true;
    private LinearLayout qW;
    LinearLayout wc;
    private RelativeLayout parentLayout;
    /**
     * Clip resources in playback order. Entry i plays for the view tagged "i", so with 41 entries
     * the valid tags are "0" to "40".
     */
    private int[] raws = {R.raw.quran_pak_parhne_ki_dua, R.raw.bismillahe_ala, R.raw.khane_k_bad, R.raw.pani_peene_se_pehle,
            R.raw.pani_peene_k_bad, R.raw.dua_6, R.raw.sote_waqt_ki_dua, R.raw.dua_8, R.raw.dua_9, R.raw.dua_10,
            R.raw.dua_11, R.raw.dua_12, R.raw.dua_13, R.raw.dua_14, R.raw.dua_15, R.raw.dua_16, R.raw.dua_17,
            R.raw.dua_18, R.raw.dua_19, R.raw.dua_20, R.raw.dua_21, R.raw.dua_22, R.raw.dua_23, R.raw.dua_24,
            R.raw.dua_25, R.raw.dua_26, R.raw.dua_27, R.raw.dua_28, R.raw.dua_29, R.raw.dua_30, R.raw.dua_31,
            R.raw.dua_32, R.raw.dua_33, R.raw.dua_34, R.raw.dua_35, R.raw.dua_36, R.raw.dua_37, R.raw.dua_38,
            R.raw.dua_39, R.raw.dua_40, R.raw.dua_41};
    /**
     * currentRaw survives a pause, but stopPlaying discards the player, so resuming restarts
     * raws[currentRaw] from its beginning.
     */
    private int currentRaw = 0, currentRaw2 = 0;

    /**
     * isPlaying controls whether the completion listener moves on to the next clip.
     * isPlayingSingle blocks a second single clip while one is still sounding.
     */
    private boolean isPlaying = false, isPlayingSingle = false;
    TextView mTextview;

    int numberOfSeconds = 30;
    /**
     * Integer division: 100 / 30 gives 3, not 3.33.
     */
    int factor = 100 / numberOfSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_2021);
        getSupportActionBar().hide();
        context = this;
        // startPlaying finds each dua's view by tag inside parentLayout, so every tagged view must
        // sit under it.
        parentLayout = findViewById(R.id.parentLayout);
    }

    /**
     * The clicked view must be an ImageView. After stopping it shows the play icon, and after
     * starting it shows the pause icon.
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
     * Creates a player for raws[currentRaw] only when none exists, tints that clip's view, starts
     * playback and registers the listener that chains to the next clip.
     */
    private void startPlaying() {
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");
        // each dua's button is tagged with its index in raws
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // With no matching tag it returns before start() and before isPlaying is set, so the
        // toggle icon and the flag disagree.
        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }
        PorterDuffColorFilter lightBlueFilter = new PorterDuffColorFilter(getResources().getColor(R.color.blue_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // On API 21 and later the view turns light blue. Below that it gets a white MULTIPLY
        // filter, which leaves its colours unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(lightBlueFilter);
        } else {
            button.getBackground().setColorFilter(whiteColorFilter);
        }
        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only advances while the sequence is marked active.
                if (isPlaying) {
                    // move on to the next dua, wrapping around after the last one
                    if (currentRaw < raws.length - 1) {
                        currentRaw++;
                    } else {
                        currentRaw = 0;
                    }
                    // Resets the finished clip's view to white before the next one is tinted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else {
                        Drawable d = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(d, Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(d));
                    }

                    // The old player is released and replaced before recursing, so startPlaying
                    // finds mainMedia non-null and just starts it. Example: finishing index 40
                    // sets currentRaw to 0, so raws[0] plays and the view tagged "0" is tinted.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();
                }
            }
        });

    }

    /**
     * Acts only if the player is sounding. It then releases mainMedia and nulls it, so the next
     * start builds a new player, while currentRaw keeps its value.
     */
    private void stopPlaying() {

        Log.i(TAG, "stopPlaying: called");

        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }
    }


    @Override
    protected void onDestroy() {
        // Cleared before the players are released, so the listener's isPlaying check no longer
        // passes.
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
     * mainMedia belongs to the sequence and singleMedia to one-off playback. Each is null when no
     * player of that kind exists.
     */
    private MediaPlayer mainMedia, singleMedia;

    /**
     * Plays the clip whose index is the clicked view's tag. The view must be a TextView with a
     * numeric tag. Taps are ignored while a single clip is still playing.
     */
    public void singlePlay(final View view) {

        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        } else {
            Log.i(TAG, "singlePlay: not playing");
        }
        final TextView button = (TextView) view;
        // A sounding sequence is stopped and released so the two players don't overlap. Clearing
        // isPlaying keeps its completion logic idle.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }

        String position = String.valueOf(view.getTag());
        // Tags at or beyond raws.length, such as "41", have no clip. A message is shown instead.
        if (Integer.valueOf(position) >= raws.length) {
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }
        PorterDuffColorFilter darkColoredFilter = new PorterDuffColorFilter(getResources().getColor(R.color.bg_black), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // Darkens the view while its clip plays on API 21 and later. Older versions get the
        // neutral white filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            button.getBackground().setColorFilter(darkColoredFilter);
        } else {
            button.getBackground().setColorFilter(whiteColorFilter);
        }
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(position)]);
        singleMedia.start();
        isPlayingSingle = true;

        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the player and reopens single playback before resetting the view to white.
                singleMedia.release();
                singleMedia = null;
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Drawable d = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(d, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(d));
                }
            }
        });

    }

    /**
     * Opens the quiz screen, then stops and releases a sounding sequence so it doesn't keep
     * playing behind the quiz.
     */
    public void openQuiz(View view) {
        Intent intent = new Intent(this, QuizActivity_Kalma1.class);
        startActivity(intent);
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }
    }

    @Override
    public void onBackPressed() {

        // Only stops the sequence here. The player is released later in onDestroy.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();
        // Must follow super.onBackPressed() so the slide animation applies to the closing
        // transition.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * If the com.whatsapp package is present, it opens its conversation screen for a fixed number.
     * Otherwise it shows a message and opens the store listing for that package.
     */
    private void openWhatsApp() {
        if (whatsappInstalledOrNot("com.whatsapp")) {

            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
            sendIntent.setComponent(cn);

            String phoneNum = "920000000000";//varaible having contact no to write in message.

            // The jid extra is the number with separators stripped, followed by the service
            // domain.
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNum) + "@s.whatsapp.net");
            startActivity(sendIntent);

        } else {

            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(Duaen_2021.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);

        }
    }

    /**
     * Returns true when getPackageInfo finds the package, and false when it throws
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
