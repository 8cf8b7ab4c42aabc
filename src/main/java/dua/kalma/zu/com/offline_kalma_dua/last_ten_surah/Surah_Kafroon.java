/*
 * Runs one surah screen: a player that plays the raw audio clips one after another, a per-verse
 * player for single clips, and four counters kept as TextView text. onCreate loads the counter
 * texts from the SETTINGS_32 preferences, showing "0" for any that are blank, and onStop writes
 * the current texts back. playPauseFunction switches between startPlaying and stopPlaying.
 * startPlaying highlights the view tagged with the current clip index, and each clip's completion
 * listener moves the index on, builds the next player and calls startPlaying again, so the clips
 * loop until isPlaying is cleared. singlePlay stops that loop and plays the one clip named by the
 * tapped view's tag.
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

public class Surah_Kafroon extends AppCompatActivity {
    /**
     * Name of the preferences file holding the counter texts; SINGLE, FULL, FULLRAKU and
     * SINGLERAKU are its keys.
     */
    public static final String SETTINGS_32 = "SETTINGS_32" ;
    public static final String SINGLE ="SINGLE" ;
    public static final String FULL ="FULL";
    public static final String FULLRAKU ="FULLRAKU";
    public static final String SINGLERAKU ="SINGLERAKU" ;
    private ScrollView scrollView;
    private View view;
    private boolean isChecked = true;
    private TextView tvSingle;
    private TextView tvFull;
    private TextView tvFullRaku;
    private TextView tvSingleRaku;
    private RelativeLayout parentLayout;
    private MediaPlayer mainMedia;
    private LinearLayout linearLayout;
    /**
     * Clips in play order; an index here matches the tag string on a verse view in the layout, so
     * the view tagged "0" belongs to the first clip.
     */
    private int[] raws = {
            R.raw.tasmiya_32,
            R.raw.ayat01_32,
            R.raw.ayat02_32,
            R.raw.ayat03_32,
            R.raw.ayat04_32,
            R.raw.ayat05_32,
            R.raw.ayat06_32,
    };
    /**
     * Index into raws of the clip startPlaying plays next; it wraps back to 0 after the last
     * element.
     */
    private int currentRaw = 0;
    /**
     * The completion listener advances to the next clip only while this is true, so clearing it
     * ends the loop after the current clip.
     */
    private boolean isPlaying = false;
    private String VFN;
    private String ap;
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT" ;
    private Context context;
    private Intent intent;
    private static final String TAG = "--myTag";
    private MediaPlayer singleMedia;

    /**
     * While true, singlePlay returns at once, so only one single clip plays at a time; the
     * completion listener clears it.
     */
    private boolean isPlayingSingle = false;
    int singleCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__kafroon);


        //==============Shared Prefference Start-----------------------

        SharedPreferences sharedPreferences =getSharedPreferences(SETTINGS_32,
                Context.MODE_PRIVATE);
        //==============Shared Prefference End-----------------------


        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);



        // The local night mode applies to this activity only and is set from a flag kept in a
        // separate preferences file.
        if (isNightMode()){
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        tvSingle=findViewById(R.id.tvSingle);

        tvFull=findViewById(R.id.tvFull);


        // A missing key yields "", which the check below turns into "0", so the first launch shows
        // zeros.
        String singleText = sharedPreferences.getString(SINGLE, "");
        tvSingle.setText(singleText);


        String fullText = sharedPreferences.getString(FULL, "");
        tvFull.setText(fullText);


        // Because of trim, saved text that is only whitespace also resets to "0".
        if (tvSingle.getText().toString().trim().equals("")){
            tvSingle.setText("0");
        }

        if (tvFull.getText().toString().trim().equals("")){
            tvFull.setText("0");
        }

        tvFullRaku=findViewById(R.id.tvFullRaku);

        tvSingleRaku=findViewById(R.id.tvSingleRaku);



        String fullTextRaku = sharedPreferences.getString(FULLRAKU, "");
        tvFullRaku.setText(fullTextRaku);


        String singleTextRaku = sharedPreferences.getString(SINGLERAKU, "");
        tvSingleRaku.setText(singleTextRaku);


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

        // ====================Shared Preference Start-----------------------

        SharedPreferences sharedPreferences = getSharedPreferences(SETTINGS_32,
                Context.MODE_PRIVATE);
        // Saves the displayed texts, not the int fields; fullCount is never read back, so after a
        // restart it counts from 0 whatever tvFull showed. apply writes in the background.
        sharedPreferences.edit().putString(SINGLE, tvSingle.getText().toString()).putString(FULL,tvFull.getText().toString())
                .putString(FULLRAKU,tvFullRaku.getText().toString()).putString(SINGLERAKU,tvSingleRaku.getText().toString())
                .apply();

        //====================Shared Preference End-----------------------
    }


    private boolean isNightMode() {
        SharedPreferences sharedPreferences = getSharedPreferences(
                "Nightur1", MODE_PRIVATE);
        // Defaults to false, so day mode is used when the flag was never saved.
        return sharedPreferences.getBoolean(
                "lessonur1", false);
    }

    /**
     * The clicked view is cast to ImageView, and its icon plus the playTvDisplay label reflect the
     * new state.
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

        // A player is created only when none exists; stopPlaying releases and nulls it, so
        // resuming restarts the current clip from its beginning.
        if (mainMedia == null)
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);


        Log.i(TAG, "startPlaying: called");
        // If no view carries the current index as its tag, a toast is shown and the method returns
        // before isPlaying is set, so nothing plays.
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (button == null) {
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }


        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter colorFilterWhite = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

        // Lollipop and newer get a lime multiply tint on the highlighted view, older versions a
        // white one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(colorFilter);
        } else {
            button.getBackground().setColorFilter(colorFilterWhite);
        }

        isPlaying = true;
        mainMedia.start();
        // Each listener belongs to one player instance; when its clip ends, it builds the player
        // for the next clip.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPlaying) {
                    // With seven clips (indices 0 to 6), finishing clip 0 gives currentRaw 1 and
                    // fullCount 1, finishing clip 5 gives 6 and 6, and finishing clip 6 wraps to 0
                    // without incrementing. Right after the increment the inner check is always
                    // true.
                    if (currentRaw < raws.length - 1) {
                        currentRaw++;
                        if (currentRaw >= 1) {
                            fullCount++;
                            tvFull.setText(Integer.toString(fullCount));

                            tvFull.setText("" + fullCount);
                        }
                    } else
                        currentRaw = 0;

                    // Clears the highlight on the view of the clip that just finished; button was
                    // captured before the index changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    } else {
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }


                    // The next player is created before the recursive call, so startPlaying finds
                    // a non-null mainMedia and does not create another one.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Kafroon.this, raws[currentRaw]);
                    startPlaying();

                    // After a wrap, the count display returns to 0 while clip 0 plays again.
                    if (currentRaw == 0) {

                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText("" + fullCount);

                    }


                    // When the last clip starts, tvFullRaku becomes "1" six seconds later, even if
                    // playback has been stopped in the meantime.
                    if (currentRaw==6){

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

    /**
     * Does anything only while the player is actually playing; otherwise the player and isPlaying
     * are left unchanged.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        if (mainMedia.isPlaying()) {
            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.stop();
            isPlaying = false;
            mainMedia.release();
            mainMedia = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases both players so their native resources are freed when the activity goes away.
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
     * The view must be a TextView whose tag is a decimal index into raws.
     */
    public void singlePlay(View view) {
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }

        Log.i(TAG, "singlePlay: not playing");

        final TextView button= (TextView) view;

        // Stops and releases the sequential player first, so the two players never sound together.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
            mainMedia.release();
            mainMedia = null;
        }


        String id = String.valueOf(view.getTag());
        // For example, with seven clips a tag of "7" is rejected here with a toast.
        if (Integer.valueOf(id) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // Tags 1 to 6 show their own index in tvSingle; tag 0 leaves the text unchanged.
        if (Integer.valueOf(id) == 1) {
            tvSingle.setText("1");

        } else


        if (Integer.valueOf(id) == 2) {

            tvSingle.setText("2");

        } else


        if (Integer.valueOf(id) == 3) {

            tvSingle.setText("3");

        } else


        if (Integer.valueOf(id) == 4) {

            tvSingle.setText("4");

        } else


        if (Integer.valueOf(id) == 5) {

            tvSingle.setText("5");

        } else

        if (Integer.valueOf(id) == 6) {

            tvSingle.setText("6");

            // Picking the last clip sets tvSingleRaku to "1" six seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSingleRaku.setText("1");
                }
            }, 6000);

        }



        // Both branches apply the same yellow multiply highlight.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(colorFilter);

        } else {
            button.getBackground().setColorFilter(colorFilter);
        }

        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(id)]);
        singleMedia.start();
        isPlayingSingle = true;
        // On completion the listener releases the player, clears the busy flag and removes the
        // tint; only the pre-Lollipop branch also resets the text color.
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                singleMedia.release();
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                } else {
                    Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));

                    button.setTextColor(ContextCompat.getColor(Surah_Kafroon.this, R.color.dark_gray));
                }
            }
        });

    }

    /**
     * Counts the clips finished in the current pass of the loop; only its text in tvFull is saved.
     */
    private int fullCount = 0;
    int fullCountMin = -1;

    @Override
    public void onBackPressed() {
        // Stops the sequential player without releasing it; onDestroy releases it later.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();
        // Applies the slide animations to the transition that happens when the activity closes.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }


    /**
     * If the package is installed, sends an explicit MAIN intent to its conversation activity with
     * the number, separators removed, in the "jid" extra. Otherwise it shows a toast and opens the
     * package's market details URI.
     */
    private void openWhatsApp() {



        String toNumber = "920000000000";
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix

            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }


    }

    /**
     * The lookup throws NameNotFoundException when the package is absent, which maps to false; any
     * successful lookup means it is installed.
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
     * Marks every descendant as not clickable, recursing into nested groups; the layout passed in
     * is left as it is. disableLLTrue does the reverse.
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
     * The 100 ms delay lets layout finish before the bounds are read. getHitRect gives the view's
     * rectangle in its parent's coordinates, and immediate=false lets the scroll animate.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow) {


        scrollView.postDelayed(new Runnable() {

            @Override
            public void run() {

                Rect scrollBounds = new Rect();

                textViewToShow.getHitRect(scrollBounds);

                scrollView.requestChildRectangleOnScreen(linearLayout, scrollBounds, false);

            }

        }, 100);


    }

    /**
     * Only the vertical offset is used, so the scroll view moves vertically to the view's top
     * edge.
     */
    private void scrollToView(ScrollView scrollview, View view) {

        // Get deep child offset.
        Point childOffset = new Point();
        getDeepChildOffset(scrollview, view.getParent(), view, childOffset);

        // Scroll to child.
        scrollview.smoothScrollTo(0, childOffset.y);
    }

    // Sums the child's offsets up the parent chain until mainParent is reached.
    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset)
    {
        // For example, a view with top 40 inside a layout with top 200 that sits directly in
        // mainParent gives y = 240. mainParent must be an ancestor, and every parent on the way up
        // is cast to ViewGroup.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent))
            return;
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }


}
