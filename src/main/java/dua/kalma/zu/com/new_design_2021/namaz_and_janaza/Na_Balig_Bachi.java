/*
 * Plays a fixed sequence of nine raw audio clips one after another, and tints the text button
 * whose tag equals the current clip index while that clip plays. The play/pause button toggles
 * between startPlaying, which resumes or creates mainMedia, and stopPlaying, which pauses it. Both
 * share currentRaw and isPlaying. Each clip's completion handler advances the index, wrapping to
 * 0, and calls startPlaying again. A tapped text button plays only its own clip on singleMedia
 * after pausing the sequence. The quiz button pauses the sequence, a back press stops it, and
 * onDestroy releases both players.
 */
package dua.kalma.zu.com.new_design_2021.namaz_and_janaza;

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

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.QuizActivity_Kalma4;

public class Na_Balig_Bachi extends AppCompatActivity {
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private static final String TAG = "--myTag";

    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";

    private boolean isChecked = true;

    private BroadcastReceiver updateUIReciver;
    private Context context;
    private View playerView;
    private Intent intent;
    private String audioPath, videoFileName;
    private LinearLayout questionWrapper;
    private ImageButton downloadButton;
    LinearLayout containerLayout;
    private RelativeLayout parentLayout;

    /**
     * Clips in playback order. Each index is also the tag of its text button in the layout, so
     * index 6 is highlighted through the view tagged "6".
     */
    private int[] raws = {R.raw.janaza_niyat, R.raw.pehli_takbeer, R.raw.sana_janaza, R.raw.pehli_takbeer, R.raw.darood_janaza, R.raw.pehli_takbeer, R.raw.nabalig_larki_ki_dua, R.raw.pehli_takbeer, R.raw.janaza_salam};

    /**
     * currentRaw keeps its value across a pause. Because mainMedia is kept rather than recreated,
     * the next play press resumes that clip from the paused position.
     */
    private int currentRaw = 0, currentRaw2 = 0;
    private MediaPlayer mainMedia, singleMedia;
    TextView mTextview;


    /**
     * isPlaying drives the play/pause toggle and gates the completion chain. isPlayingSingle
     * rejects new single-clip taps until the current clip ends.
     */
    private boolean isPlaying = false, isPlayingSingle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nabalig_bachi);
        getSupportActionBar().hide();
        // Context used for MediaPlayer.create and the Toasts inside the listener callbacks.
        context = Na_Balig_Bachi.this;

        // The root that startPlaying searches by tag to find the button matching currentRaw.
        parentLayout = findViewById(R.id.parentLayout);

    }

    /**
     * Click handler for the play/pause ImageView. The icon flips to the opposite state before the
     * toggle, so it shows pause while the sequence runs.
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

    private void startPlaying() {
        // Only the very first play finds no player. Later calls get either the paused player or
        // the one the completion handler prepared for the next index.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");

        // Get the button
        TextView  button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // If no view carries this index's tag, nothing starts and isPlaying stays false.
        if (button == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }
        // Change the button color
        PorterDuffColorFilter greenTintFilter = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteTintFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // On API 21 and above the background is multiplied by green_end. Older versions multiply
        // it by the white colour resource instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            button.getBackground().setColorFilter(greenTintFilter);
        else
            button.getBackground().setColorFilter(whiteTintFilter);

        isPlaying = true;
        mainMedia.start();
        // Re-attached on every call, because the completion handler hands each new clip a fresh
        // player without a listener.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A paused or stopped sequence does not advance here.
                if (isPlaying) {
                    // The last of the nine indexes is 8. For example, 6 moves to 7, and 8 wraps
                    // back to 0.
                    if (currentRaw < raws.length - 1) {
                        currentRaw += 1;
                    } else {
                        currentRaw = 0;
                    }
                    // Change the button color
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    else{
                        // Below API 21 the background goes through a DrawableCompat wrap, is
                        // tinted white, and is set back unwrapped.
                        Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.
                                wrap(button.getBackground());
                        androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable,Color.WHITE);
                        button.setBackgroundColor(Color.WHITE);
                        button.setBackgroundDrawable(androidx.core.graphics.drawable.DrawableCompat.unwrap(wrappedDrawable));
                    }

                    // The finished player is released so only one sequence player exists. The next
                    // clip's player is created before the recursive call, so startPlaying skips
                    // creation and starts it.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();
                }
            }
        });


    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // The player is paused only if it is actually playing at this moment.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
        }
        // Cleared even when the player was already idle, so the toggle and the completion check
        // both see the sequence as stopped after this call.
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        // The sequence player is released whenever one exists.
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        // The completion handler nulls singleMedia right after releasing it, so a non-null
        // reference here is always a player not yet released.
        if (singleMedia != null) {
            singleMedia.release();
            singleMedia = null;
        }
        super.onDestroy();

    }

    /**
     * Click handler for each text button. It plays only the clip whose index is the view's tag,
     * and returns early while another single clip is playing.
     */
    public void singlePlay(View view) {
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        TextView button = (TextView)view;
        // Pausing instead of stopping keeps the sequence's position, so the next play press
        // resumes it. The play/pause icon is not updated here.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }

        String tag = String.valueOf(view.getTag());
        // Tags 0 to 8 map to clips. A tag of 9 or more only shows a toast.
        if (Integer.valueOf(tag) >= raws.length){
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter greenTintFilter = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteTintFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            button.getBackground().setColorFilter(greenTintFilter);
        else
            button.getBackground().setColorFilter(whiteTintFilter);

        // A fresh player is created for each accepted tap and is freed by its own completion
        // listener.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
        singleMedia.start();

        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Released and nulled together, so onDestroy's null check is enough to avoid a
                // second release.
                singleMedia.release();
                singleMedia = null;
                isPlayingSingle = false;

                // Change button color to white
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                else{
                    Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(button.getBackground());
                    androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(androidx.core.graphics.drawable.DrawableCompat.unwrap(wrappedDrawable));
                }

            }
        });
    }


    /**
     * Opens the quiz screen and pauses the sequence, keeping its position for a later resume.
     */
    public void openQuiz(View view) {
        startActivity(new Intent(Na_Balig_Bachi.this, QuizActivity_Kalma4.class));
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }
    }

    /**
     * Back stops, rather than pauses, the sequence player and leaves any single clip alone. It
     * then runs the default back handling and replaces the transition with the slide animations.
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

    private void openWhatsApp() {

        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");
            //Warning: don't put '+' and spaces in the number
            ComponentName cn = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");

            sendIntent.setComponent(cn);
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("920000000000") + "@s.whatsapp.net");


            startActivity(sendIntent);

        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
