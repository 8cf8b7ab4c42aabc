/*
 * Checks that the launch intent of the app resolves to Home_Activity, that each labelled button on
 * that home screen starts the activity paired with it in ENTRIES, and that two screens show their
 * titled layouts. findText walks the view tree depth first to find a button by its visible text,
 * and it is public static so the other test classes reuse it. Each click is checked by taking the
 * next started intent from the Robolectric shadow, so entries are handled as one click followed by
 * one read.
 */
package dua.kalma.zu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dua.kalma.zu.com.card_room.Kalma_Card;
import dua.kalma.zu.com.free_course.Free_Course_Offer;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;
import dua.kalma.zu.com.new_design_2021.azan_jawab.Azaan_Jawabat;
import dua.kalma.zu.com.new_design_2021.duaen.Duaen_2021;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Kalma_Dua;
import dua.kalma.zu.com.new_design_2021.namaz_and_janaza.Namaz_And_Janaza;
import dua.kalma.zu.com.new_design_2021.ramdhan.Ramdhan;
import dua.kalma.zu.com.offline_kalma_dua.Six_Kalmas_Activity;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan_Jawab_Activity;
import dua.kalma.zu.com.offline_kalma_dua.duas.Dua_Activity;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo1;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo2;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo3;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo4;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo5;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo6;
import dua.kalma.zu.com.offline_kalma_dua.last_ten_surah.Last_Ten_Surah;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Namaz_Janaza_Activity;
import dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab.Sunnaten_Adaab;
import dua.kalma.zu.com.user_display.Taharat_List;

/**
 * The Robolectric runner gives each test a simulated Android application built from the app's
 * manifest and resources, so activities can be created and the intents they start can be inspected
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {

    /** Each entry of the home: its button's text and the screen it opens. */
    private static final Object[][] ENTRIES = {
            {"Duaen", Dua_Activity.class},
            {"Sunnaten Adaab", Sunnaten_Adaab.class},
            {"Namaz Janaza", Namaz_Janaza_Activity.class},
            {"Azaan Jawab", Azaan_Jawab_Activity.class},
            {"Kalma Card", Kalma_Card.class},
            {"Kalma Dua", Kalma_Dua.class},
            {"Six Kalmas", Six_Kalmas_Activity.class},
            {"Duaen 2021", Duaen_2021.class},
            {"Ramdhan", Ramdhan.class},
            {"Azaan Jawabat", Azaan_Jawabat.class},
            {"Namaz and Janaza", Namaz_And_Janaza.class},
            {"Last Ten Surah", Last_Ten_Surah.class},
            {"Dua List", Taharat_List.class},
            {"Free Courses", Free_Course_Offer.class},
            {"Kalma No1", KalmaNo1.class},
            {"Kalma No2", KalmaNo2.class},
            {"Kalma No3", KalmaNo3.class},
            {"Kalma No4", KalmaNo4.class},
            {"Kalma No5", KalmaNo5.class},
            {"Kalma No6", KalmaNo6.class},
            {"Notification", NotificationView.class},
            {"Admin Login", Login_Activity.class},
    };

    /** The shown view whose text is {@code text}, searched from the activity's content. */
    public static TextView findText(Activity activity, String text) {
        // The search starts at the android.R.id.content frame, the parent of the layout the
        // activity sets, and covers only views beneath it. The test fails with the missing text
        // unless a match exists and isShown, which requires the view and all its ancestors to be
        // visible and attached.
        TextView found = findText(activity.findViewById(android.R.id.content), text);
        assertTrue("no view shows \"" + text + "\"", found != null && found.isShown());
        return found;
    }

    /**
     * Depth-first, pre-order search. A view matches when it is a TextView (buttons included, since
     * Button extends TextView) whose text equals the string character for character; contentEquals
     * compares against any CharSequence, so styled text matches too. Children are tried in index
     * order and the first match is returned, so if two views show the same text the earlier one
     * wins even when it is hidden, and the caller's isShown check then fails. Returns null when
     * nothing matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void launcherOpensHomeWhoseEntriesStartTheirScreens() {
        // The package manager resolves the MAIN/LAUNCHER activity declared in the manifest, as a
        // home launcher would. A null result would fail on the next line with a
        // NullPointerException rather than an assertion message.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Home_Activity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its layout is attached and isShown can be true. The launch intent is passed so the home
        // receives the same intent a launcher sends.
        Activity home = Robolectric.buildActivity(Home_Activity.class, launch).setup().get();
        // Each click must be followed by exactly one getNextStartedActivity, which removes that
        // intent from the queue. If a button started nothing, the call returns null and
        // getComponent throws. If a button started two screens, the extra one would be read as the
        // result of the next entry. For example, clicking "Kalma Card" must leave Kalma_Card's
        // name at the head of the queue.
        for (Object[] entry : ENTRIES) {
            findText(home, (String) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void kalmaCardAndNotificationShowTheirLayouts() {
        // No database records are written first, so each text must be shown by the screen's own
        // layout as soon as setup finishes.
        findText(Robolectric.buildActivity(Kalma_Card.class).setup().get(), "Kalma Card");
        findText(Robolectric.buildActivity(NotificationView.class).setup().get(), "Notification");
    }
}
