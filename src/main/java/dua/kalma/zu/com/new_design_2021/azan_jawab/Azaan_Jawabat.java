/*
 * Plays the call to prayer with its spoken replies, line by line, and highlights the text of the
 * line being heard. Each line's TextView has a string tag equal to its index in raws, which links
 * the screen to the audio. playPauseFunction toggles continuous play: startPlaying tints the
 * current line and starts mainMedia, and on completion clears the tint, advances currentRaw
 * (wrapping at the end), recreates the player and calls itself again. singlePlay pauses the
 * sequence and plays one tapped line on a separate player, and onDestroy releases both players.
 */
package dua.kalma.zu.com.new_design_2021.azan_jawab;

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

public class Azaan_Jawabat extends AppCompatActivity {

    TextView mTextview;
    private View ppv;
    private Intent intent;
    private ImageButton downloadButton;
    private LinearLayout qW;
    private BroadcastReceiver updateUIReciver;

    private final static String TAG = "--myTag";


    private static final String VIDEO_FILE_NAME = "lesson1ur.mp4";
    private String VFN, ap;
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private Context context;
    private RelativeLayout parentLayout;

    private MediaPlayer mainMedia;
    private MediaPlayer singleMedia;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azaan_);
        getSupportActionBar().hide();

        context = this;

        parentLayout = findViewById(R.id.parentLayout);

    }




    /**
     * The icon changes with the state: a pause icon while playing, a play icon while paused. The
     * clicked view must be an ImageView.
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
        // A player kept by stopPlaying is reused, so playback resumes from the paused position
        // instead of restarting the line.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(context, raws[currentRaw]);

        }
        Log.i(TAG, "startPlaying: called");
        // Each line's view is tagged with the index of its audio in raws
        TextView textView = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // If no view has the tag, playback does not start and isPlaying stays false.
        if (textView == null) {
            Toast.makeText(context, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }
        PorterDuffColorFilter colorFilterGreen = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterDefault = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        // The green tint is used only on Lollipop and later; older versions get a white filter, so
        // no line is highlighted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.getBackground().setColorFilter(colorFilterGreen);


        } else {
            textView.getBackground().setColorFilter(colorFilterDefault);
        }

        isPlaying = true;

        mainMedia.start();

        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The sequence advances only while isPlaying is set. raws has 24 entries, so
                // currentRaw 22 moves to 23, and 23 wraps back to 0, which loops the call to
                // prayer.
                if (isPlaying) {
                    if (currentRaw < raws.length - 1)
                        currentRaw++;
                    else
                        currentRaw = 0;


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        textView.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    } else {
                        Drawable myDrawable = DrawableCompat.wrap(textView.getBackground());
                        DrawableCompat.setTint(myDrawable, Color.WHITE);
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setBackgroundDrawable(DrawableCompat.unwrap(myDrawable));
                    }


                    // The finished player is released before the next line's player is created.
                    // startPlaying then attaches a new listener to it, so the chain continues one
                    // line at a time.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(context, raws[currentRaw]);
                    startPlaying();

                }

            }
        });

    }

    /**
     * Pauses rather than releases, which keeps the position for the next startPlaying. isPlaying
     * is cleared only if the player was actually running.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }

    }

    /**
     * currentRaw is the index in raws of the line the sequence is on, and it is kept across
     * pauses. isPlaying tracks the sequence, and isPlayingSingle tracks singlePlay.
     */
    private int currentRaw = 0;
    private int currentRaw2 = 0;
    private boolean isPlaying = false;
    private boolean isPlayingSingle = false;
    private boolean isChecked = true;

    /**
     * Playback order of the lines and replies. Index i must match the tag of the TextView for that
     * line, and repeated replies reuse the same resource. There are 24 entries, indices 0 to 23.
     */
    private int[] raws = {
            R.raw.allah_akbar_allah_akbar,
            R.raw.allah_akbar_reply,
            R.raw.allah_akbar_allah_akbar,
            R.raw.allah_akbar_reply,

            R.raw.ashad_allah1,
            R.raw.ashad_allah_reply,
            R.raw.ashad_allah2,
            R.raw.ashad_allah_reply,

            R.raw.ashad_annamuhammad1,
            R.raw.sallah_alaika_ya_rasool,
            R.raw.ashad_annamuhamad2,

            R.raw.quratu_aini_bika,

            R.raw.hayya_salah1,
            R.raw.la_hola_wala,


            R.raw.haya_salah2,
            R.raw.la_hola_wala,

            R.raw.haya_falah1,
            R.raw.la_hola_wala,

            R.raw.haya_falah2,
            R.raw.la_hola_wala,

            R.raw.allah_akbar_allah_akbar_last,
            R.raw.allah_akbar_reply,

            R.raw.la_ilaha_illalaha,
            R.raw.la_ilaha_illaha

    };


    @Override
    protected void onDestroy() {
        // Both players are released and set to null so that their audio ends with the screen.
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

    public void singlePlay(View view) {
        // Taps made while a single line is playing are ignored until its completion listener
        // clears the flag.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        TextView textView = ((TextView) view);

        if (mainMedia != null)
            if (mainMedia.isPlaying()) {
                mainMedia.pause();
                isPlaying = false;
            }


        String tag = String.valueOf(view.getTag());


        // The tag must be numeric text. A tag past the end of raws is rejected; for example, tag
        // "24" shows the toast because raws has only 24 entries.
        if (Integer.valueOf(tag) >= raws.length) {
            Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }


        PorterDuffColorFilter colorFilterGreen = new PorterDuffColorFilter(getResources().getColor(R.color.green_end), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterDefault = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.getBackground().setColorFilter(colorFilterGreen);


        } else {
            textView.getBackground().setColorFilter(colorFilterDefault);
        }


        // A new player is created for each tap. Its completion listener releases it and removes
        // the green tint from the tapped line.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);

        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                singleMedia.release();
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textView.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Drawable myDrawable = DrawableCompat.wrap(textView.getBackground());
                    DrawableCompat.setTint(myDrawable, Color.WHITE);
                    textView.setBackgroundDrawable(DrawableCompat.unwrap(myDrawable));
                }
            }
        });


    }


    public void openQuiz(View view) {
        // The sequence is paused after the quiz screen is launched, so it does not keep playing
        // behind it.
        Intent intent = new Intent(this, QuizActivity_Kalma4.class);
        startActivity(intent);
        if (mainMedia != null)
            if (mainMedia.isPlaying()) {
                mainMedia.pause();
                isPlaying = false;
            }
    }

    @Override
    public void onBackPressed() {
        // stop is used instead of pause because the screen is being left; onDestroy later releases
        // the player.
        if (mainMedia != null)
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);


    }

    LinearLayout wc;

    /**
     * If the messaging package named in the code is installed, opens its conversation screen for
     * the one number in mobileNumbers, passed as a jid built from the number with separators
     * stripped. Otherwise it shows a toast and opens that package's store listing.
     */
    private void openWhatsApp() {
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            String[] mobileNumbers = new String[]{
                    "920000000000"
            };

            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(mobileNumbers[0]) + "@s.whatsapp.net");//phone number without "+" prefix

            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is turned into false.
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
