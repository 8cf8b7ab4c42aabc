/*
 * Plays a fixed sequence of short audio clips and keeps recitation counters that survive restarts.
 * onCreate restores four counter texts from a private preferences file, and onStop writes them
 * back. Tapping the play control starts continuous playback: startPlaying highlights the row
 * tagged with the current clip index, and on each completion the listener advances the index,
 * updates the counters, releases the player and calls startPlaying again. Tapping a single row
 * plays that clip once on a second player, stopping continuous playback first. The two players
 * share the isPlaying and isPlayingSingle flags, which decide whether taps and completion
 * callbacks do anything.
 */
package dua.kalma.zu.com.offline_kalma_dua.last_ten_surah;

import android.app.Activity;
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

public class Surah_Nasr extends AppCompatActivity {

    private static final String TAG = "--myTag";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private RelativeLayout parentLayout;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private Context context;
    private View view;
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SINGLERAKU = "SINGLERAKU";
    private Intent intent;
    private TextView tvSingle, tvFull, tvSingleRaku, tvFullRaku;
    private boolean isChecked = true;
    /**
     * Name of the preferences file holding the four counter strings, stored under the SINGLE,
     * FULL, FULLRAKU and SINGLERAKU keys.
     */
    public static final String SETTINGS_33 = "SETTINGS_33";
    private String verseFileName;
    private String audioPath;

    /**
     * Clip order used everywhere: index 0 is the opening clip, and indexes 1 to 3 are the verses.
     * Row views are matched to these indexes through their string tags.
     */
    private int[] raws = {R.raw.tasmiya_33, R.raw.ayat01_33, R.raw.ayat02_33, R.raw.ayat03_33};

    /**
     * Index into raws of the clip that continuous playback is on, or plays next.
     */
    private int currentRaw = 0;
    private boolean isPlaying = false;
    private boolean isPlayingSingle = false;
    int singleCount = 0;
    /**
     * Starts at 0 on every launch and is not read from preferences, so the first increment
     * replaces whatever full count onCreate restored.
     */
    private int fullCount = 0;
    int fullCountMin = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__nasr);


        // The same preferences file is read here and written again in onStop.
        SharedPreferences sp = getSharedPreferences(SETTINGS_33, Activity.MODE_PRIVATE);
        getSupportActionBar().hide();
        parentLayout = findViewById(R.id.parentLayout);
        // Forces this activity's own night mode from a stored flag, whatever the system setting
        // is.
        boolean nightMode = isNightMode();
        if (nightMode) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);
        String single = sp.getString(SINGLE, "");
        tvSingle.setText(single);
        String full = sp.getString(FULL, "");
        tvFull.setText(full);

        // A first launch has no stored values, so blank counters are shown as "0".
        if (tvSingle.getText().toString().trim().equals("")) {
            tvSingle.setText("0");
        }
        if (tvFull.getText().toString().trim().equals("")) {
            tvFull.setText("0");
        }

        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);
        String fullRaku = sp.getString(FULLRAKU, "");
        tvFullRaku.setText(fullRaku);
        String singleRaku = sp.getString(SINGLERAKU, "");
        tvSingleRaku.setText(singleRaku);

        if (tvFullRaku.getText().toString().trim().equals("")) {
            tvFullRaku.setText("0");
        }
        if (tvSingleRaku.getText().toString().trim().equals("")) {
            tvSingleRaku.setText("0");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the displayed text rather than the int fields, so onCreate can restore exactly
        // what was shown.
        SharedPreferences sp = getSharedPreferences(SETTINGS_33, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SINGLE, tvSingle.getText().toString());
        editor.putString(FULL, tvFull.getText().toString());
        editor.putString(FULLRAKU, tvFullRaku.getText().toString());
        editor.putString(SINGLERAKU, tvSingleRaku.getText().toString());
        editor.apply();
    }


    private boolean isNightMode() {
        // The night flag lives in its own preferences file, separate from the counters, and is
        // false when it has never been set.
        SharedPreferences sp = getSharedPreferences("Nightur1", Activity.MODE_PRIVATE);
        return sp.getBoolean("lessonur1", false);
    }

    /**
     * Toggles on isPlaying. It swaps the icon of the tapped view, so it expects to be wired to an
     * ImageView.
     */
    public void playPauseFunction(View view) {
        if (isPlaying) {
            ((ImageView) view).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();
            ((TextView) findViewById(R.id.playTvDisplay)).setText("Click to play");
        } else {
            ((ImageView) view).setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            ((TextView) findViewById(R.id.playTvDisplay)).setText("Playing...");
            startPlaying();
        }
    }

    /**
     * Reuses mainMedia if it already exists. Otherwise it creates a player for the current clip.
     * The completion listener calls this method again, which chains all the clips one after
     * another.
     */
    private void startPlaying() {
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");

        // Rows are found by tag, the index as a string ("0" to "3"). If no row carries the tag,
        // playback does not start, and isPlaying stays false.
        TextView btnPlay = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (btnPlay == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        PorterDuffColorFilter yellow_Color_Filter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter white_Color_Filter = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

        // Devices at API 21 or higher get the first filter, and older ones get the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnPlay.getBackground().setColorFilter(yellow_Color_Filter);
        } else {
            btnPlay.getBackground().setColorFilter(white_Color_Filter);
        }

        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completions after stopPlaying has cleared the flag do nothing, so playback does
                // not move on.
                if (isPlaying) {
                    // The index always ends at 1 or more after the increment, so every finished
                    // clip except the last one raises fullCount. For example, after clip 0 ends,
                    // currentRaw is 1 and the count shows 1; after clip 2 ends, currentRaw is 3
                    // and the count shows 3.
                    if (currentRaw < raws.length - 1) {
                        ++currentRaw;
                        if (currentRaw >= 1) {
                            ++fullCount;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText("" + fullCount);
                        }
                    } else {
                        // After the last clip the sequence wraps to the opening clip, and the
                        // check on currentRaw == 0 below then resets the count.
                        currentRaw = 0;
                    }

                    // btnPlay is still the row of the clip that just ended. Its highlight is
                    // cleared before the recursive call highlights the next row.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btnPlay.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    } else {
                        final Drawable wrappedDrawable = DrawableCompat.wrap(btnPlay.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        btnPlay.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }

                    // The finished player is released and replaced before startPlaying runs, so
                    // that call finds mainMedia non-null and plays the new clip.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Nasr.this, raws[currentRaw]);
                    startPlaying();
                    if (currentRaw == 0) {
                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText("" + fullCount);
                    }
                    // Reaching the last clip marks one full pass, and the text is set ten seconds
                    // later on the main thread.
                    if (currentRaw == 3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvFullRaku.setText("1");
                            }
                        }, 10000);
                    }
                }
            }
        });
    }

    /**
     * Acts only when mainMedia reports that it is playing. Otherwise the player and isPlaying are
     * left unchanged.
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
        // Releases both players so they hold no media resources after the activity is gone. The
        // flags are cleared too, so later callbacks are ignored.
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }
        if (singleMedia != null) {
            singleMedia.release();
            singleMedia = null;
            isPlayingSingle = false;
        }
        super.onDestroy();
    }

    private MediaPlayer singleMedia;

    public void singlePlay(View view) {
        // Taps are ignored until the current single clip finishes, which prevents two single
        // players from overlapping.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        } else {
            Log.i(TAG, "singlePlay: not playing");
        }

        TextView button = (TextView) view;
        // Continuous playback is stopped and released so the two players never sound together. The
        // play icon and its label are not changed here.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }

        // The view's tag is the clip index. Tag 0 plays the opening clip without changing any
        // counter.
        String verse = String.valueOf(view.getTag());

        // Indexes past the end of raws show a toast and play nothing.
        if (Integer.valueOf(verse) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The single counter shows the last verse played rather than a running total. Playing
            // verse 3 also sets the single raku counter to "1" ten seconds later.
            if (Integer.valueOf(verse) == 1) {
                tvSingle.setText("1");
            } else if (Integer.valueOf(verse) == 2) {
                tvSingle.setText("2");
            } else if (Integer.valueOf(verse) == 3) {
                tvSingle.setText("3");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSingleRaku.setText("1");
                    }
                }, 10000);
            }
        }

        PorterDuffColorFilter yellow_Color_Filter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(yellow_Color_Filter);
        } else {
            button.getBackground().setColorFilter(yellow_Color_Filter);
        }

        // A new player is created on every tap, and the completion listener below releases it.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(verse)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released and the flag cleared first, so the next tap is accepted
                // even if restoring the background fails.
                singleMedia.release();
                singleMedia = null;
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {
                    final Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    button.setTextColor(ContextCompat.getColor(Surah_Nasr.this, R.color.dark_gray));
                }
            }
        });
    }

    /**
     * Stops continuous playback without releasing the player; onDestroy releases it. The custom
     * transition is applied after super, which finishes the activity.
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
     * Checks whether the messaging app's package is installed. If it is, the app's conversation
     * screen is opened for a fixed number. If it is not, a toast is shown and the app's store page
     * is opened.
     */
    private void openWhatsApp() {
        String smsNumber = "920000000000"; // E164 format without '+' sign
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        Uri uri;
        Intent sendIntent;
        if (isWhatsappInstalled) {
            sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");//phone number without "+" prefix
            startActivity(sendIntent);
        } else {
            uri = Uri.parse("market://details?id=com.whatsapp");
            sendIntent = new Intent(Intent.ACTION_VIEW, uri);

            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(sendIntent);
        }
    }

    /**
     * Reports whether a package is installed, judged only by whether PackageManager finds it.
     * NameNotFoundException means false.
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

    /**
     * Recursively makes every descendant view non-clickable. The layout passed in keeps its own
     * clickable state.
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
     * Mirror of disableLL: makes every descendant clickable again, also leaving the root layout
     * unchanged.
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

    private MediaPlayer mainMedia;

    /**
     * Waits 100 ms, giving the layout time to place the row, then asks the ScrollView to bring the
     * row's hit rectangle, taken relative to its parent, into view.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect textViewRect = new Rect();
                textViewToShow.getHitRect(textViewRect);
                scrollView.requestChildRectangleOnScreen(linearLayout, textViewRect, false);
            }
        }, 100);
    }

    /**
     * Smooth-scrolls vertically so the top of the view lines up with the top of the scroll
     * content, however deeply the view is nested.
     */
    private void scrollToView(final ScrollView scrollView,
                              final View view) {

        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        // Scroll to child.
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds each view's left and top to the running offset while walking up the parent chain. For
     * example, a view with top 40 inside a row with top 300 inside the ScrollView gives y = 340.
     * The ScrollView must be an ancestor of the view for the walk to stop.
     */
    private void getDeepChildOffset(final ViewGroup mainParent,
                                    final ViewParent parent,
                                    final View child,
                                    final Point accumulatedOffset) {

        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

        // The loop stops once the ScrollView is reached, so its own position is never added.
        if (parentGroup.equals(mainParent)) {
            return;
        }

        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }


}
