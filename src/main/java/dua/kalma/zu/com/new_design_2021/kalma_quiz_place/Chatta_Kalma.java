/*
 * Plays the bundled audio clips of the sixth kalma, both as a looping sequence and one clip at a
 * time. Each clip is matched to a text view in parentLayout whose tag is its index in raws. The
 * sequence (playPauseFunction, startPlaying, stopPlaying) uses mainMedia and currentRaw. Single
 * playback (singlePlay) uses singleMedia and isPlayingSingle, and it pauses the sequence first.
 * Because stopping only pauses mainMedia, a later start resumes the same clip at the same point.
 * openQuiz opens QuizActivity_Kalma6, and the back and destroy handlers stop or release the
 * players.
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

public class Chatta_Kalma extends AppCompatActivity {

    private static final String TAG = "--myTag";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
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
     * Order must match the button tags: entry i plays for the view tagged "i". There are 27
     * entries, so the valid tags are "0" to "26".
     */
    private int[] raws = {R.raw.chata_kalma, R.raw.p6_01, R.raw.p6_02, R.raw.p6_03, R.raw.p6_04, R.raw.p6_05,
        R.raw.p6_06, R.raw.p6_07, R.raw.p6_08, R.raw.p6_09, R.raw.p6_10, R.raw.p6_11, R.raw.p6_12,
            R.raw.p6_13, R.raw.p6_14, R.raw.p6_15, R.raw.p6_16, R.raw.p6_17, R.raw.p6_18,
            R.raw.p6_19, R.raw.p6_20, R.raw.p6_21, R.raw.p6_22, R.raw.p6_23, R.raw.p6_24,
            R.raw.p6_25, R.raw.p6_26};
    /**
     * Index into raws of the clip the sequence is on. It is kept across pauses.
     */
    private int currentRaw = 0, currentRaw2 = 0;
    /**
     * isPlaying controls whether the completion listener moves on to the next clip.
     * isPlayingSingle blocks a second single clip while one is still sounding.
     */
    private boolean isPlaying = false, isPlayingSingle = false;
    TextView mTextview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatta_kalma);
        getSupportActionBar().hide();
        context = this;
        // startPlaying finds each line's view by tag inside parentLayout, so every tagged view
        // must sit under it.
        parentLayout = findViewById(R.id.parentLayout);
    }


    /**
     * The clicked view must be an ImageView. After pausing it shows the play icon, and after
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
     * A new player is created only when mainMedia is null. After a pause the existing player is
     * reused, so start() continues the clip from where it stopped.
     */
    private void startPlaying() {
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");
        // each line's button is tagged with its index in raws
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));

        // With no matching tag it returns before start() and before isPlaying is set.
        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter lightColoredFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_text_light), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // On API 21 and later the playing view takes the light text colour. Below that a white
        // MULTIPLY filter leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(lightColoredFilter);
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
                    // move on to the next clip, wrapping around after the last one
                    if (currentRaw < raws.length - 1) {
                        currentRaw++;
                    } else {
                        // With 27 clips, finishing index 26 returns to 0, so playback repeats
                        // until stopped.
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

                    // Example: finishing index 5 sets currentRaw to 6. The old player is released,
                    // a new one is created for raws[6], and the recursive call tints the view
                    // tagged "6".
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();
                }
            }
        });

    }

    /**
     * Acts only if the player is sounding. It pauses rather than releases, so mainMedia keeps its
     * clip and position for the next startPlaying.
     */
    private void stopPlaying() {

        Log.i(TAG, "stopPlaying: called");

        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases whichever players still exist when the screen is destroyed.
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
     * mainMedia belongs to the sequence and singleMedia to one-off playback.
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
        // The sequence is paused, not released, so a later play tap resumes it mid-clip. Clearing
        // isPlaying keeps its completion logic idle meanwhile.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }

        String position = String.valueOf(view.getTag());
        // Tags at or beyond raws.length, such as "27", have no clip.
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
                // Releases the finished player and reopens single playback, then resets the view
                // to white. The next singlePlay assigns a fresh player.
                singleMedia.release();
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
     * Opens the sixth kalma quiz, then pauses a sounding sequence so it doesn't play behind the
     * quiz.
     */
    public void openQuiz(View view) {
        Intent intent = new Intent(Chatta_Kalma.this, QuizActivity_Kalma6.class);
        startActivity(intent);
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }
    }

    @Override
    public void onBackPressed() {

        // Stops the sequence before leaving. The player is released later in onDestroy.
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
            Toast.makeText(Chatta_Kalma.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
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
