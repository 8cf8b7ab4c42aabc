/*
 * Plays six raw audio clips either as a continuous looping sequence or one clip at a time,
 * highlighting the row whose view tag equals the clip's index and updating four counter TextViews.
 * playPauseFunction toggles continuous play through startPlaying and stopPlaying. Each clip's
 * completion listener releases the player, advances currentRaw and calls startPlaying again, which
 * forms the loop. singlePlay first stops that loop, then plays one tapped clip on a separate
 * player guarded by isPlayingSingle. The counters are read from SharedPreferences in onCreate and
 * written back in onStop.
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

public class Surah_Lahab extends AppCompatActivity {

    private static final String TAG = "--myTag";
    private String VFN, ap;

    private boolean isChecked=true;

    private RelativeLayout parentLayout;
    private LinearLayout linearLayout;
    private ScrollView scrollView;


    private Intent intent;

    /**
     * Player for a tapped clip; it is released by its own completion listener, or by onDestroy
     * while still playing.
     */
    private MediaPlayer singleMedia;
    /**
     * Player for continuous play; null whenever no clip is loaded, and startPlaying creates one
     * only in that state.
     */
    private MediaPlayer mainMedia;
    /**
     * Clip order; each index doubles as the tag of the layout row highlighted for it, so rows must
     * be tagged "0" to "5".
     */
    private int[] raws = {R.raw.tasmiya_34, R.raw.ayat01_34, R.raw.ayat02_34, R.raw.ayat03_34, R.raw.ayat04_34, R.raw.ayat05_34};
    /**
     * Index into raws of the clip that continuous play starts or resumes from; it survives a stop,
     * so play resumes at the same clip.
     */
    private int currentRaw = 0;
    private boolean isPlaying = false;
    /**
     * True from the start of a tapped clip until its completion; singlePlay ignores taps while it
     * is set.
     */
    private boolean isPlayingSingle = false;

    private TextView tvFull;

    private TextView tvSingle;
    private TextView tvFullRaku;

    private TextView tvSingleRaku;
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";
    /**
     * Preference file name; the four key constants below name the counters stored in it.
     */
    public static final String SETTINGS_34 = "SETTINGS_34";

    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String SINGLERAKU = "SINGLERAKU";

    private Context context;
    private android.view.View view;
    private View playView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__lahab);

        // The same file is written back in onStop, so the counters persist across activity
        // instances.
        SharedPreferences pref = getSharedPreferences(SETTINGS_34, MODE_PRIVATE);
        getSupportActionBar().hide();
        parentLayout = findViewById(R.id.parentLayout);

        if (isNightMode()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        tvSingle = findViewById(R.id.tvSingle);
        tvFull = findViewById(R.id.tvFull);

        String singleText = pref.getString(SINGLE, "");
        tvSingle.setText(singleText);

        String fullText = pref.getString(FULL, "");
        tvFull.setText(fullText);

        // On first run the keys are absent and read back as "", so the counters show "0" instead
        // of blank.
        if(tvSingle.getText().toString().trim().equals("")){tvSingle.setText("0");}
        if(tvFull.getText().toString().trim().equals("")){tvFull.setText("0");}


        tvFullRaku = findViewById(R.id.tvFullRaku);
        tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String fullTextRaku = pref.getString(FULLRAKU, "");
        tvFullRaku.setText(fullTextRaku);

        String singleTextRaku = pref.getString(SINGLERAKU, "");
        tvSingleRaku.setText(singleTextRaku);

        if(tvFullRaku.getText().toString().trim().equals("")){tvFullRaku.setText("0");}
        if(tvSingleRaku.getText().toString().trim().equals("")){tvSingleRaku.setText("0");}

    }

    @Override
    public void onStop() {
        super.onStop();

        // We need an Editor object to make preference changes.
        SharedPreferences settings = getSharedPreferences(SETTINGS_34, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // All four values go into one editor, and the apply at the end writes them together
        // asynchronously.
        editor.putString(SINGLE, tvSingle.getText().toString());
        editor.putString(FULL, tvFull.getText().toString());
        editor.putString(FULLRAKU, tvFullRaku.getText().toString());
        editor.putString(SINGLERAKU, tvSingleRaku.getText().toString()).apply();

    }

    /**
     * Night mode comes from a separate preference file and key, defaulting to off when the key was
     * never written.
     */
    private boolean isNightMode() {
        SharedPreferences sharedPreferences = getSharedPreferences("Nightur1", MODE_PRIVATE);
        return sharedPreferences.getBoolean("lessonur1", false);
    }




    /**
     * Click handler for the play button, which must be an ImageView; the icon and status text
     * follow isPlaying.
     */
    public void playPauseFunction(final View view) {

        // Kept so singlePlay can reset this button's icon when it interrupts continuous play.
        playView = view;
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

        // Non-null here means the completion listener has already loaded the next clip, so it is
        // not created twice.
        if(mainMedia == null)
            mainMedia = MediaPlayer.create(this, raws[currentRaw]);
        Log.i(TAG, "startPlaying: called");

        // Looks up the row for the current clip by its numeric tag; without such a row, playback
        // does not start.
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if(button == null){
            Toast.makeText(this, "Button is null", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both filters multiply the background by a fixed colour; on newer SDKs the highlight
        // colour is applied, and on older ones the white filter is.
        PorterDuffColorFilter cf = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            button.getBackground().setColorFilter(cf);
        }else{
            button.getBackground().setColorFilter(whiteFilter);
        }

        // Set before start so the completion listener sees continuous play as active.
        isPlaying = true;
        mainMedia.start();
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // A player stopped by stopPlaying or singlePlay has isPlaying false, so it does
                // not advance.
                if (isPlaying) {
                    // Advance to the next ayat, wrapping back to the start after the last one
                    if (currentRaw < raws.length - 1)
                    {
                        currentRaw = currentRaw + 1;
                        // After the increment currentRaw is at least 1, so every advance counts;
                        // playing indices 0 through 5 takes fullCount from 1 up to 5.
                        if (currentRaw >=1){fullCount=fullCount+1;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(""+fullCount);}

                    }
                    else currentRaw = 0 ;


                    // Removes the highlight from the row of the clip that just finished, before
                    // the next row is highlighted.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    }else{
                        Drawable wrapDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrapDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrapDrawable));
                    }

                    // Each clip gets a fresh player: the finished one is released and replaced, so
                    // startPlaying reuses the new one instead of creating another.
                    mainMedia.release();
                    mainMedia = MediaPlayer.create(Surah_Lahab.this, raws[currentRaw]);
                    // Recursion through the listener forms the loop; after index 5 the else branch
                    // wraps to 0 and the sequence repeats.
                    startPlaying();
                    // Checked after the restart, so on wrap-around the count shown resets to 0 for
                    // the new pass.
                    if(currentRaw == 0)  {
                        fullCount=0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText(""+fullCount);

                    }


                    // When the last clip begins, the tvFullRaku counter becomes "1" seven seconds
                    // later.
                    if (currentRaw==raws.length -1){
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
    int singleCount=0;


    /**
     * Called only from playPauseFunction while isPlaying is true; if the player is between clips
     * and not playing, mainMedia and isPlaying are left unchanged.
     */
    private void stopPlaying() {
        Log.i(TAG, "stopPlaying: called");
        // Only a running player is stopped. It is stopped and released.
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
        // A finished tapped clip was already released by its listener, which also cleared the
        // flag, so it is released here only while still playing.
        if (singleMedia != null && isPlayingSingle) {
            singleMedia.release();
        }
        super.onDestroy();
    }

    private int fullCount = 0;
    int fullCountMin=-1;

    /**
     * Click handler for a clip row; the view must be a TextView whose tag is a decimal index into
     * raws.
     */
    public void singlePlay(final View view) {
        if (isPlayingSingle) {
            Log.i(TAG, "singlePlay: returning");
            return;
        }
        Log.i(TAG, "singlePlay: not playing");

        final TextView button = (TextView) view;
        // Tapping a row during continuous play stops it, resets the play icon and text, and
        // unhighlights the current row, leaving currentRaw where it was.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            mainMedia.release();
            mainMedia = null;
            isPlaying = false;
            ((TextView) findViewById(R.id.playTvDisplay)).setText("Click to play");
            if (playView != null) {
                ((ImageView) playView).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            }
            TextView current = parentLayout.findViewWithTag(String.valueOf(currentRaw));
            if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                current.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
            }
        }
        String index = String.valueOf(view.getTag());
        // A tag such as "6" is past the last index (5) and only shows a toast; tag "0" plays but
        // leaves tvSingle unchanged.
        if (Integer.valueOf(index) >= raws.length) {
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Integer.valueOf(index) == 1){tvSingle.setText("1");}
        else if (Integer.valueOf(index) == 2){tvSingle.setText("2");}
        else if (Integer.valueOf(index) == 3){tvSingle.setText("3");}
        else if (Integer.valueOf(index) == 4){tvSingle.setText("4");}

        else if (Integer.valueOf(index) == 5){tvSingle.setText("5");
            // The last clip, index 5, sets the tvSingleRaku counter to "1" after seven seconds,
            // like the last clip in continuous play.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tvSingleRaku.setText("1");

                }
            }, 7000);
        }


        // Both SDK branches below apply this same filter.
        PorterDuffColorFilter cf = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            button.getBackground().setColorFilter(cf);
        }else{
            button.getBackground().setColorFilter(cf);
        }


        // A new player per tap; the previous one was released by its completion listener, since
        // taps are refused until then.
        singleMedia = MediaPlayer.create(this, raws[Integer.parseInt(index)]);
        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Releasing and clearing the flag here lets the next tap through and keeps
                // onDestroy from releasing it again.
                singleMedia.release();
                isPlayingSingle = false;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                }else{
                    Drawable wrapDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrapDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrapDrawable));
                    button.setTextColor(ContextCompat.getColor(Surah_Lahab.this, R.color.dark_gray));
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Continuous playback stops without release; onDestroy releases the player later.
        if (mainMedia != null && mainMedia.isPlaying()) {
            mainMedia.stop();
            isPlaying = false;
        }
        super.onBackPressed();
        // Runs after super so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * Opens a chat with the fixed number when the package is installed; otherwise shows a toast
     * and opens the store listing for it.
     */
    private void openWhatsApp() {
        String phoneNumber = "15550100000";
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }


    /**
     * Presence is judged only by whether the package manager finds the package;
     * NameNotFoundException means it is absent.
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
     * Recursively makes every descendant of layout unclickable; layout itself keeps its own state.
     */
    private void disableLL(ViewGroup layout)
    {
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);
            child.setClickable(false);
            if (child instanceof ViewGroup)
            {
                disableLL((ViewGroup) child);
            }
        }
    }
    /**
     * Mirror of disableLL that makes every descendant clickable again.
     */
    private void disableLLTrue(ViewGroup layout)
    {
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);
            child.setClickable(true);
            if (child instanceof ViewGroup)
            {
                disableLLTrue((ViewGroup) child);
            }
        }
    }

    /**
     * textViewToShow must be a direct child of linearLayout, because its hit rect is in that
     * parent's coordinates.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout linearLayout, final TextView textViewToShow){
        // The 100 ms delay lets a pending layout pass finish, so the row's bounds are current.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                textViewToShow.getHitRect(bounds);
                scrollView.requestChildRectangleOnScreen(linearLayout, bounds, false);
            }
        }, 100);
    }

    private void scrollToView(final ScrollView scrollView, final View view){
        Point childOffset = new Point();
        // The walk starts at the view's parent and stops at scrollView, so the view must lie
        // inside it.
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        // Only the vertical offset is used; the scroll stays at x = 0.
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    // Sums the child's offsets through each parent until mainParent is reached
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset){
        // Offsets add up per level; a view at top 40 in a layout at top 100 inside mainParent
        // gives y = 140.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        // Identity with mainParent ends the recursion, so mainParent's own offset is never added.
        if (parentGroup.equals(mainParent)){
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
}
