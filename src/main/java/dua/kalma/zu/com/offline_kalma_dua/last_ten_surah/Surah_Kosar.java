/*
 * Screen for one short surah that plays its verse recordings either as a continuous loop or one
 * verse per tap, and keeps four counter texts across visits. onCreate restores the counters from
 * the SETTINGS_31 preferences and onStop writes them back. playPauseFunction drives the loop:
 * startPlaying plays raws[currentRaw], highlights the view tagged with that index, and on
 * completion moves to the next index and calls itself again. singlePlay plays the verse named by
 * the tapped view's tag on a second player, pausing the loop first. The remaining helpers open
 * another app or adjust clickability and scrolling of views.
 */
package dua.kalma.zu.com.offline_kalma_dua.last_ten_surah;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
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

public class Surah_Kosar extends AppCompatActivity {

    private Context context;
    private MediaPlayer singleMedia;
    private MediaPlayer mainMedia;
    private String verseFileName;
    private Intent intent;
    private TextView tvSingle;
    private TextView tvFull;
    private LinearLayout linearLayout;
    private ScrollView scrollView;
    private View view;
    private boolean isChecked = true;
    private RelativeLayout parentLayout;
    private static final String TAG = "--myTag";
    private String audioPath;

    /**
     * Index order matters: each verse button carries its index as a string tag, so findViewWithTag
     * and singlePlay map tags 0 to 3 straight onto this array, with index 0 the opening
     * recitation.
     */
    private int[] raws = {
            R.raw.tasmiya_31,
            R.raw.ayat01_31,
            R.raw.ayat02_31,
            R.raw.ayat03_31
    };

    private TextView tvSingleRaku;
    private TextView tvFullRaku;

    /**
     * Preference file name and the four keys under which the counter texts are saved in onStop and
     * restored in onCreate.
     */
    public static final String SETTINGS_31 = "SETTINGS_31";
    public static final String SINGLE = "SINGLE";
    public static final String FULL = "FULL";
    public static final String SINGLERAKU = "SINGLERAKU";
    public static final String FULLRAKU = "FULLRAKU";
    public static final String PREFS_NAME_LESSON_DEPARTMENT = "PREFS_NAME_LESSON_DEPARTMENT";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah__kosar);

        // The preferences file is opened before the views are bound so each saved counter text can
        // be applied right after its TextView is found.
        SharedPreferences sp = getSharedPreferences(SETTINGS_31,MODE_PRIVATE);
        getSupportActionBar().hide();

        parentLayout = findViewById(R.id.parentLayout);

        // The night flag is stored in a separate preferences file; applying it per activity
        // through the delegate leaves other screens' mode alone.
        boolean isDark = isNightMode();
        if (isDark) getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);

          tvSingle = findViewById(R.id.tvSingle);
          tvFull = findViewById(R.id.tvFull);

        String oneCountStatus = sp.getString(SINGLE,"");

        tvSingle.setText(oneCountStatus);

        String allCountStatus = sp.getString(FULL,"");

        tvFull.setText(allCountStatus);
        // An absent key yields "", and a blank value is shown as "0"; fullCount itself always
        // starts at 0 here, so the first loop advance replaces whatever number was restored.
        if (tvSingle.getText().toString().trim().equals(""))
            tvSingle.setText("0");
        if (tvFull.getText().toString().trim().equals(""))
            tvFull.setText("0");

          tvFullRaku = findViewById(R.id.tvFullRaku);
          tvSingleRaku = findViewById(R.id.tvSingleRaku);

        String fullRakuStatus = sp.getString(FULLRAKU,"");
        tvFullRaku.setText(fullRakuStatus);

        String singleRakuStatus = sp.getString(SINGLERAKU,"");
        tvSingleRaku.setText(singleRakuStatus);

        if (tvFullRaku.getText().toString().trim().equals(""))
            tvFullRaku.setText("0");
        if (tvSingleRaku.getText().toString().trim().equals(""))
            tvSingleRaku.setText("0");
    }


    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences sp = getSharedPreferences(SETTINGS_31,MODE_PRIVATE);

        // apply() writes asynchronously, so the counters are saved even though the activity is
        // only stopping; the raw on-screen text is stored, not the int fields.
        sp.edit()
                .putString(SINGLE,tvSingle.getText().toString())
                .putString(FULL,tvFull.getText().toString())
                .putString(FULLRAKU,tvFullRaku.getText().toString())
                .putString(SINGLERAKU,tvSingleRaku.getText().toString())
                .apply();
    }

    private boolean isNightMode() {

        // Returns false when the flag was never stored, giving light mode by default.
        SharedPreferences sp = getSharedPreferences("Nightur1",MODE_PRIVATE);

        return sp.getBoolean("lessonur1",false);
    }

    /**
     * currentRaw is the index in raws the loop is on; isPlaying gates the completion chain and
     * isPlayingSingle blocks overlapping single-verse taps.
     */
    private int currentRaw = 0;
    private boolean isPlaying = false;
    private boolean isPlayingSingle = false;

    /**
     * Toggles on isPlaying: the tapped ImageView's icon and the status text are swapped to match
     * the new state before playback is paused or started.
     */
    public void playPauseFunction(View view) {

        if (isPlaying){

            ((ImageView)view).setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            stopPlaying();

            TextView tv = this.findViewById(R.id.playTvDisplay);
            tv.setText("Click to play");
        }else{

            ((ImageView)view).setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            TextView tv = this.findViewById(R.id.playTvDisplay);
            tv.setText("Playing...");
            startPlaying();
        }
    }

    /**
     * The player is created only when absent, so after stopPlaying's pause this resumes the same
     * player from its paused position instead of restarting the verse.
     */
    private void startPlaying() {

        if (mainMedia ==null)
            mainMedia = MediaPlayer.create(this,raws[currentRaw]);

        Log.i(TAG, "startPlaying: called");

        final ColorFilter filter = new PorterDuffColorFilter(Color.parseColor("#C0FC37"), PorterDuff.Mode.MULTIPLY);
        final ColorFilter filter2 = new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        // The view to highlight is located by tag equal to currentRaw; if none exists the method
        // returns before anything starts playing.
        final TextView button = parentLayout.findViewWithTag(String.valueOf(currentRaw));
        if (button == null){
            Toast.makeText(this,"Button is null",Toast.LENGTH_SHORT).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(filter);
        }else{
            button.getBackground().setColorFilter(filter2);
        }

        isPlaying = true;
        mainMedia.start();
        // The listener is registered again on each call because every verse gets a fresh
        // MediaPlayer; each completion releases that player, creates the next and recurses, which
        // keeps the loop running.
        mainMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPlaying){
                    // Example with four recordings: finishing index 2 sets currentRaw to 3 and
                    // fullCount to 3, so the counter reads "3"; finishing index 3 wraps currentRaw
                    // to 0.
                    if (currentRaw < raws.length-1) {
                        currentRaw++;
                        if (currentRaw>=1) {
                            fullCount++;
                            tvFull.setText(Integer.toString(fullCount));
                            tvFull.setText(""+ fullCount);
                        }
                    } else{
                        currentRaw = 0;
                    }

                    // Undoes the highlight on the view of the verse that just finished, before the
                    // next one is highlighted by the recursive call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                    }else{
                        Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                        DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                        button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    }

                    mainMedia .release();
                    mainMedia = MediaPlayer.create(Surah_Kosar.this,raws[currentRaw]);

                    startPlaying();

                    // Checked after startPlaying, so on a wrap the counter drops to "0" while the
                    // opening recitation begins again.
                    if (currentRaw==0) {
                        fullCount = 0;
                        tvFull.setText(Integer.toString(fullCount));
                        tvFull.setText("" + fullCount);
                    }

                    // Reaching the last verse schedules runnable to mark the full-loop section
                    // count as "1" five seconds later.
                    if (currentRaw==3){
                        new Handler().postDelayed(runnable, 5000);
                    }

                }
            }
        });
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            tvFullRaku.setText("1");
        }
    };

    /**
     * Pauses rather than releases, so isPlaying stays true if the player had already finished and
     * is no longer playing.
     */
    private void stopPlaying() {

        Log.i(TAG, "stopPlaying: called");

        if (mainMedia.isPlaying()){

            Log.i(TAG, "stopPlaying: stopping");
            mainMedia.pause();
            isPlaying = false;
        }
    }



    /**
     * The loop player is released and nulled; the single-verse player is released only while a
     * verse is still sounding, since its completion listener releases it otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainMedia != null) {
            mainMedia.release();
            mainMedia = null;
        }
        if (isPlayingSingle) {
            singleMedia.release();
        }

    }

    int  singleCount=0;
    private int fullCount=0;
    int fullCountMin = -1;

    /**
     * Taps are ignored while a single verse is still playing, so at most one single-verse player
     * exists at a time.
     */
    public void singlePlay(View view) {

        if (isPlayingSingle){

            Log.i(TAG, "singlePlay: returning");
            return;
        }

        Log.i(TAG, "singlePlay: not playing");


        final TextView button = (TextView) view;

        // Full playback is paused so the two players do not sound together.
        if (mainMedia!=null) {
            if (mainMedia.isPlaying()) {
                mainMedia.pause();
                isPlaying = false;
            }
        }

        // The tag string is parsed as an index into raws; values of 4 or more are rejected with a
        // toast before any player is made.
        String tag = String.valueOf(view.getTag());

        if (Integer.valueOf(tag) >= raws.length){
            Toast.makeText(this, "Audio not exist", Toast.LENGTH_SHORT).show();
            return;
        }

        // Tags 1 to 3 put their own number in the single-verse counter; tag 0 leaves it as it was,
        // and tag 3 also sets the single section count to "1" after five seconds.
        if (Integer.valueOf(tag) == 1){
            tvSingle.setText("1");

        }else if (Integer.valueOf(tag) == 2){
            tvSingle.setText("2");

        }else if (Integer.valueOf(tag) == 3){
            tvSingle.setText("3");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    tvSingleRaku.setText("1");
                }
            }, 5000);

        }

        final ColorFilter filter = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);
        final ColorFilter filter2 = new PorterDuffColorFilter(Color.parseColor("#fff212"), PorterDuff.Mode.MULTIPLY);

        // Both branches apply the same multiply filter; the tint stays on the tapped view until
        // its recording completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.getBackground().setColorFilter(filter);
        }else{
            button.getBackground().setColorFilter(filter2);
        }


        singleMedia = MediaPlayer.create(this,raws[Integer.parseInt(tag)]);

        singleMedia.start();
        isPlayingSingle = true;
        singleMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Releasing here and clearing the flag lets the next tap create a new player; the
                // tapped view's background is then reset to white.
                singleMedia.release();
                isPlayingSingle = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.OVERLAY);
                }else{
                    Drawable wrappedDrawable = DrawableCompat.wrap(button.getBackground());
                    DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
                    button.setBackgroundDrawable(DrawableCompat.unwrap(wrappedDrawable));
                    button.setTextColor(ContextCompat.getColor(Surah_Kosar.this, R.color.dark_gray));
                }
            }
        });
    }


    /**
     * The loop player is stopped before leaving so no audio continues, then a custom slide
     * transition replaces the default one.
     */
    @Override
    public void onBackPressed() {

        if (mainMedia!=null) {
            if (mainMedia.isPlaying()) {
                mainMedia.stop();
                isPlaying = false;
            }
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * Starts the conversation activity of the given package directly when it is installed,
     * otherwise shows a toast and opens its store listing.
     */
    private void openWhatsApp() {

        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent =new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp","com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("920000000000")+ "@s.whatsapp.net");//phone number without "+" prefix
            startActivity(sendIntent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket =new Intent(Intent.ACTION_VIEW,uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            this.startActivity(goToMarket);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
     * line means it is installed.
     */
    private boolean whatsappInstalledOrNot(String packageName) {

        PackageManager packageManager = getPackageManager();
        boolean isWhatsappInstalled;

        try {
            packageManager.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isWhatsappInstalled = false;
        }
        return isWhatsappInstalled;
    }


    /**
     * Recursively marks every descendant non-clickable, depth first; disableLLTrue below is the
     * same walk setting clickable back to true.
     */
    private void disableLL(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            (child).setClickable(false);
            if (child instanceof ViewGroup) {
                disableLL((ViewGroup) child);
            }
        }
    }

    private void disableLLTrue(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            (child).setClickable(true);
            if (child instanceof ViewGroup) {
                disableLLTrue((ViewGroup) child);
            }
        }
    }

    /**
     * The 100 ms delay lets layout finish so the hit rectangle has real bounds; the rectangle is
     * in lessonParts' coordinates, which requestChildRectangleOnScreen expects.
     */
    private void scrollToRow(final ScrollView scrollView, final LinearLayout lessonParts, final TextView textViewToShow) {
        scrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Vertical:
                Rect offsetViewBounds = new Rect();
                //hit rectangle in the parent's coordinates
                textViewToShow.getHitRect(offsetViewBounds);
                //scrolls that rectangle into view
                scrollView.requestChildRectangleOnScreen(lessonParts, offsetViewBounds, false);
            }
        }, 100);
    }

    /**
     * Scrolls vertically to the view's accumulated top offset within the ScrollView, even when it
     * is nested several layouts deep.
     */
    private void scrollToView(final ScrollView scrollView, final View view) {

        Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Used to get deep child offset.
     *
     * <p/>
     * 1. We need to scroll to child in scrollview, but the child may not the direct
     * child to scrollview.
     * <p/>
     * 2. So to get correct child position to scroll, we need to iterate
     * through all of its parent views till the main parent.
     *
     * @param mainParent        Main Top parent.
     * @param parent            Parent.
     * @param child             Child.
     * @param accumulatedOffset Accumulated Offset.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        // Example: a view at top 40 inside a layout at top 200 that sits directly in the
        // ScrollView ends with y = 240; recursion stops once the parent equals mainParent, and
        // each parent on the way is cast to ViewGroup.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }


}
