/*
 * Plays a five-clip recitation, either in order from the play/pause control or one clip at a time
 * from tagged buttons, and shows four progress counters as text. Sequential playback steps through
 * raws by currentRaw. Each clip's completion listener releases mainMedia, creates the next player
 * and calls startPlaying again. The view whose tag equals the clip index is tinted while it plays.
 * Single taps use a separate singleMedia and pause the sequence first. The counter texts are read
 * from the SETTINGS_35 preferences in onCreate and written back in onStop; other helpers open a
 * chat, toggle clickability and scroll to views.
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

public class Surah_Ikhlas extends AppCompatActivity {

    /**
     * mainMedia drives the in-order sequence and is recreated for every clip; singleMedia holds
     * the clip started by the most recent single tap.
     */
    private MediaPlayer mainMedia, singleMedia;
    private boolean isChecked = true;
    private RelativeLayout parentLayout;
    private String VFN, ap;
    private Intent intent;
    private Context context;
    private View view;
    /**
     * Index order matters: a view tagged "n" plays raws[n], index 0 being the opening clip and 1
     * to 4 the numbered ones, so tags must stay within 0 to 4.
     */
    private int[] raws = {R.raw.tasmiya_35, R.raw.ayat01_35, R.raw.ayat02_35, R.raw.ayat03_35, R.raw.ayat04_35};
    private int currentRaw = 0;
    private boolean isPlaying = false, isPlayingSingle = false;
    private TextView tvSingle, tvFull, tvFullRaku, tvSingleRaku;
    int singleCount = 0, fullCountMin = -1;
    private int fullCount = 0;
    private LinearLayout linearLayout;
    private static final String TAG = "--myTag";
    private ScrollView scrollView;
    /**
     * Preference file name and the keys under which the four counter texts are stored as strings.
     */
    public static final String SETTINGS_35 = "SETTINGS_35";
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SINGLERAKU = "SINGLERAKU";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__ikhlas);
        // The same file is written in onStop, so the values shown here are those from the last
        // time the activity stopped.
        SharedPreferences sharedPreferences = getSharedPreferences(SETTINGS_35, MODE_PRIVATE);
        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);


        // Only the night flag stored in the separate "Nightur1" file decides the theme; the system
        // setting is not consulted.
        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);

        String tvSingleString = sharedPreferences.getString(SINGLE, "");
        tvSingle.setText(tvSingleString);

        String tvFullString = sharedPreferences.getString(FULL, "");
        tvFull.setText(tvFullString);

        // A missing key returns "", so blank or whitespace-only text is shown as "0" instead.
        if (tvSingle.getText().toString().trim().equals("")) {
            tvSingle.setText("0");
        }

        if (tvFull.getText().toString().trim().equals("")) {
            tvFull.setText("0");
        }


        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String tvFullRakuString = sharedPreferences.getString(FULLRAKU, "");
        tvFullRaku.setText(tvFullRakuString);

        String tvSingleRakuString = sharedPreferences.getString(SINGLERAKU, "");
        tvSingleRaku.setText(tvSingleRakuString);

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
        SharedPreferences prefs = getSharedPreferences(SETTINGS_35, MODE_PRIVATE);
        // Saves whatever the four views display, not the int fields, so a value set by a delayed
        // Runnable is kept only if it ran before the stop.
        prefs.edit().putString(SINGLE, tvSingle.getText().toString()).putString(FULL, tvFull.getText().toString())
                .putString(FULLRAKU, tvFullRaku.getText().toString()).putString(SINGLERAKU, tvSingleRaku.getText().toString()).apply();
    }


    private boolean isNightMode() {
        SharedPreferences prefs = getSharedPreferences("Nightur1", MODE_PRIVATE);
        //read the value
        return prefs.getBoolean("lessonur1", false);
    }

    public void playPauseFunction(View view) {

        // isPlaying is the only state that picks the branch, and the icon and status text are
        // updated to match before playback changes.
        if (isPlaying) {
            //pause
            ImageView imageButton = (ImageView) view;
            imageButton.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();
            TextView tv = findViewById(R.id.playTvDisplay);
            tv.setText("Click to play");
        } else {
            //play
            ImageView imageButton = (ImageView) view;
            imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            TextView tv = findViewById(R.id.playTvDisplay);
            tv.setText("Playing...");
            startPlaying();
        }

    }

    private void startPlaying() {

        // The player is created only when none exists, so after a pause the same player resumes
        // from where it stopped rather than restarting the clip.
        if (mainMedia == null) {
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        }
        Log.i(TAG, "startPlaying: called");

        // Highlight the button of the ayah being played
        final TextView button;
        // Finds the view for the current clip by its tag, so the layout must hold a view tagged
        // with each index from "0" to "4".
        button = parentLayout.findViewWithTag(String.valueOf(currentRaw));

        if (button == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
        } else {
            //Change bg color
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter porterDuffColorFilter2 = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
            // A multiply filter tints the background's existing colours instead of replacing them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.getBackground().setColorFilter(porterDuffColorFilter);
            } else {
                button.getBackground().setColorFilter(porterDuffColorFilter2);
            }


            isPlaying = true;
            mainMedia.start();

            mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    // The check stops the chain when a pause happened between clips, because
                    // stopPlaying clears isPlaying and the next player is then never started.
                    if (isPlaying) {
                        // With five clips, the index advances from 0 to 4 and then wraps to 0. For
                        // example, finishing clip 0 moves to 1, sets fullCount to 1 and shows "1".
                        if (currentRaw < raws.length - 1) {
                            currentRaw++;

                            // After an increment the index is at least 1, so every advance adds
                            // one to the counter.
                            if (currentRaw >= 1) {
                                fullCount++;
                                tvFull.setText(Integer.toString(fullCount));
                                tvFull.setText(fullCount + "");
                            }

                        } else {
                            currentRaw = 0;
                        }

                        //Change the bg color back
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                        } else {
                            Drawable dr = button.getBackground();
                            Drawable wrapped = DrawableCompat.wrap(dr);
                            DrawableCompat.setTint(wrapped,Color.WHITE);
                            button.setBackgroundDrawable(DrawableCompat.unwrap(wrapped));
                        }


                        // Each clip gets a new player: the finished one is released first so only
                        // one mainMedia exists at a time.
                        mainMedia.release();
                        mainMedia = MediaPlayer.create(Surah_Ikhlas.this, raws[currentRaw]);

                        // Recursion through the listener: startPlaying highlights the next view,
                        // starts it and attaches a new listener of this same kind.
                        startPlaying();

                        // Runs after the wrap, so the counter reads 0 again once the last clip has
                        // finished and the opening clip restarts.
                        if (currentRaw == 0) {
                            fullCount = 0;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText(fullCount + "");
                        }

                        // Reaching the last clip marks the full counter as "1" four seconds later,
                        // on a Handler bound to the main thread.
                        if (currentRaw == 4) {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvFullRaku.setText("1");
                                }
                            }, 4000);
                        }
                    }

                }
            });

        }


    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // Pauses rather than stops, so a later startPlaying can resume the same player; if it has
        // already finished, isPlaying is left unchanged.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Both players are released and cleared so no native media resources outlive the activity.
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

        // Taps that arrive while a single clip is still playing are ignored; the flag is cleared
        // only by that clip's completion listener.
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");
        final TextView button;
        button = (TextView) view;
        // Any sequence playback is paused first so only the single clip is heard.
        if (mainMedia != null) {
            if (mainMedia.isPlaying()) {
                mainMedia.pause();
                isPlaying = false;
            }
        }

        //getting using tag
        String value = String.valueOf(view.getTag());


        // The tag is parsed as an integer, so a tag of 5 or more only shows a toast and plays
        // nothing.
        if (Integer.valueOf(value) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // The counter shows the number of the clip tapped; tag 0 plays the opening clip without
        // changing it, and tag 4 also sets the other counter to "1" after four seconds.
        if (Integer.valueOf(value) == 1) {
            tvSingle.setText("1");
        } else if (Integer.valueOf(value) == 2) {
            tvSingle.setText("2");
        } else if (Integer.valueOf(value) == 3) {
            tvSingle.setText("3");
        } else if (Integer.valueOf(value) == 4) {
            tvSingle.setText("4");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSingleRaku.setText("1");

                }
            }, 4000);
        }


        // Tints the tapped view yellow while its clip plays; the completion listener below resets
        // it.
        PorterDuffColorFilter porterDuffColorFilter1 = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(porterDuffColorFilter1);
        } else {

            button.getBackground().setColorFilter(porterDuffColorFilter1);
        }


        // A new player is created on every accepted tap, and the one released by the previous
        // completion is replaced.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(value)]);
        singleMedia.start();
        isPlayingSingle = true;

        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {


                // Releases the player and reopens singlePlay to new taps before the highlight on
                // the tapped view is cleared.
                singleMedia.release();
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {

                    Drawable dr = button.getBackground();
                    Drawable wrapped = DrawableCompat.wrap(dr);
                    DrawableCompat.setTint(wrapped, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrapped));
                    button.setTextColor(ContextCompat.getColor(Surah_Ikhlas.this, R.color.dark_gray));

                }


            }
        });
    }

    @Override
    public void onBackPressed() {

        // Stops both players before leaving, so no clip goes on sounding while the activity
        // finishes; the slide animation is set after super.onBackPressed.
        if (mainMedia != null) {
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }

        if (singleMedia != null && isPlayingSingle) {
            singleMedia.stop();
        }

        super.onBackPressed();

        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    private void openWhatsApp() {
        // The number is passed without separators or a plus sign and becomes the chat id together
        // with the server suffix.
        String smsNumber = "15550100000";
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // phone number without "+" prefix
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");
            startActivity(sendIntent);
        } else {


            // When the app is absent, a toast is shown and the store listing for that package is
            // opened instead.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is the only signal used.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void disableLL(ViewGroup layout) {
        // Walks every descendant depth-first and makes it unclickable; the layout passed in keeps
        // its own state.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(false);

            if (child instanceof ViewGroup) {
                disableLL((ViewGroup) child);
            }
        }
    }

    private void disableLLTrue(ViewGroup layout) {
        // Mirror of disableLL: every descendant is made clickable, including views that were not
        // clickable before.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(true);

            if (child instanceof ViewGroup) {
                disableLLTrue((ViewGroup) child);
            }
        }
    }

    private void scrollToRow(final ScrollView scrollView, final LinearLayout row, final TextView textViewToShow) {
        // Waits 100 ms so layout has given the views their bounds. The hit rect is in the row's
        // coordinates, and false lets the scroll animate rather than jump.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                //the rect to contain the bounds of your tv:

                textViewToShow.getHitRect(bounds);
                //calculate bounds

                scrollView.requestChildRectangleOnScreen(row, bounds, false);
            }
        }, 100);
    }

    private void scrollToView(final ScrollView scrollView, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        // Adds up offsets from the view to the scroll view. For example, top 40 inside a row whose
        // top is 200 gives y = 240.
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        // Scroll to child.
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Each level adds the child's left and top inside its parent, then recurses with the parent
     * until the parent is mainParent. Each parent on that path must be a ViewGroup, or the cast
     * fails.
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
