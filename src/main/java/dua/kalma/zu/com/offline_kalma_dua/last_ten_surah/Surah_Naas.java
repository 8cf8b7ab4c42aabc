/*
 * Shows one surah's verses with audio, a counter of finished verses and a per-verse marker, and
 * keeps those counters in the SETTINGS_37 preferences. onCreate binds the views and restores the
 * counters, and onStop writes them back, so every counter view must be bound before playback or
 * onStop runs. Continuous playback walks the raws array through mainMedia, where each completion
 * listener moves to the next clip and calls startPlaying again. Tapping a verse plays just that
 * clip through singleMedia and stops any continuous playback first. Both players are released in
 * onDestroy.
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

public class Surah_Naas extends AppCompatActivity {

    private TextView tvSingle, tvFull, tvSingleRaku, tvFullRaku;
    private LinearLayout linearLayout;
    private ScrollView scrollView;
    private RelativeLayout parentLayout;
    private View view;
    private boolean isChecked = true;
    private String VFN, ap;
    private Intent intent;

    private MediaPlayer mainMedia, singleMedia;
    /**
     * Index 0 is the opening clip and indexes 1 to 6 are the verses; each index must match the
     * string tag of a TextView in parentLayout, because both startPlaying and singlePlay look up
     * views and clips by that number.
     */
    private int[] raws = new int[]{R.raw.tasmiya_37, R.raw.ayat01_37,
            R.raw.ayat02_37, R.raw.ayat03_37, R.raw.ayat04_37, R.raw.ayat05_37, R.raw.ayat06_37};

    /**
     * Index into raws of the clip that continuous playback is on or will resume from; it wraps
     * from the last index back to 0.
     */
    private int currentRaw = 0;

    private boolean isPlaying = false;
    private boolean isPlayingSingle = false;
    private static final String TAG = "--myTag";

    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    private Context context;


    public static final String SETTINGS_37 = "SETTINGS_37";
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SINGLERAKU = "SINGLERAKU";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_surah__naas);

        //get preferences
        SharedPreferences sharedpreferences;
        // Counters are kept as strings under the SINGLE, FULL, FULLRAKU and SINGLERAKU keys. A
        // missing key reads as "", which the checks below turn into "0".
        sharedpreferences = getSharedPreferences(SETTINGS_37, Context.MODE_PRIVATE);


        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);

        // The local night mode is set before the counter views are filled, based on a flag kept in
        // a separate preferences file.
        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);

        String  SingleValue = sharedpreferences.getString(SINGLE, "");
        tvSingle.setText(SingleValue);
        String  FullValue = sharedpreferences.getString(FULL, "");
        tvFull.setText(FullValue);
        if (tvSingle.getText().toString().trim().equals("")){
            tvSingle.setText("0");
        }
        if (tvFull.getText().toString().trim().equals("")){
            tvFull.setText("0");
        }

        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String  FullRakuValue = sharedpreferences.getString(FULLRAKU, "");
        tvFullRaku.setText(FullRakuValue);
        String  SingleRakuValue = sharedpreferences.getString(SINGLERAKU, "");
        tvSingleRaku.setText(SingleRakuValue);
        if (tvFullRaku.getText().toString().trim().equals("")){
            tvFullRaku.setText("0");
        }
        if (tvSingleRaku.getText().toString().trim().equals("")){
            tvSingleRaku.setText("0");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getSharedPreferences(SETTINGS_37, Context.MODE_PRIVATE);
        // apply() writes in the background, so the text shown at stop time is what onCreate
        // restores on the next launch.
        sharedPreferences.edit()
                .putString(SINGLE, tvSingle.getText().toString())
                .putString(FULL, tvFull.getText().toString())
                .putString(FULLRAKU, tvFullRaku.getText().toString())
                .putString(SINGLERAKU, tvSingleRaku.getText().toString())
                .apply();
    }
    private boolean isNightMode() {
        SharedPreferences preferences = getSharedPreferences("Nightur1", MODE_PRIVATE);
        // Defaults to false, so day mode is used until the flag has been stored as true.
        return preferences.getBoolean("lessonur1", false);
    }
    /**
     * Toggles on isPlaying. The icon and status text change before stopPlaying or startPlaying
     * runs.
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

    private void startPlaying() {
        // A null player means playback has not started or was stopped, so a new one is built for
        // currentRaw. Resuming after a stop therefore replays the current clip from its start.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");

        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // If no view carries the current index as its tag, the method returns before isPlaying is
        // set and before the player starts.
        if (button == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        } else {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
            // Both branches tint the row's background with a multiply filter; only the color
            // differs by API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.getBackground().setColorFilter(colorFilter);
            } else {
                button.getBackground().setColorFilter(whiteFilter);
            }
        }
        isPlaying = true;

        mainMedia.start();

        // The listener chains the clips. Trace from 0: the opening clip ends, so currentRaw
        // becomes 1 and fullCount becomes 1. After index 5 ends, currentRaw is 6 and fullCount is
        // 6, and tvFullRaku shows "1" seven seconds later. After index 6 ends, currentRaw wraps to
        // 0 and fullCount resets to 0.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only advances while continuous playback is active.
                if (isPlaying) {
                    if (currentRaw < (raws.length - 1)) {
                        currentRaw++;
                        // After the increment above, currentRaw is always at least 1 here, so each
                        // advance counts one finished clip.
                        if (currentRaw >= 1) {
                            ++fullCount;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText("" + fullCount);
                        }
                    } else {
                        currentRaw = 0;
                    }
                    // Clears the highlight on the row that just finished. button still refers to
                    // that row's view, captured when it was tinted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    } else {
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }
                    // The finished player is released and replaced before startPlaying runs, so
                    // startPlaying's null check does not create a second player.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Naas.this, raws[currentRaw]);
                    startPlaying();
                    // The reset runs after startPlaying, so the wrap to 0 only zeroes the counter;
                    // the opening clip has already been started.
                    if (currentRaw == 0){
                        fullCount=0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText("" + fullCount);
                    }
                    if (currentRaw == 6){
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                tvFullRaku.setText("1");
                            }
                        }, 7000);
                    }
                }
            }
        });
    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");

        // Does nothing unless the player is actually playing. Releasing it and setting it to null
        // makes the next startPlaying build a fresh player from currentRaw.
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
        // Both players are released here, since onStop and onBackPressed do not release them.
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
    int singleCount = 0;
    /**
     * Counts the clips finished in the current pass of continuous playback; it is not saved
     * itself, only through tvFull's text.
     */
    private int fullCount = 0;
    int fullCountMin = -1;

    public void singlePlay(View view) {
        // While a single clip is playing, further taps are ignored until its completion listener
        // clears isPlayingSingle.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        final TextView button = (TextView) view;
        // Continuous playback is stopped and released so the two players do not play at once;
        // currentRaw is left as it was.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
        }
        String tagX = String.valueOf(view.getTag());
        // The tag must parse as an int, and it is checked against raws before the array is read
        // below.
        if (Integer.valueOf(tagX) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }


        // Tags 1 to 6 store that number in tvSingle. Tag 0, the opening clip, plays without
        // changing it.
        if (Integer.valueOf(tagX) == 1){
            tvSingle.setText("1");
        }else if (Integer.valueOf(tagX) == 2){
            tvSingle.setText("2");
        }else if (Integer.valueOf(tagX) == 3){
            tvSingle.setText("3");
        }else if (Integer.valueOf(tagX) == 4){
            tvSingle.setText("4");
        }else if (Integer.valueOf(tagX) == 5){
            tvSingle.setText("5");
        }else if (Integer.valueOf(tagX) == 6){
            tvSingle.setText("6");
            // Only the last verse sets the single marker, seven seconds after the tap.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tvSingleRaku.setText("1");
                }
            }, 7000);
        }

        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(colorFilter);
        } else {
            button.getBackground().setColorFilter(colorFilter);
        }

        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tagX)]);
        singleMedia.start();
        isPlayingSingle = true;
        // On completion the player is released and the flag cleared so the next tap can play, and
        // the tapped row's tint is removed.
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                singleMedia.release();
                singleMedia = null;
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {
                    Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    button.setTextColor(ContextCompat.getColor(Surah_Naas.this, R.color.dark_gray));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops without releasing; onDestroy releases the player afterwards.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();
        // The custom transition is applied after super.onBackPressed() has started finishing the
        // activity.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }



    private void openWhatsApp() {
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("15550000000") + "@s.whatsapp.net");
            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Returns true when the package manager finds info for the given package name, and false when
     * it throws NameNotFoundException.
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
     * Walks the whole subtree depth first and marks every descendant as not clickable; the layout
     * passed in is not itself changed. disableLLTrue below does the same walk but sets clickable
     * to true.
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

    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
        // Runs after a 100 ms delay on the view's queue. It then asks scrollView to bring the
        // row's hit rectangle, taken relative to its parent, onto the screen.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                Rect scrollBounds = new Rect();
                textViewToShow.getHitRect(scrollBounds);
                scrollView.requestChildRectangleOnScreen(linearLayout, scrollBounds, false);
            }
        }, 100);
    }

    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        Point childOffset = new Point();
        // The offset is measured from the ScrollView, so smoothScrollTo puts the view's top edge
        // at the top of the visible area.
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollViewParent.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds the child's left and top, then repeats for each ancestor until the parent is
     * mainParent. Example: a view at top 40 inside a layout at top 200 inside the ScrollView gives
     * y = 240. Every parent up to mainParent must be a ViewGroup, and mainParent must be an
     * ancestor, or the cast or the recursion fails.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
}
