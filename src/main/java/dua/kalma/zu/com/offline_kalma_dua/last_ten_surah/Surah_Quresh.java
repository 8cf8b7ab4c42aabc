/*
 * An Android screen that plays a fixed sequence of five audio clips, either back to back or one at
 * a time. It highlights the tagged button of the clip being heard and tracks progress in four
 * counter text views. Those text views are the state: onCreate fills them from the SETTINGS_29
 * preferences and onStop writes their text back. playPauseFunction switches between startPlaying
 * and stopPlaying, and startPlaying calls itself from each clip's completion listener to walk the
 * raws array and loop back to the start. singlePlay plays one clip on a separate player and stops
 * a running sequence first, while onBackPressed and onDestroy stop or release the players.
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

public class Surah_Quresh extends AppCompatActivity {

    public  static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    /**
     * Keys under which the four counter texts are stored in the SETTINGS_29 preferences file; each
     * value is the view's text as a string, not an int.
     */
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String SINGLERAKU = "SINGLERAKU";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SETTINGS_29 = "SETTINGS_29";

    private boolean isChecked=true;
    private RelativeLayout parentLayout;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private Intent intent;
    private View view;
    private Context context;
    private TextView tvSingle,tvFull,tvFullRaku,tvSingleRaku;
    private String VFN;
    private String ap;

    //flow related
    private static final String TAG = "--myTag";
    /**
     * Clips in playback order; an index into this array, as a string, is also the tag of the
     * matching button, so button tags 0 to 4 map to these five entries.
     */
    private int [] raws = {R.raw.tasmiya_29,
    R.raw.ayat01_29,
    R.raw.ayat02_29,
    R.raw.ayat03_29,
    R.raw.ayat04_29};
    /**
     * Index of the clip the sequence is on; it survives a pause, so the next start plays that clip
     * again from its beginning.
     */
    private int currentRaw = 0;

    /**
     * True only while the sequence is meant to run; the completion listener checks it before
     * advancing.
     */
    private boolean isPlaying = false;
    /**
     * Set while the single-clip player runs; singlePlay ignores taps until that player's
     * completion clears it.
     */
    private boolean isPlayingSingle=false;
    private MediaPlayer mainMedia;
    private MediaPlayer singleMedia;

    int singleCount =0;
    /**
     * Clips finished in the current pass of the sequence; it starts at 0 for each activity
     * instance, regardless of the tvFull text restored from preferences.
     */
    private int fullCount=0;
    int fullCountMin = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__quresh);

        SharedPreferences settings = getSharedPreferences(SETTINGS_29, Context.MODE_PRIVATE);

        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);

        //change night mode
        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        tvSingle=findViewById(R.id.tvSingle);
        tvFull=findViewById(R.id.tvFull);
        // Counters come back as the exact strings saved by onStop; a missing key yields an empty
        // string, which the checks below turn into "0".
        String count_single = settings.getString(SINGLE,"");
        tvSingle.setText(count_single);
        String full_count  =settings.getString(FULL,"");
        tvFull.setText(full_count);
        if (tvSingle.getText().toString().trim().equals("")) tvSingle.setText("0");
        if (tvFull.getText().toString().trim().equals("")) tvFull.setText("0");

        tvFullRaku=findViewById(R.id.tvFullRaku);
        tvSingleRaku=findViewById(R.id.tvSingleRaku);
        String fullRaku = settings.getString(FULLRAKU,"");
        tvFullRaku.setText(fullRaku);
        String singleRaku = settings.getString(SINGLERAKU,"");
        tvSingleRaku.setText(singleRaku);
        if (tvFullRaku.getText().toString().trim().equals("")) tvFullRaku.setText("0");
        if (tvSingleRaku.getText().toString().trim().equals("")) tvSingleRaku.setText("0");

    }


    @Override
    public void onStop() {
        super.onStop();

        // Whatever text the four views show at this moment is saved; apply() writes
        // asynchronously.
        SharedPreferences settings = getSharedPreferences(SETTINGS_29, Context.MODE_PRIVATE);
        String count_single1 = tvSingle.getText().toString();
        String full1 = tvFull.getText().toString();
        String singleRaku = tvSingleRaku.getText().toString();
        String fullRaku = tvFullRaku.getText().toString();
        settings.edit()
                .putString(SINGLE, count_single1)
                .putString(FULL, full1)
                .putString(FULLRAKU,fullRaku)
                .putString(SINGLERAKU,singleRaku)
                .apply();
    }


    private boolean isNightMode() {
        // Night mode is read from a different preferences file than the counters; with no stored
        // value it defaults to false, the light theme.
        SharedPreferences settings = getSharedPreferences("Nightur1", Context.MODE_PRIVATE);

        return settings.getBoolean("lessonur1", false);
    }


    /**
     * v is cast to ImageView; isPlaying decides whether this tap pauses or resumes, and the icon
     * and label are switched alongside the player call.
     */
    public void playPauseFunction(View v) {
        if (isPlaying) {
            ImageView imgView = (ImageView) v;
            imgView.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();

            TextView tvDISPLAY = findViewById(R.id.playTvDisplay);
            String newText = "Click to play";
            tvDISPLAY.setText(newText);

        } else {
            ImageView imgView = (ImageView) v;
            imgView.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

            TextView tvDISPLAY = findViewById(R.id.playTvDisplay);
            String newText = "Playing...";
            tvDISPLAY.setText(newText);
            startPlaying();
        }
    }

    /**
     * Starts the clip at currentRaw and installs a completion listener that advances currentRaw
     * and calls this method again, forming the loop through raws.
     */
    private void startPlaying() {

        // a player left stopped by a pause or a single clip cannot be started again
        if (mainMedia != null && !isPlaying) {
            mainMedia.release();
            mainMedia = null;
        }
        //check if player initiliazed
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(Surah_Quresh.this, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");

        // find tagged button
        TextView btn = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        // If no view carries the tag, nothing starts: the player exists but isPlaying stays false,
        // so the next call releases and recreates it.
        if (btn == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }

        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        final PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        // Lollipop and up gets the coloured MULTIPLY highlight; older versions get the white
        // filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btn.getBackground().setColorFilter(colorFilter);
        } else {
            btn.getBackground().setColorFilter(whiteFilter);
        }

        // isPlaying is set before start so both the listener and the release check at the top of
        // the next recursive call see the sequence as running.
        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Guards against advancing once isPlaying has been cleared.
                if (!isPlaying) {
                    return;
                }

                // Worked pass from clip 0: each completion raises currentRaw and fullCount by one,
                // so after clip 3 ends currentRaw is 4 and tvFull shows 4; when clip 4 ends
                // currentRaw wraps to 0 and the reset below sets the count back to 0.
                if (currentRaw < (raws.length - 1)) {
                    currentRaw++;

                    // currentRaw is at least 1 after the increment, so this branch runs on every
                    // advance.
                    if (currentRaw >= 1) {
                        fullCount++;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(""+fullCount);

                    }


                } else {
                    currentRaw = 0;
                }

                //change color of previous tagged button to white
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Opaque white with OVERLAY removes the highlight from the clip that just
                    // ended.
                    btn.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {
                    // Below Lollipop the background is tinted white instead; btn is the button
                    // captured when the ended clip started, so only that button loses its
                    // highlight.
                    Drawable draw = DrawableCompat.wrap(btn.getBackground());
                    DrawableCompat.setTint(draw, Color.WHITE);
                    btn.setBackgroundDrawable(DrawableCompat.unwrap(draw));
                }
                // The finished player is replaced here; since isPlaying is still true, the
                // recursive startPlaying neither releases nor recreates it, and just starts it,
                // highlights the next tag and attaches a new listener.
                mainMedia.release();
                mainMedia = MediaPlayer.create(Surah_Quresh.this, raws[currentRaw]);
                startPlaying();

                // playlist started over: reset the count
                if(currentRaw==0){

                    fullCount =0;
                    tvFull.setText(Integer.toString(fullCount));
                    tvFull.setText(""+fullCount);
                }

                // When the last clip begins, tvFullRaku becomes "1" 14000 ms later; nothing
                // removes this Runnable, so it runs even if the sequence is paused in the
                // meantime.
                if (currentRaw==4){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvFullRaku.setText("1");
                        }
                    }, 14000);
                }

            }


        });


    }

    /**
     * Only a player that is currently playing is stopped and marks the sequence not running; the
     * next startPlaying then releases and recreates it at the same currentRaw.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Both players are released here, whichever of them exists.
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
     * Plays the clip whose index is the tapped view's tag; the view must be a TextView and its tag
     * a decimal integer string.
     */
    public void singlePlay(final View view) {
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");

        final TextView button = (TextView) view;
        // Clearing isPlaying keeps the sequence listener from advancing and makes the next
        // startPlaying recreate the player at the same currentRaw.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        String tag = String.valueOf(view.getTag());

        // Tags at or past raws.length, for example 5, only show a toast.
        if (Integer.valueOf(tag) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // For tags 1 to 4 tvSingle shows the tag of the last single clip played; tag 0 leaves it
        // unchanged. Tag 4 also sets tvSingleRaku to "1" after 14000 ms.
        if (Integer.valueOf(tag) ==1)
        {
            tvSingle.setText("1");
        }else if (Integer.valueOf(tag) == 2){
            tvSingle.setText("2");
        }else if (Integer.valueOf(tag) == 3){
            tvSingle.setText("3");
        }
        else if (Integer.valueOf(tag) == 4){
            tvSingle.setText("4");

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSingleRaku.setText("1");
                }
            }, 14000);
        }
        final PorterDuffColorFilter singleColor = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        // Both branches apply the same MULTIPLY filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(singleColor);}
        else{
            button.getBackground().setColorFilter(singleColor);
        }

        // A new player is created per tap; the previous one was released by its completion
        // listener, the only place isPlayingSingle is cleared.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(tag)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player and clears the flag, then removes the highlight as the
                // sequence does; below Lollipop the text colour is also set to dark gray.
                singleMedia.release();
                isPlayingSingle = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {
                    Drawable draw = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(draw, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(draw));
                    button.setTextColor(ContextCompat.getColor(Surah_Quresh.this, R.color.dark_gray));
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // The sequence is stopped before leaving, and the slide transition is applied after the
        // default back handling.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

    }

    /**
     * If the package is found, launches its conversation activity with a jid extra built from a
     * digits-only number and a fixed domain suffix; otherwise shows a toast and opens the store
     * listing through a market URI.
     */
    private void openWhatsApp() {
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators("920000000000") + "@s.whatsapp.net");
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    //check whether the given package is installed
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, the
            // only path to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Makes all children of the layout, recursively, not clickable
     */
    private void disableLL(ViewGroup layout) {
        // Only descendants change; the layout passed in keeps its own clickable state.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(false);
            if (child instanceof ViewGroup) {
                disableLL((ViewGroup) child);
            }
        }
    }

    /**
     * Counterpart of disableLL: makes every descendant clickable again, leaving the layout passed
     * in unchanged.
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
     * After 100 ms, the TextView's hit rect, which is in its parent's coordinates, is handed to
     * requestChildRectangleOnScreen with linearLayout as the child, so textViewToShow should be a
     * direct child of linearLayout; false asks for a smooth scroll rather than an immediate jump.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect hitRect = new Rect();
                textViewToShow.getHitRect(hitRect);
                scrollView.requestChildRectangleOnScreen(linearLayout, hitRect, false);
            }
        }, 100);
    }

    /**
     * Example: a view with top 40 inside a LinearLayout with top 200 placed directly in scroll
     * gives y = 40 + 200 = 240, and the scroll moves smoothly to y 240 with x fixed at 0.
     */
    private void scrollToView(ScrollView scroll, View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scroll, view.getParent(), view, childOffset);
        scroll.smoothScrollTo(0, childOffset.y);
    }

    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        // child must be a descendant of mainParent. The cast assumes every ancestor up to
        // mainParent is a ViewGroup. Each step adds the child's left and top relative to its
        // parent, stopping once mainParent is reached.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }




}
