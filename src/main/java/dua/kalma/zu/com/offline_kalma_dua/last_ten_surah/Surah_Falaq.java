/*
 * Plays the verses of one surah from bundled raw audio, either continuously in a loop or one verse
 * at a time, and keeps four on-screen counters that persist across visits. onCreate restores the
 * counters from a private preferences file and onStop writes them back, so the TextViews are the
 * only store of the counts. playPauseFunction toggles the loop: startPlaying plays
 * raws[currentRaw], highlights the button tagged with that index, and on completion advances the
 * index and calls itself again. singlePlay plays one verse on a separate player and first pauses
 * the loop. Other helpers launch an external app, change clickability recursively and scroll.
 */
package dua.kalma.zu.com.offline_kalma_dua.last_ten_surah;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import dua.kalma.zu.com.kalmadua.R;

public class Surah_Falaq extends AppCompatActivity {

    private static final String TAG = "--myTag";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";

    /**
     * Two players are kept apart: mainMedia for the looped sequence and mp for single verses, each
     * with its own flag, isPlaying and isPlayingSingle.
     */
    private MediaPlayer mainMedia;

    private TextView tvSingle, tvFull, tvSingleRaku, tvFullRaku;

    private ScrollView scrollView;
    private RelativeLayout parentLayout;
    private LinearLayout linearLayout;

    /**
     * isPlaying decides whether playPauseFunction plays or pauses, and the completion listener
     * checks it so that a paused or destroyed screen does not advance.
     */
    private boolean isChecked = true, isPlaying;

    private String verseFileName, audioPath;

    /**
     * Entry 0 is tasmiya_36, followed by ayat01_36 to ayat05_36. Each index, as a string, is also
     * the tag of that verse's button in the layout, and both startPlaying and singlePlay depend on
     * this.
     */
    private int[] raws = { R.raw.tasmiya_36,
            R.raw.ayat01_36,
            R.raw.ayat02_36,
            R.raw.ayat03_36,
            R.raw.ayat04_36,
            R.raw.ayat05_36
    };

    private Intent i;
    private Context context;
    private View view;

    /**
     * Position in raws for the loop. It survives a pause, so playback resumes at the same verse.
     */
    private int currentRaw = 0;
    private MediaPlayer mp;
    private boolean isPlayingSingle = false;
    int singleCount = 0;

    /**
     * Verses advanced in the current loop, shown in tvFull. It starts at 0 for each instance
     * rather than from the restored text, so the first advance replaces any restored value with 1.
     */
    private int fullCount = 0;
    int fullCountMin = -1;

    /**
     * Name of the preferences file that holds the four counter texts, stored under the keys
     * SINGLE, FULL, FULLRAKU and SINGLERAKU.
     */
    public static final String SETTINGS_36 = "SETTINGS_36";
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SINGLERAKU = "SINGLERAKU";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__falaq);

        // Counters are stored as strings, and a missing key reads as the empty default.
        SharedPreferences settings = getSharedPreferences(SETTINGS_36, Context.MODE_PRIVATE);

        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);

        // Night mode determination
        if (isNightMode()) {
            // setLocalNightMode changes only this activity's delegate, not the app-wide default.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);

        String valueReadSingle = settings.getString(SINGLE, "");
        tvSingle.setText(valueReadSingle);

        String valueReadFull = settings.getString(FULL, "");
        tvFull.setText(valueReadFull);

        // So that it does not blank
        if (tvSingle.getText().toString().trim().equals("")){
            tvSingle.setText("0");
        }

        // So that it does not blank
        if (tvFull.getText().toString().trim().equals("")){
            tvFull.setText("0");
        }

        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String valueReadFullRaku = settings.getString(FULLRAKU, "");
        tvFullRaku.setText(valueReadFullRaku);

        String valueReadSingleRaku = settings.getString(SINGLERAKU, "");
        tvSingleRaku.setText(valueReadSingleRaku);

        // So that it does not blank
        if (tvFullRaku.getText().toString().trim().equals("")){
            tvFullRaku.setText("0");
        }

        // So that it does not blank
        if (tvSingleRaku.getText().toString().trim().equals("")){
            tvSingleRaku.setText("0");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences settings = getSharedPreferences(SETTINGS_36, Context.MODE_PRIVATE);
        // Saving in onStop covers every way of leaving the screen. apply() writes in the
        // background, so the UI thread is not blocked. The text is saved rather than fullCount, so
        // the stored value is whatever the screen last showed.
        settings.edit()
                .putString(SINGLE, tvSingle.getText().toString())
                .putString(FULL, tvFull.getText().toString())
                .putString(FULLRAKU, tvFullRaku.getText().toString())
                .putString(SINGLERAKU, tvSingleRaku.getText().toString())
                .apply();
    }

    /**
     * Reads the flag from the "Nightur1" file. If it was never written, the default false selects
     * day mode.
     */
    private boolean isNightMode() {
        SharedPreferences sharedPreferences = getSharedPreferences("Nightur1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("lessonur1", false);
    }

    public void playPauseFunction(View view) {

        // The clicked view must be an ImageView, because its icon is swapped. The choice depends
        // only on isPlaying: one tap plays, the next pauses, and the next resumes.
        final ImageView ivPlay = (ImageView) view;

        if (!isPlaying) {
            ivPlay.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            ((TextView)findViewById(R.id.playTvDisplay)).setText("Playing...");
            startPlaying();
        } else {
            ivPlay.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();
            ((TextView)findViewById(R.id.playTvDisplay)).setText("Click to play");
        }
    }

    private void startPlaying() {

        // A player is created only when none exists, so after a pause start() resumes the same
        // player where it stopped instead of restarting the verse.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        }

        Log.i(TAG, "startPlaying: called");
        TextView button;
        // The layout must contain a view tagged with the index, for example "3" for raws[3]. If it
        // doesn't, a toast is shown and the method returns before isPlaying is set or playback
        // starts.
        button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (button == null){
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterDefault = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

        // On Lollipop and later the current verse's button is multiplied by the highlight colour.
        // Below that, the white filter is applied, and white under MULTIPLY leaves the background
        // unchanged.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            button.getBackground().setColorFilter(colorFilter);
        }else{
            button.getBackground().setColorFilter(colorFilterDefault);
        }

        isPlaying = true;
        mainMedia.start();
        // The listener is registered again on every call, because each verse gets a newly created
        // player.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Checked so that a completion arriving after a pause or after onDestroy does
                // nothing.
                if (isPlaying){

                    // With six entries, indices 0 to 4 advance and 5 wraps to 0. Right after the
                    // increment the index is at least 1, so every advance bumps fullCount:
                    // finishing raws[0] shows 1, and finishing raws[4] shows 5.
                    if (currentRaw < raws.length - 1) {
                        currentRaw++;
                        if (currentRaw >= 1) {

                            fullCount = fullCount + 1;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText(fullCount + "");

                        }
                    } else {
                        currentRaw = 0;
                    }

                    // The finished verse's button is reset to white before the recursive call
                    // highlights the next one.
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    }else {
                        Drawable wrapDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrapDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrapDrawable));
                    }

                    // The old player is released and replaced before calling startPlaying, because
                    // startPlaying reuses mainMedia whenever it is not null.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Falaq.this, raws[currentRaw]);
                    startPlaying();

                    // Reached only after the wrap: finishing raws[5] restarts at the tasmiya entry
                    // and clears the loop counter to 0.
                    if (currentRaw == 0) {

                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(fullCount + "");
                    }

                    // currentRaw becomes 5 when raws[4] finishes, that is, as the last verse
                    // starts. Five seconds later tvFullRaku is set to the fixed value "1"; it is
                    // not incremented.
                    if (currentRaw == 5){

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvFullRaku.setText("1");
                            }
                        }, 5000);
                    }
                }
            }
        });
    }

    private void stopPlaying() {

        Log.i(TAG, "stopPlaying: called");
        // isPlaying is cleared only when the player was actually playing. pause() keeps the
        // position for the next start().
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so that a late completion callback does not build a new
        // player. Then both players are released to free their audio resources.
        isPlaying = false;
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    public void singlePlay(View v) {

        // Only one single-verse playback runs at a time. Taps during it are ignored until its
        // completion listener clears isPlayingSingle.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }

        final TextView button;
        PorterDuffColorFilter colorFilter;
        Log.i(TAG, "singlePlay: not playing");

        button = (TextView) v;
        // The loop is paused so the two players don't overlap. Its position and currentRaw are
        // kept.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.pause();
            isPlaying = false;
        }

        // The tag must be a decimal integer string. It selects the raws entry and also sets
        // tvSingle.
        String tag = String.valueOf(v.getTag());

        // Tags of 6 or more have no audio; for example, "6" shows the toast and nothing plays.
        if (Integer.valueOf(tag) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // tvSingle shows the number of the last verse tapped, 1 to 5. Tag 0 leaves it unchanged.
        if(Integer.valueOf(tag) == 1 ){

            tvSingle.setText("1");
        } else if(Integer.valueOf(tag) == 2 ){

            tvSingle.setText("2");
        } else if(Integer.valueOf(tag) ==3 ){

            tvSingle.setText("3");
        } else if(Integer.valueOf(tag) ==4 ){

            tvSingle.setText("4");
        } else if(Integer.valueOf(tag) ==5 ){

            tvSingle.setText("5");
            // Tapping the last verse sets tvSingleRaku to "1" five seconds later, whether or not
            // playback has ended.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSingleRaku.setText("1");
                }
            }, 5000);
        }

        colorFilter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            button.getBackground().setColorFilter(colorFilter);
        }else{
            button.getBackground().setColorFilter(colorFilter);
        }

        // A new player is created for each tap and released in its own completion listener, so mp
        // holds the most recent one.
        mp = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
        mp.start();
        isPlayingSingle = true;
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                mp.release();
                isPlayingSingle = false;
                // When playback completes, the highlight is reset to white. On versions before
                // Lollipop the text colour is also set to dark_gray.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                }else {
                    Drawable wrapDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrapDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrapDrawable));
                    button.setTextColor(ContextCompat.getColor(Surah_Falaq.this, R.color.dark_gray));
                }
            }
        });
    }


    @Override
    public void onBackPressed() {

        // stop() is used because the activity is leaving. super.onBackPressed() finishes it, and
        // onDestroy then releases the player.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();

        // Called after super so that it replaces the transition of the finishing activity.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

    }



    private void openWhatsApp() {

        // If the package is present, its conversation activity is launched directly, with a jid
        // extra built from the number's digits. Otherwise a toast is shown and the store listing
        // is opened.
        if (whatsappInstalledOrNot("com.whatsapp")) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");

            //Target whatsapp:
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            String phoneNumber = "920000000000"; // E164 format without '+' sign
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net"); //phone number without "+" prefix

            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }


    /**
     * Asks PackageManager for the package. NameNotFoundException means it is not installed.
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


    /**
     * Recursively makes every descendant unclickable, while the layout passed in keeps its own
     * state. disableLLTrue below reverses this by the same walk.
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
     * Delayed 100 ms so the row has been laid out before its hit rectangle, relative to
     * linearLayout, is measured. requestChildRectangleOnScreen then scrolls just enough to show
     * the row, with animation because immediate is false.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                textViewToShow.getHitRect(rect);
                scrollView.requestChildRectangleOnScreen(linearLayout, rect, false);

            }
        }, 100);
    }

    /**
     * Scrolls until the top of the view, however deeply nested, reaches the top of scrollView.
     */
    private void scrollToView(final ScrollView scrollView, final View view) {

        Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds child's left and top, then each ancestor's, stopping once the parent is mainParent. For
     * example, a view at top 40 inside a layout at top 100 in the scroll view gives y = 140.
     * mainParent must be an ancestor of child; otherwise the walk reaches a parent that is not a
     * ViewGroup and the cast fails.
     */
    private void getDeepChildOffset(final ViewGroup  mainParent, final ViewParent  parent, final View child, final Point accumulatedOffset) {

        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

        if (parentGroup.equals(mainParent)) {
            return;
        }

        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }


}
