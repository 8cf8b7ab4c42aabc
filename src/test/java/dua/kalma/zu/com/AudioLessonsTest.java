/*
 * Checks the home screen's lesson and quiz screens under Robolectric, building each next screen
 * from the intent a tap recorded. Audio is simulated: every clip reports one second, every player
 * created is kept in players, and finishClip runs the looper one second so the playing clip ends.
 * Players are found by their raw resource id, newest first, so assertions see the player the
 * latest tap made. Quiz and result checks read the counter text, the dialogs and the result
 * intent's extras.
 */
package dua.kalma.zu.com;

import static dua.kalma.zu.com.Home_ActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.duaen.Duaen_2021;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Chatta_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Kalma_Dua;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Pehla_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.QuizActivity_Kalma1;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.ResultActivity;
import dua.kalma.zu.com.new_design_2021.namaz_and_janaza.Namaz_And_Janaza;
import dua.kalma.zu.com.new_design_2021.namaz_and_janaza.QuizActivity_Namaz23;
import dua.kalma.zu.com.offline_kalma_dua.last_ten_surah.Last_Ten_Surah;
import dua.kalma.zu.com.offline_kalma_dua.last_ten_surah.Surah_Feel;
import dua.kalma.zu.com.offline_kalma_dua.namaz.Namaz_Activity;

/**
 * From the home screen: lesson words played one by one and in turn, surah counters
 * kept across starts, and a quiz run through to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioLessonsTest {

    /**
     * Every player made during a test, in creation order; player scans it from the end.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // What the device's decoder would answer: every clip lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player as it is created, so a clip can later be found by its source
        // resource id.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void kalmaLessonPlaysTappedWordAndAllWordsInTurn() {
        Activity lesson = follow(follow(home(), "Kalma Dua", Kalma_Dua.class), "Pehla Kalma", Pehla_Kalma.class);
        // Tapping the word tagged 2 plays p1_02; play-all plays p1_tayab for word 0, then p1_01
        // for word 1.
        checkLesson(lesson, 2, R.raw.p1_02, R.color.bg_black, new int[]{R.raw.p1_tayab, R.raw.p1_01},
                R.color.color_text_light, R.drawable.ic_baseline_pause_circle_outline_24);
    }

    @Test
    public void namazLessonPlaysTappedWordAndAllWordsInTurnAndOpensItsQuiz() {
        Activity menu = follow(home(), "Namaz and Janaza", Namaz_And_Janaza.class);
        Activity lesson = follow(menu, "Namaz", Namaz_Activity.class);
        // The namaz lesson tints tapped and played words alike in green_end and shows a different
        // pause icon.
        checkLesson(lesson, 3, R.raw.tasmiya, R.color.green_end, new int[]{R.raw.takbeer_tehrima, R.raw.sana},
                R.color.green_end, R.drawable.ic_pause_circle_outline_black_24dp);
        // The lesson's Quiz button opens the namaz quiz.
        follow(lesson, "Quiz", QuizActivity_Namaz23.class);
    }

    @Test
    public void eachLineOfTheSixthKalmaAndOfTheDuasPlaysItsOwnClip() {
        Activity kalma = follow(follow(home(), "Kalma Dua", Kalma_Dua.class), "Chatta Kalma", Chatta_Kalma.class);
        // Word tags start at 0 while dua clips are numbered from 1, so the dua tagged 19 plays
        // dua_20; the sixth kalma's tag 9 plays p6_09.
        word(kalma, 9).performClick();
        assertTrue(player(R.raw.p6_09).isPlaying());
        Activity duas = follow(home(), "Duaen 2021", Duaen_2021.class);
        word(duas, 19).performClick();
        assertTrue(player(R.raw.dua_20).isPlaying());
    }

    @Test
    public void surahCountersAdvanceAndAreKeptOnStop() {
        Activity menu = follow(home(), "Last Ten Surah", Last_Ten_Surah.class);
        findText(menu, "Surah Feel").performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityController<Surah_Feel> controller = Robolectric.buildActivity(Surah_Feel.class, intent).setup();
        Activity surah = controller.get();
        // A fresh screen with nothing saved shows a full counter of 0.
        assertEquals("0", text(surah, R.id.tvFull));

        playAll(surah);
        assertEquals("Playing...", text(surah, R.id.playTvDisplay));
        // Two one-second idles end two clips of the play-all, taking the full counter to 2.
        finishClip();
        finishClip();
        assertEquals("2", text(surah, R.id.tvFull));
        word(surah, 3).performClick();
        assertEquals("3", text(surah, R.id.tvSingle));

        // Stopping writes the counters to the SETTINGS_28 preferences; mode 0 is MODE_PRIVATE.
        controller.pause().stop();
        assertEquals("2", surah.getSharedPreferences(Surah_Feel.SETTINGS_28, 0).getString("FULL", null));
        // A second screen built from the same intent reads both counters back.
        Activity again = Robolectric.buildActivity(Surah_Feel.class, intent).setup().get();
        assertEquals("2", text(again, R.id.tvFull));
        assertEquals("3", text(again, R.id.tvSingle));
    }

    @Test
    public void quizCountsPicksAndMissesThroughToTheResult() {
        Activity lesson = follow(follow(home(), "Kalma Dua", Kalma_Dua.class), "Pehla Kalma", Pehla_Kalma.class);
        Activity quiz = follow(lesson, "Quiz", QuizActivity_Kalma1.class);
        TextView counter = quiz.findViewById(R.id.questionCounter);
        // The first kalma's quiz has four questions, so the counter starts at 1/4.
        assertEquals("1/4", counter.getText().toString());

        option(quiz, R.id.option_3);                        // right
        assertBackground(R.drawable.option_right, quiz, R.id.option_3);
        option(quiz, R.id.option_1);                        // a second tap scores nothing
        quiz.findViewById(R.id.nextBtn).performClick();
        option(quiz, R.id.option_1);                        // wrong: the right option is shown too
        assertBackground(R.drawable.option_wrong, quiz, R.id.option_1);
        assertBackground(R.drawable.option_right, quiz, R.id.option_2);
        quiz.findViewById(R.id.nextBtn).performClick();

        // Nothing in this test has opened a dialog before the third question's timer runs out.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);  // no pick: a miss, and the time-up dialog
        // Tapping OK moves on to the fourth question.
        tapInDialog("OK");
        assertEquals("4/4", counter.getText().toString());
        option(quiz, R.id.option_1);                        // right
        quiz.findViewById(R.id.nextBtn).performClick();
        // Next on the last question opens a dialog; its button is found by this exact text, and
        // tapping it starts the result screen.
        tapInDialog("\u0686\u06cc\u06a9 \u0631\u0632\u0644\u0679");

        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Two right (questions 1 and 4), one wrong (question 2) and one missed (question 3) out of
        // 4, so 2 of 4 shows 50%.
        assertEquals(2, result.getIntExtra("correct", -1));
        assertEquals(1, result.getIntExtra("wrong", -1));
        assertEquals(1, result.getIntExtra("missed", -1));
        assertEquals(4, result.getIntExtra("total", -1));
        assertEquals("50%", text(Robolectric.buildActivity(ResultActivity.class, result).setup().get(),
                R.id.results_percent));
    }

    @Test
    public void quizTimerStopsWithTheScreen() {
        // The screen is created and destroyed before its 31 seconds can pass, so no time-up dialog
        // may appear afterwards.
        Robolectric.buildActivity(QuizActivity_Kalma1.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resultPlaysThePassSoundAboveSeventyPercentOnly() {
        // 7 of 10 is exactly 70% and plays the fail sound, while 5 of 7 is about 71% and plays the
        // pass sound, so the pass mark is strictly above 70%.
        assertResultSound(7, 3, R.raw.result_fail, R.raw.result_pass);   // 70 %
        assertResultSound(5, 2, R.raw.result_pass, R.raw.result_fail);   // 71 %
    }

    private void assertResultSound(int correct, int wrong, int played, int silent) {
        // Clears the list so player sees only this result screen's players.
        players.clear();
        Intent intent = new Intent().putExtra("correct", correct).putExtra("wrong", wrong)
                .putExtra("missed", 0).putExtra("total", correct + wrong);
        Robolectric.buildActivity(ResultActivity.class, intent).setup();
        // Two seconds let the result sound start; the silent sound is looked up too, so the screen
        // must have made a player for each.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(player(played).isPlaying());
        assertFalse(player(silent).isPlaying());
    }

    /**
     * A tapped word plays its clip and is tinted; play-all starts the first clip with the pause
     * icon, and a finished clip moves the tint and the playing on to the next word.
     */
    private void checkLesson(Activity lesson, int tag, int tappedRaw, int tapTint, int[] firstRaws, int playTint,
                             int pauseIcon) {
        // Words are tagged with the string of their index within parentLayout.
        word(lesson, tag).performClick();
        assertTrue(player(tappedRaw).isPlaying());
        assertTint(tapTint, word(lesson, tag));
        // Ends the tapped clip so play-all starts with nothing playing.
        finishClip();

        ImageView playPause = playAll(lesson);
        assertEquals(pauseIcon, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertTrue(player(firstRaws[0]).isPlaying());
        assertTint(playTint, word(lesson, 0));
        finishClip();
        // A finished word's tint goes back to white.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                word(lesson, 0).getBackground().getColorFilter());
        assertTrue(player(firstRaws[1]).isPlaying());
        assertTint(playTint, word(lesson, 1));

        playAll(lesson);                                    // pause, then play on as a device would
        // EMULATE makes each player answer calls made in a wrong state as a device's player does,
        // rather than by Robolectric's default, so resuming is checked under device rules.
        for (MediaPlayer player : players) {
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }
        playAll(lesson);
        // Resuming carries on with word 1's clip rather than starting again at word 0.
        assertTrue(player(firstRaws[1]).isPlaying());
    }

    private static Activity home() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    /** Taps the view showing the text and builds the screen it started, which must be of the class. */
    private static Activity follow(Activity from, String text, Class<? extends Activity> screen) {
        findText(from, text).performClick();
        // The tap is only recorded; the intent is checked and then used to build the screen, so
        // its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void option(Activity quiz, int id) {
        quiz.findViewById(id).performClick();
    }

    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing.
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the play/pause icon and returns it. */
    private static ImageView playAll(Activity lesson) {
        ArrayList<View> found = new ArrayList<>();
        // The icon keeps a content description matching Play while paused and while playing, and
        // the first match is tapped.
        lesson.getWindow().getDecorView().findViewsWithText(found, "Play", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        return (ImageView) found.get(0);
    }

    private static TextView word(Activity lesson, int tag) {
        // Looks the word up by its string tag under parentLayout; a missing tag gives null.
        return lesson.findViewById(R.id.parentLayout).findViewWithTag(String.valueOf(tag));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the playing clip run to its end. */
    private static void finishClip() {
        // One second matches the clip length set in setUp, so the playing clip reaches its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The newest player made for the clip. */
    private MediaPlayer player(int raw) {
        // Scans newest first and returns null when no player has that source.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (shadowOf(players.get(i)).getSourceResId() == raw) return players.get(i);
        }
        return null;
    }

    private static void assertTint(int colour, View word) {
        // Tints are compared as MULTIPLY colour filters on the word's background.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(word.getContext(), colour), PorterDuff.Mode.MULTIPLY),
                word.getBackground().getColorFilter());
    }

    private static void assertBackground(int drawable, Activity activity, int id) {
        // Compares the resource id the background drawable was created from.
        assertEquals(drawable, shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId());
    }
}
