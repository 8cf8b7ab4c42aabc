/*
 * Tests the offline reading screens. Each record screen must show the Rohani record stored at its
 * node and key, each menu entry must start its screen, and the dua and sunnat screens copy text,
 * share to WhatsApp and open the Istikhara app or its store page. showRecord writes the record,
 * builds the screen and idles the main looper, so the screen's listener has filled its four text
 * views before the checks. Entries are found by their visible text through
 * Home_ActivityTest.findText, and each click is paired with one read of the next started intent.
 */
package dua.kalma.zu.com.offline_kalma_dua;

import static dua.kalma.zu.com.Home_ActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dua.kalma.zu.com.admin_new_dashboard.Rohani;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan_Aur_Jawab;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan_Jawab_Activity;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Fajar_Azaan;
import dua.kalma.zu.com.offline_kalma_dua.duas.DuaNo1;
import dua.kalma.zu.com.offline_kalma_dua.duas.Dua_Activity;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo1;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo2;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Balig_Mard_Aurat_Ki_Dua;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Nabalig_Larkey_Ki_Dua;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Nabalig_Larki_Ki_Dua;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Namaz_Janaza_Activity;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.ZroriMasail_Janaza;
import dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab.SunnatNo2;
import dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab.Sunnaten_Adaab;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * Package name of the Istikhara app, which the sunnat screen either launches or looks up in
     * the store.
     */
    private static final String ISTIKHARA = "com.zahrauniversity.istikharaonline";

    /** Writes a record at node/key as the admin screens do, starts the screen and lets the data arrive. */
    private static <T extends Activity> T showRecord(Class<T> screen, String node, String key) {
        // Each field value is the node name plus a role word. This lets the assertions tell which
        // view received which field and which node the screen read from.
        FirebaseDatabase.getInstance().getReference().child(node).child(key)
                .setValue(new Rohani(key, node + " darood", node + " title", node + " ilaj", node + " amal"));
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void duaShowsItsRecordCopiesTextsAndSharesThemToWhatsapp() {
        DuaNo1 dua = showRecord(DuaNo1.class, "Duaen", "-M7O0A3PEmgruY5HEZtD");
        assertEquals("Duaen darood", text(dua, R.id.tvDaroodPak));
        assertEquals("Duaen title", text(dua, R.id.tvRohaniTitle));
        assertEquals("Duaen ilaj", text(dua, R.id.tvRohaniIlaj));
        assertEquals("Duaen amal", text(dua, R.id.tvRohaniFaida));

        // Tapping the view that shows the ilaj text must put that text on the clipboard and show
        // the "Text Copied" toast.
        findText(dua, "Duaen ilaj").performClick();
        ClipboardManager clipboard = (ClipboardManager) dua.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Duaen ilaj", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        dua.findViewById(R.id.shareToFriend).performClick();
        Intent share = shadowOf(dua).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
        // The shared text is the darood, the label of RohaniIlajClick, the title, the ilaj and the
        // amal, each followed by "\n \n". Only this prefix is compared, so text appended after it
        // is not asserted.
        String expected = "Duaen darood\n \n" + text(dua, R.id.RohaniIlajClick)
                + "\n \nDuaen title\n \nDuaen ilaj\n \nDuaen amal\n \n";
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT).substring(0, expected.length()));

        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent. Nothing is registered for the WhatsApp package, so the
        // second share must fall back to the not-installed toast.
        shadowOf(dua.getApplication()).checkActivities(true);  // no WhatsApp on this device
        dua.findViewById(R.id.shareToFriend).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFamilyShowsTheRecordAtItsKey() {
        // Each row pairs a screen with the node and key it is expected to read. Every family uses
        // the same four view ids.
        Object[][] screens = {
                {KalmaNo1.class, "Six Kalma", "-M7NGBCbG8rtt29VqIW8"},
                {KalmaNo2.class, "Six Kalma", "-M7NuwmOR5_vEaxhrfIy"},
                {SunnatNo2.class, "Sunnat Adaab", "-M7RMpSg_HobM6uFWj3A"},
                {ZroriMasail_Janaza.class, "Namaz Janaza", "-M7Rcgu6e1bzBgYJ7elq"},
                {Azaan.class, "Azaan Jawab", "-M7RdfBvhE-n8aLE4jVQ"},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked; each first column must hold an Activity class.
            Activity activity = showRecord((Class<? extends Activity>) screen[0], (String) screen[1], (String) screen[2]);
            assertEquals(screen[1] + " darood", text(activity, R.id.tvDaroodPak));
            assertEquals(screen[1] + " title", text(activity, R.id.tvRohaniTitle));
            assertEquals(screen[1] + " ilaj", text(activity, R.id.tvRohaniIlaj));
            assertEquals(screen[1] + " amal", text(activity, R.id.tvRohaniFaida));
        }
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        // Each row lists a menu screen, the visible text of one of its entries, and the activity
        // that entry must start.
        Object[][] menus = {
                {Namaz_Janaza_Activity.class, "Zroori Masail", ZroriMasail_Janaza.class},
                {Namaz_Janaza_Activity.class, "Nabalig Larki Ki Dua", Nabalig_Larki_Ki_Dua.class},
                {Namaz_Janaza_Activity.class, "Nabalig Larkey Ki Dua", Nabalig_Larkey_Ki_Dua.class},
                {Namaz_Janaza_Activity.class, "Balig Mard Aurat Ki Dua", Balig_Mard_Aurat_Ki_Dua.class},
                {Azaan_Jawab_Activity.class, "Azaan", Azaan.class},
                {Azaan_Jawab_Activity.class, "Fajar Azaan", Fajar_Azaan.class},
                {Azaan_Jawab_Activity.class, "Azaan Aur Jawab", Azaan_Aur_Jawab.class},
        };
        for (Object[] entry : menus) {
            Activity menu = Robolectric.buildActivity((Class<? extends Activity>) entry[0]).setup().get();
            findText(menu, (String) entry[1]).performClick();
            assertEquals(((Class<?>) entry[2]).getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // The numbered menus: entry N opens screen N.
        Activity duas = Robolectric.buildActivity(Dua_Activity.class).setup().get();
        Activity sunnats = Robolectric.buildActivity(Sunnaten_Adaab.class).setup().get();
        // One loop checks Dua entries 1 to 42 and Sunnat entries 1 to 23. The expected class name
        // is built from the package of DuaNo1 or SunnatNo2, so "Dua 7" must start DuaNo7 in that
        // package.
        for (int i = 1; i <= 42; i++) {
            findText(duas, "Dua " + i).performClick();
            assertEquals(DuaNo1.class.getPackage().getName() + ".DuaNo" + i,
                    shadowOf(duas).getNextStartedActivity().getComponent().getClassName());
            if (i <= 23) {
                findText(sunnats, "Sunnat " + i).performClick();
                assertEquals(SunnatNo2.class.getPackage().getName() + ".SunnatNo" + i,
                        shadowOf(sunnats).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void istikharaOpensTheAppWhenInstalledElseItsStorePage() {
        // With no activity registered for the Istikhara package, the click must fall back to a
        // VIEW intent on the store's details URI for that package.
        Activity sunnat = showRecord(SunnatNo2.class, "Sunnat Adaab", "-M7RMpSg_HobM6uFWj3A");
        findText(sunnat, "Istikhara").performClick();
        Intent store = shadowOf(sunnat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + ISTIKHARA, store.getDataString());

        // Registers an activity for the package with a MAIN/LAUNCHER filter, so the package
        // manager can produce a launch intent for it. The same click must then start that
        // component directly.
        ComponentName app = new ComponentName(ISTIKHARA, ISTIKHARA + ".Main");
        shadowOf(sunnat.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(sunnat.getPackageManager()).addIntentFilterForActivity(app, launcher);
        findText(sunnat, "Istikhara").performClick();
        assertEquals(app, shadowOf(sunnat).getNextStartedActivity().getComponent());
    }
}
