/*
 * Shows one surah as a column of verse buttons tagged "0" to "7" and plays the matching audio
 * clips from raws, either in a continuous loop (playPauseFunction, startPlaying, stopPlaying) or
 * one clip per tap (singlePlay). The two playback paths share currentRaw, the isPlaying and
 * isPlayingSingle flags and two MediaPlayer fields, and singlePlay pauses the continuous player
 * before starting its own. Four counter text views are read from the SETTINGS_30 preferences in
 * onCreate and written back in onStop, so their text survives restarts. The playing verse button
 * is tinted while its clip runs and reset to white when the clip completes.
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

public class Surah_Maoon extends AppCompatActivity {
    private static final String TAG = "--myTag";
    private Context context;
    private ScrollView scrollView;
    /**
     * Name of the preferences file that holds the four counters, stored as strings under the
     * SINGLE, FULL, SINGLERAKU and FULLRAKU keys below.
     */
    public static final String SETTINGS_30 = "SETTINGS_30";
    private RelativeLayout parentLayout;
    private LinearLayout linearLayout;
    private Intent intent;
    private boolean isChecked = true;
    private String ap;
    private String VFN;
    public static final String SINGLE ="SINGLE";
    public static final String FULL ="FULL";

    public static final String SINGLERAKU ="SINGLERAKU";
    public static final String FULLRAKU ="FULLRAKU";
    private MediaPlayer mainMedia;
    private MediaPlayer singleMedia;
    private TextView tvSingle;
    private TextView tvSingleRaku;
    private TextView tvFullRaku;

    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";

    private TextView tvFull;
    /**
     * Index 0 is the opening clip and indexes 1 to 7 are the verses, so a button's numeric tag is
     * also its index here.
     */
    private int[] raws = {R.raw.tasmiya_30,R.raw.ayat01_30,R.raw.ayat02_30,R.raw.ayat03_30,R.raw.ayat04_30,R.raw.ayat05_30,R.raw.ayat06_30,R.raw.ayat07_30};
    /**
     * Index of the clip the continuous player is on; it also selects which tagged button
     * startPlaying tints.
     */
    private int currentRaw = 0;
    /**
     * True only while continuous playback should go on; the completion listener checks it before
     * advancing, and stopPlaying, singlePlay, onBackPressed and onDestroy clear it.
     */
    private boolean isPlaying = false;
    private View view;
    /**
     * Blocks a second single-clip tap until the current clip completes.
     */
    private boolean isPlayingSingle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__maoon);
        // Only the counters use this file; the night-mode flag lives in a separate preferences
        // file read by isNightMode.
        SharedPreferences settings = getSharedPreferences(SETTINGS_30, Context.MODE_PRIVATE);
        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);
        // Applies the saved theme choice to this activity only, through its AppCompat delegate.
        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        tvSingle =findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);

        // Missing keys come back as "", which the checks below turn into "0".
        String singleTv = settings.getString(SINGLE,"");
        tvSingle.setText(singleTv);
        String fullTv = settings.getString(FULL,"");
        tvFull.setText(fullTv);

        // Blank or whitespace-only saved text is shown as "0", so a fresh install starts every
        // counter at zero.
        if(tvSingle.getText().toString().trim().equals("")){
            tvSingle.setText("0");
        }
        if(tvFull.getText().toString().trim().equals("")){
            tvFull.setText(("0"));
        }
        tvFullRaku =findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);


        String fullRaku = settings.getString(FULLRAKU,"");
        tvFullRaku.setText(fullRaku);
        String singleRakuTv = settings.getString(SINGLERAKU,"");
        tvSingleRaku.setText(singleRakuTv);

        if(tvFullRaku.getText().toString().trim().equals("")){
            tvFullRaku.setText("0");
        }
        if(tvSingleRaku.getText().toString().trim().equals("")){
            tvSingleRaku.setText("0");
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences settings = getSharedPreferences(SETTINGS_30, Context.MODE_PRIVATE);
        // Runs every time the activity leaves the screen, saving whatever the counter views show
        // at that moment; apply() writes in the background.
        settings.edit().putString(SINGLE,tvSingle.getText().toString())
                .putString(FULL,tvFull.getText().toString()).putString(FULLRAKU,tvFullRaku.getText().toString())
                .putString(SINGLERAKU,tvSingleRaku.getText().toString())
                .apply();
    }

    /**
     * Reads the boolean set elsewhere under "lessonur1"; when it has never been saved, the default
     * false keeps day mode.
     */
    private boolean isNightMode() {
        SharedPreferences sharedPreferences = getSharedPreferences("Nightur1", MODE_PRIVATE);
        return sharedPreferences.getBoolean("lessonur1", false);
    }

    /**
     * Toggles on isPlaying, swapping the icon on the tapped ImageView and the status text before
     * stopping or starting.
     */
    public void playPauseFunction(View view) {
        if (isPlaying) {
            ((ImageView)view).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);

            stopPlaying();

            TextView textView = findViewById(R.id.playTvDisplay);
            textView.setText("Click to play");
        } else {
            ((ImageView)view).setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

            TextView textView = findViewById(R.id.playTvDisplay);
            textView.setText("Playing...");

            startPlaying();
        }
    }

    private void startPlaying() {
        // A player is created only when none exists, so after stopPlaying pauses it, the next
        // start resumes the same clip from its paused position.
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(Surah_Maoon.this, raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");

        //get the corresponding button
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));

        // The tint marks the button whose tag equals currentRaw; Lollipop and newer get one
        // filter, older versions another.
        if (button != null) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY); //Light Green Color Filter
            PorterDuffColorFilter porterDuffColorFilterPreLollipop = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.getBackground().setColorFilter(porterDuffColorFilter);
            } else {
// SDK < Lollipop
                button.getBackground().setColorFilter(porterDuffColorFilterPreLollipop);
            }
        } else {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            // Without a matching button nothing starts and isPlaying stays false, although
            // mainMedia may already have been created.
            return;
        }

        isPlaying = true;

        //start the media
        mainMedia.start();

        // The listener is set again on each start, so each new player created below gets its own.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Skips everything once playback was paused or stopped, so a finished clip does
                // not move on.
                if (isPlaying) {
                    //audio is over

                    if (currentRaw < raws.length - 1) {
                        // Example: clip 0 finishing sets currentRaw to 1 and fullCount to 1; clip
                        // 6 finishing gives 7 and 7. fullCount starts at 0 on each creation, so
                        // the restored tvFull text is overwritten at the first advance.
                        currentRaw++;
                        if(currentRaw >=1){
                            fullCount++;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText(""+fullCount);

                        }
                    } else {
                        //this is last audio
                        currentRaw = 0;
                    }


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);

                    } else {
// SDK < Lollipop
                        Drawable unwrappedDrawable = button.getBackground();
                        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));

                    }



                    // The finished player is released and replaced by one for the next index, and
                    // the recursive startPlaying tints the new button and starts it; after index 7
                    // the index wraps to 0, so playback loops until paused.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Maoon.this, raws[currentRaw]);
                    startPlaying();

                    // A wrap to the first clip restarts the in-memory count, so tvFull goes back
                    // to "0" each loop.
                    if(currentRaw ==0) {
                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(""+fullCount);
                    }

                    // Reached when the clip at index 7 has just started; the full counter is set
                    // to "1" six seconds later whether or not playback is still running.
                    if (currentRaw ==7) {

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvFullRaku.setText("1");
                            }
                        }, 6000);

                    }

                }


            }
        });
    }

    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // Pauses only a player that is actually playing; isPlaying is left as it was when the
        // player had already stopped.
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags are cleared before release so no pending completion path advances; fields are
        // nulled so no released player is reused.
        isPlaying = false;
        isPlayingSingle = false;
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        if (singleMedia != null) {
            singleMedia.release();
            singleMedia = null;
        }


    }


    int singleCount = 0;
    /**
     * In-memory count of clips advanced during the current continuous loop, mirrored into tvFull.
     */
    private int fullCount =0;
    int fullCountMin = -1;

    public void singlePlay(View view) {

        // Taps while a single clip plays are ignored rather than queued.
        if (isPlayingSingle) {
            //since there is a single button playing so no need to start any input
            Log.i(TAG, "singlePlay: returning");
            return;
        } else {
            Log.i(TAG, "singlePlay: not playing");
            final TextView button = (TextView) view;


            // Continuous playback is paused but not released, and isPlaying is cleared so its
            // completion listener does not advance.
            if (mainMedia != null) {
                if (mainMedia.isPlaying()) {
                    mainMedia.pause();
                    isPlaying = false;
                }
            }


            String viewTag = String.valueOf(view.getTag());
            // Tags must be decimal integers, or Integer.valueOf throws NumberFormatException; a
            // tag of 8 or more only shows a toast.
            if (Integer.valueOf(viewTag) >= raws.length) {
                Toast.makeText(context, "Audio not exist", Toast.LENGTH_SHORT).show();
            } else {

                // Tags 1 to 7 write their own number into tvSingle; tag 0 leaves it unchanged.
                if(Integer.valueOf(viewTag) ==1){
                    tvSingle.setText("1");


                }
                else if(Integer.valueOf(viewTag) ==2)
                {
                    tvSingle.setText("2");

                }
                else if(Integer.valueOf(viewTag) ==3)
                {
                    tvSingle.setText("3");

                }
                else if(Integer.valueOf(viewTag) ==4)
                {
                    tvSingle.setText("4");

                }
                else if(Integer.valueOf(viewTag) ==5)
                {
                    tvSingle.setText("5");

                }

                else if(Integer.valueOf(viewTag) ==6)
                {
                    tvSingle.setText("6");

                }
                else if(Integer.valueOf(viewTag) ==7)
                {
                    tvSingle.setText("7");


                    // Tapping the last verse sets the single counter to "1" after six seconds,
                    // independent of when the clip ends.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSingleRaku.setText("1");
                        }
                    }, 6000);

                }

                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
                PorterDuffColorFilter porterDuffColorFilterPreLollipop = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(porterDuffColorFilter);
                } else {
// SDK < Lollipop
                    button.getBackground().setColorFilter(porterDuffColorFilterPreLollipop);
                }

                // A new player is created for every tap; the previous one was released by its
                // completion listener.
                singleMedia = MediaPlayer.create(Surah_Maoon.this, raws[Integer.parseInt(viewTag)]);
                singleMedia.start();
                isPlayingSingle = true;


                singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                            // Releasing here and clearing the flag lets the next tap create a
                            // fresh player; the tint reset uses the button captured when the tap
                            // started.
                            singleMedia.release();
                            isPlayingSingle = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);

                            } else {
// SDK < Lollipop
                                Drawable unwrappedDrawable = button.getBackground();
                                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                                button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                                button.setTextColor(ContextCompat.getColor(Surah_Maoon.this, R.color.dark_gray));

                            }


                    }
                });
            }
        }
    }




    @Override
    public void onBackPressed() {
        // The continuous player is stopped, not paused, only if it is playing; its release happens
        // later in onDestroy.
        if(mainMedia!=null){
            if(mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }


        super.onBackPressed();
        // Called after super.onBackPressed() so it sets the animation for this activity's exit.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);

    }

    /**
     * With the package present it opens a conversation screen by explicit component, passing a
     * "jid" extra; otherwise it shows a toast and opens the store listing for that package.
     */
    private void openWhatsApp() {
        boolean isWhatsAppInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsAppInstalled) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators("920000000000") + "@s.whatsapp.net");
            startActivity(intent);


        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // Lookup succeeds only for an installed package; NameNotFoundException means it is
            // absent.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Clears the clickable flag on every descendant, depth first; the layout passed in is itself
     * left unchanged.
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
     * Mirror of disableLL that makes every descendant clickable again, leaving the layout passed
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

    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {
        // The 100 ms delay lets layout settle before bounds are read; the smooth scroll is
        // requested because the last argument is false.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // bring the row's bounds into view
                Rect hitRect = new Rect();
                // The hit rect is in the text view's parent coordinates, so it matches
                // linearLayout's coordinates when the text view is its direct child.
                textViewToShow.getHitRect(hitRect);
                scrollView.requestChildRectangleOnScreen(linearLayout, hitRect, false);
            }
        }, 100);
    }
    /**
     * Scrolls vertically only; the horizontal offset gathered into childOffset is not used.
     */
    private void scrollToView(final ScrollView scroll , final View view)
    {
        Point childOffset = new Point();
        getDeepChildOffset(scroll, view.getParent(), view, childOffset);
        scroll.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds each view's left and top while climbing parents until the parent equals mother.
     * Example: a view at top 40 inside a row at top 200 that sits in the scroll view gives y =
     * 240. The view must be a descendant of mother, or the climb reaches a parent that is not a
     * ViewGroup and the cast fails.
     */
    private void getDeepChildOffset(final ViewGroup mother, ViewParent parent, final View view, final Point accumulatedOffset){

        ViewGroup parentContainer = (ViewGroup) parent;
        accumulatedOffset.x += view.getLeft();
        accumulatedOffset.y += view.getTop();
        // Stops once the direct child of mother has been added, so mother's own position is never
        // counted.
        if (parentContainer.equals(mother)){
            return;
        }
        getDeepChildOffset(mother, parentContainer.getParent(), parentContainer, accumulatedOffset);
    }

}
