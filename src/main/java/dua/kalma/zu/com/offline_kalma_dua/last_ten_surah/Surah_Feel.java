/*
 * Plays a recitation stored as six audio clips, either in sequence or one clip at a time, and
 * keeps progress counters in text views. playPauseFunction drives continuous play through
 * startPlaying, whose completion listener advances currentRaw, moves the highlight to the view
 * tagged with that index and restarts itself. singlePlay plays only the clip named by the tapped
 * view's tag. The four counters are read from the SETTINGS_28 preferences in onCreate and written
 * back in onStop, so their displayed text is the only persisted state.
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
import androidx.core.graphics.drawable.DrawableCompat;

import dua.kalma.zu.com.kalmadua.R;

public class Surah_Feel extends AppCompatActivity {
    private boolean isChecked = true;
    /**
     * Clip order for playback; an index here is also the tag of the layout view that gets
     * highlighted for that clip, so tags must be "0" to "5".
     */
    private int[] raws = {
            R.raw.tasmiya_28, R.raw.ayat01_28, R.raw.ayat02_28, R.raw.ayat03_28,
            R.raw.ayat04_28, R.raw.ayat05_28,
    };
    /**
     * Index into raws of the clip the continuous player is on; it wraps from the last index back
     * to 0.
     */
    private int currentRaw = 0;
    /**
     * Gates the completion listener: once stopPlaying clears it, a finishing clip does not chain
     * to the next one.
     */
    private boolean isPlaying;
    private MediaPlayer mainMedia, singleMedia;
    private Intent intent;
    private Context context;
    private RelativeLayout parentLayout;

    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private String VFN, ap;
    private boolean isPlayingSingle;
    private View view;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private static final String TAG = "--myTag";
    int singleCount = 0;
    /**
     * Number of clips finished in the current continuous pass; it is shown in tvFull and reset
     * when the pass wraps.
     */
    private int fullCount = 0;
    public static final String SETTINGS_28 = "SETTINGS_28";
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String SINGLERAKU = "SINGLERAKU";
    public static final String FULLRAKU = "FULLRAKU";
    private TextView tvSingle, tvFull;
    private TextView tvFullRaku, tvSingleRaku;
    int fullCountMin = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__feel);

        // The literal keys read below match the values of the SINGLE, FULL, FULLRAKU and
        // SINGLERAKU constants, and onStop writes to the same keys.
        SharedPreferences sharedPreferences = getSharedPreferences(SETTINGS_28, MODE_PRIVATE);

        getSupportActionBar().hide();
        parentLayout = findViewById(R.id.parentLayout);
        // The night flag comes from a separate preferences file and defaults to false, so day mode
        // applies until that flag is stored.
        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);
        String singleText = sharedPreferences.getString("SINGLE", "");
        tvSingle.setText(singleText);

        String fullText = sharedPreferences.getString("FULL", "");
        tvFull.setText(fullText);


        // A missing key yields the empty default, and blank text is shown as "0" so the counters
        // always display a number.
        if (tvSingle.getText().toString().trim().equals("")) {
            tvSingle.setText("0");
        }
        if (tvFull.getText().toString().trim().equals("")) {
            tvFull.setText("0");
        }


        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String fullTextRaku = sharedPreferences.getString("FULLRAKU", "");
        tvFullRaku.setText(fullTextRaku);

        String singleTextRaku = sharedPreferences.getString("SINGLERAKU", "");
        tvSingleRaku.setText(singleTextRaku);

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
        // Saves the counters exactly as displayed; apply writes asynchronously, so the values are
        // read from the views before the activity can be destroyed.
        getSharedPreferences(SETTINGS_28, MODE_PRIVATE).edit()
                .putString("SINGLE", tvSingle.getText().toString())
                .putString("FULL", tvFull.getText().toString())
                .putString("FULLRAKU", tvFullRaku.getText().toString())
                .putString("SINGLERAKU", tvSingleRaku.getText().toString())
                .apply();
    }


    private boolean isNightMode() {
        SharedPreferences settings = getSharedPreferences("Nightur1", MODE_PRIVATE);
        return settings.getBoolean("lessonur1", false);
    }

    /**
     * Toggles on isPlaying: the tapped view must be an ImageView, whose icon and the status text
     * switch before the player is stopped or started.
     */
    public void playPauseFunction(View v) {
        if (isPlaying) {
            ((ImageView) v).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();
            TextView tvDisplay = findViewById(R.id.playTvDisplay);
            tvDisplay.setText("Click to play");
        } else {
            ((ImageView) v).setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            TextView tvDisplay = findViewById(R.id.playTvDisplay);
            tvDisplay.setText("Playing...");
            startPlaying();
        }
    }

    private void startPlaying() {
        final TextView button;

        // The player is reused if one exists; the completion listener nulls nothing, but creates
        // the next clip's player before recursing, so this creates only on a fresh start.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");
        // Looks up the view for the current clip by its tag; if none exists, the player is created
        // but never started and isPlaying stays unchanged.
        button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (button == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }
        PorterDuffColorFilter filter = new PorterDuffColorFilter(
                Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter filterWhite = new PorterDuffColorFilter(
                Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        // Devices at or above Lollipop get the green multiply filter, older ones a white one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(filter);
        } else {
            button.getBackground().setColorFilter(filterWhite);
        }
        isPlaying = true;

        mainMedia.start();
        // Advance to the next verse when one finishes, looping back to the start
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPlaying) {
                    // Trace with six clips: after clip 0 ends currentRaw is 1 and fullCount 1;
                    // after clip 4 ends currentRaw is 5 and fullCount 5; after clip 5 ends
                    // currentRaw wraps to 0.
                    if (currentRaw < raws.length - 1) {
                        currentRaw++;
                        if (currentRaw >= 1) {
                            fullCount++;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText(fullCount + "");
                        }
                    } else {
                        currentRaw = 0;
                    }
                    // Clears the highlight on the view captured for the clip that just ended,
                    // before startPlaying highlights the view for the new index.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    } else {
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }
                    // The finished player is released and replaced, since startPlaying only
                    // creates a player when the field is null.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Feel.this, raws[currentRaw]);

                    startPlaying();
                    // On wrap the pass counter returns to 0, so tvFull counts clips within one
                    // pass rather than in total.
                    if (currentRaw == 0) {
                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(fullCount + "");
                    }

                    // When the last clip starts, the raku counter is set to "1" after an 8000 ms
                    // delay posted on the current thread's looper, independent of whether playback
                    // continues.
                    if (currentRaw == 5) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvFullRaku.setText("1");
                            }
                        }, 8000);
                    }
                }
            }
        });

    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");

        // Only a player that is actually playing is stopped, released and nulled; isPlaying is
        // cleared in the same branch.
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
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        // The single-clip player is released only while it is marked as playing, because its
        // completion listener already releases it.
        if (singleMedia != null && isPlayingSingle) {
            singleMedia.release();
            isPlayingSingle = false;
        }
        super.onDestroy();
    }

    public void singlePlay(View v) {
        final TextView button;

        // Taps are ignored while a single clip is playing, so at most one single-clip player
        // exists at a time.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        } else {

            Log.i(TAG, "singlePlay: not playing");
            button = (TextView) v;
            // Continuous playback is stopped and released first, so the two players never sound
            // together.
            if (mainMedia != null && mainMedia.isPlaying()) {
                mainMedia.stop();
                mainMedia.release();
                mainMedia = null;
                isPlaying = false;

            }
            String tag = String.valueOf(v.getTag());
            // The tag is parsed as an integer; values at or past the clip count are rejected with
            // a toast before any player is made.
            if (Integer.valueOf(tag) >= raws.length) {
                Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
                return;
            }
            // Tags 1 to 5 write their number into tvSingle; tag 0, the opening clip, leaves the
            // counter as it is.
            if (Integer.valueOf(tag) == 1) {
                tvSingle.setText("1");
            } else if (Integer.valueOf(tag) == 2) {
                tvSingle.setText("2");
            } else if (Integer.valueOf(tag) == 3) {
                tvSingle.setText("3");
            } else if (Integer.valueOf(tag) == 4) {
                tvSingle.setText("4");
            } else if (Integer.valueOf(tag) == 5) {
                tvSingle.setText("5");
                // The last verse also sets the single raku counter to "1" after 8000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSingleRaku.setText("1");
                    }
                }, 8000);
            }
            PorterDuffColorFilter filter = new PorterDuffColorFilter(
                    Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.getBackground().setColorFilter(filter);
            } else {
                button.getBackground().setColorFilter(filter);
            }
            singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
            singleMedia.start();
            isPlayingSingle = true;
            singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases its own player and clears the flag so the next tap is accepted,
                    // then restores the tapped view's colours.
                    singleMedia.release();

                    isPlayingSingle = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    } else {
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                        button.setTextColor(getResources().getColor(R.color.dark_gray));
                    }


                }
            });

        }

    }

    @Override
    public void onBackPressed() {
        // The main player is stopped but not released here; onDestroy releases it afterwards.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    private void openWhatsApp() {
        String smsNumber = "920000000000";
        Intent intent;
        // When the app is present, its conversation screen is opened directly with a "jid" extra
        // built from the number with separators stripped; otherwise the store listing is opened
        // through a market URI.
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            startActivity(intent);
        }
    }

    private boolean whatsappInstalledOrNot(String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, which is how absence
        // is detected.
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
     * Recursively makes every descendant unclickable; the layout passed in keeps its own clickable
     * state.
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
     * Mirror of disableLL that makes every descendant clickable again.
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

    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearlayout, final TextView TextViewToShow) {
        // Delayed by 100 ms so layout has run and the hit rect holds real bounds; the rect is
        // relative to the text view's parent and is passed as a rectangle of linearlayout.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                Rect scrollBounds = new Rect();
                TextViewToShow.getHitRect(scrollBounds);
                scrollView.requestChildRectangleOnScreen(linearlayout, scrollBounds, false);
            }
        }, 100L);
    }

    /**
     * Scrolls vertically only, to the view's top edge measured relative to the scroller's content.
     */
    private void scrollToView(final ScrollView scroller, final View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scroller, view.getParent(), view, childOffset);
        scroller.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Used recursively to aggregate the deep child offset
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        // Sums left and top up the parent chain; a view at top 40 inside a row at top 10 directly
        // under the scroller gives y = 50. The view must be a descendant of mainParent, or the
        // cast fails once the chain leaves the view hierarchy.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
}
