/*
 * Drives the admin side under Robolectric: logging in, walking the dashboard's buttons, then
 * adding, editing, opening and deleting records on content screens, and reading the database back
 * to see what was written. A started activity is only recorded, never run, so each test takes the
 * recorded Intent and builds the next screen from it. Dialogs are reached as ShadowDialog's latest
 * dialog, and press idles the main looper after each click so posted work and database callbacks
 * finish before the asserts.
 */
package dua.kalma.zu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.admin_fragment_home.Admin_Kalma_Dua;
import dua.kalma.zu.com.admin_fragment_home.Taharat_List_Admin;
import dua.kalma.zu.com.admin_new_dashboard.Admin_Dash_Kalma;
import dua.kalma.zu.com.admin_new_dashboard.Admin_Dashboared_KalmaDua;
import dua.kalma.zu.com.child_room.Child_Activity_Admin;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The admin login, its menu, the content screens and the topic admin on the database. */
@RunWith(RobolectricTestRunner.class)
public class AdminPanelTest {
    /**
     * Prefix joined with a sub-package and class name to match the class names of started intents.
     */
    private static final String PKG = "dua.kalma.zu.com.";

    @Before
    public void setUp() {
        // Each media source reports a one-second length and no preparation delay; under
        // Robolectric, a screen that sets a player source with no registered info would fail.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void loginOpensTheMenuWhoseEntriesOpenEachAdminScreen() {
        ActivityController<Login_Activity> login = Robolectric.buildActivity(Login_Activity.class).setup();
        EditText name = login.get().findViewById(R.id.etName);
        name.setText("KalmaDua891");
        ((EditText) login.get().findViewById(R.id.etPasword)).setText("<admin-password>");
        // A correct login starts the dashboard, and next takes that recorded intent.
        login.get().findViewById(R.id.login).performClick();
        assertEquals(PKG + "admin_new_dashboard.Admin_Dashboared_KalmaDua", next(login.get()));
        // settingsLogin is read only after the screen is paused and stopped, so the check holds
        // whether the name and password are saved at login or during that lifecycle.
        login.pause().stop();
        SharedPreferences kept = login.get().getSharedPreferences("settingsLogin", Context.MODE_PRIVATE);
        assertEquals("KalmaDua891", kept.getString("etName", null));
        assertEquals("<admin-password>", kept.getString("etPasword", null));

        Activity menu = Robolectric.buildActivity(Admin_Dashboared_KalmaDua.class).setup().get();
        // clickEach walks the view tree breadth first, so the list follows that walk's button
        // order; the null third entry means that button started no activity.
        List<String> opened = clickEach(menu);
        String dash = PKG + "admin_new_dashboard.Admin_Dash_";
        assertEquals(Arrays.asList(dash + "Kalma", dash + "Dua", null, dash + "Sunnat_Adaab", dash + "Azaan_Jawab",
                dash + "Namaz_Janaza", PKG + "admin_fragment_home.Admin_Kalma_Dua",
                PKG + "admin_fragment_home.Home_Fragment_Admin"), opened);
    }

    @Test
    public void wrongPasswordAndBlankNameShowTheirErrors() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        EditText name = login.findViewById(R.id.etName), pasword = login.findViewById(R.id.etPasword);
        name.setText("KalmaDua891");
        pasword.setText("wrong");
        login.findViewById(R.id.login).performClick();
        // With a wrong password, both fields get their errors and the password text turns red.
        assertEquals("Username is incorrect", name.getError().toString());
        assertEquals("Password is incorrect", pasword.getError().toString());
        assertEquals(Color.RED, pasword.getCurrentTextColor());

        name.setText("");
        // Clears the earlier error, so the null check below shows that the blank-name path sets
        // none on the password.
        pasword.setError(null);
        login.findViewById(R.id.login).performClick();
        assertEquals("This fields can't be blank", name.getError().toString());
        assertNull(pasword.getError());
        // No intent was taken from the record before this, so null means neither attempt started a
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void contentScreenAddsEditsOpensAndDeletesAfterTheCode() {
        Admin_Dash_Kalma screen = Robolectric.buildActivity(Admin_Dash_Kalma.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.blog_list);
        TextView count = screen.findViewById(R.id.tvTotalCountdepartment);
        // The click handler is called directly, with null in place of the tapped view.
        screen.addTopic(null);
        Dialog add = ShadowDialog.getLatestDialog();
        press(add, R.id.btnAdd);                            // no title: nothing is saved
        assertEquals("0", count.getText().toString());
        type(add, R.id.etDaroodPak, "Darood");
        type(add, R.id.etRohaniIlajTitle, "Kalma 1");
        type(add, R.id.etRohaniIlaj, "Text");
        type(add, R.id.etRohaniIlajFaida, "Faida");
        press(add, R.id.btnAdd);
        assertEquals("1", count.getText().toString());
        assertEquals("Kalma 1", text(row(list, 0), R.id.tvRohaniTitle));
        assertEquals("Faida", text(row(list, 0), R.id.tvRohaniFaida));
        // Reads back the first record under Six Kalma: the dialog's title is stored under the key
        // rohaniTitle.
        assertEquals("Kalma 1", first("Six Kalma").child("rohaniTitle").getValue());

        // A long press opens the edit dialog, which holds the update and delete buttons used
        // below.
        row(list, 0).performLongClick();
        type(ShadowDialog.getLatestDialog(), R.id.etRohaniIlajTitle, "Kalma One");
        press(ShadowDialog.getLatestDialog(), R.id.update);
        assertEquals("Kalma One", text(row(list, 0), R.id.tvRohaniTitle));

        row(list, 0).performClick();
        // Row 0 opens the first kalma's screen.
        assertEquals(PKG + "offline_kalma_dua.kalmas.KalmaNo1", next(screen));

        row(list, 0).performLongClick();
        press(ShadowDialog.getLatestDialog(), R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The wrong code 71 leaves the count at 1; only 17 deletes, and the same confirm dialog
        // takes the second try.
        type(confirm, R.id.etConfirm, "71");
        press(confirm, R.id.delete);
        assertEquals("1", count.getText().toString());
        type(confirm, R.id.etConfirm, "17");
        press(confirm, R.id.delete);
        assertEquals("0", count.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rowTapAfterADeleteOpensThatRowsOwnRecord() {
        Admin_Dash_Kalma screen = Robolectric.buildActivity(Admin_Dash_Kalma.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.blog_list);
        for (String title : new String[] {"Kalma 1", "Kalma 2", "Kalma 3"}) {
            screen.addTopic(null);
            type(ShadowDialog.getLatestDialog(), R.id.etRohaniIlajTitle, title);
            press(ShadowDialog.getLatestDialog(), R.id.btnAdd);
        }
        // Deletes row 0 through the long-press dialog and the code 17, leaving Kalma 2 and Kalma 3
        // at rows 0 and 1.
        row(list, 0).performLongClick();
        press(ShadowDialog.getLatestDialog(), R.id.delete);
        type(ShadowDialog.getLatestDialog(), R.id.etConfirm, "17");
        press(ShadowDialog.getLatestDialog(), R.id.delete);

        // Each tap must carry the title of the record now in that row: position 0 gives Kalma 2,
        // not the deleted Kalma 1.
        for (int position = 0; position < 2; position++) {
            row(list, position).performClick();
            assertEquals("Kalma " + (position + 2), shadowOf(screen).getNextStartedActivity()
                    .getStringExtra(Admin_Dash_Kalma.ROHANITITLE));
        }
    }

    @Test
    public void topicOpensChildWhichOpensEntriesAndTopicsEditAndDelete() {
        Admin_Kalma_Dua topics = Robolectric.buildActivity(Admin_Kalma_Dua.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.blog_list);
        topics.addTopic(null);
        addTopic("Topic", "About");
        row(list, 0).performClick();
        // The child screen is built from the intent the topic row started, so it gets that
        // intent's extras, and its header then shows the topic title.
        Child_Activity_Admin child = Robolectric.buildActivity(Child_Activity_Admin.class,
                shadowOf(topics).getNextStartedActivity()).setup().get();
        assertEquals("Topic", text(child.findViewById(android.R.id.content), R.id.tvTile));
        child.addTopic(null);
        addTopic("Child", "Part");
        ListView children = child.findViewById(R.id.listViewUpload);
        assertEquals("Child", text(row(children, 0), R.id.tvTitleHome));
        // performItemClick calls the list's item listener for position 0, as a tap on that row
        // would.
        children.performItemClick(row(children, 0), 0, 0);
        Taharat_List_Admin entries = Robolectric.buildActivity(Taharat_List_Admin.class,
                shadowOf(child).getNextStartedActivity()).setup().get();
        assertEquals("Child", text(entries.findViewById(android.R.id.content), R.id.tvTile));
        entries.addTopic(null);
        addTopic("Entry", "Words");
        assertEquals("Words", text(row(entries.findViewById(R.id.listViewUpload), 0), R.id.tvTitleDescription));
        // Records nest by key: topics under Kalma, a topic's children under Child List/ plus the
        // topic key, and a child's entries under Dua/ plus the child key.
        DataSnapshot childNode = first("Child List/" + first("Kalma").getKey());
        assertEquals("Child", childNode.child("title").getValue());
        assertEquals("Entry", first("Dua/" + childNode.getKey()).child("title").getValue());

        row(list, 0).performLongClick();
        type(ShadowDialog.getLatestDialog(), R.id.etTitleName, "Topic 2");
        press(ShadowDialog.getLatestDialog(), R.id.update);
        assertEquals("Topic 2", text(row(list, 0), R.id.tvTitleHome));
        // Unlike on the content screen, this delete needs no code: one press empties the list.
        row(list, 0).performLongClick();
        press(ShadowDialog.getLatestDialog(), R.id.delete);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as posted database callbacks, so the
        // state asserted afterwards is settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; nothing reads it until a button is pressed.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so any work the click posts has run before the caller asserts.
     */
    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void addTopic(String title, String description) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.etTitleName, title);
        type(dialog, R.id.etDescriptionDetails, description);
        press(dialog, R.id.btnAdd);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first record at this path, as a listener of the app would read it. */
    private static DataSnapshot first(String path) {
        // A one-element array, because the anonymous listener can only write through a final
        // local.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires while the looper idles; the iterator then throws if the path holds no
        // records.
        idle();
        return read[0].getChildren().iterator().next();
    }

    private static String next(Activity activity) {
        // Takes the next started intent not yet taken; if none was recorded, the call on null
        // fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lays the list out so its rows are bound, and returns the row at this position. */
    private static View row(ViewGroup list, int position) {
        // Measures and lays the list out at exactly 480 by 1600 so it creates and binds its rows;
        // without this, neither kind of list has rows to find.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // A RecyclerView row is found by adapter position, a ListView row by child index, which
        // equals the position only while the first row is on screen.
        return list instanceof RecyclerView
                ? ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView
                : list.getChildAt(position);
    }

    /** Clicks each button of the screen in turn; lists the class each one started. */
    private static List<String> clickEach(Activity activity) {
        List<String> started = new ArrayList<>();
        // The list doubles as a queue: children are appended while the loop runs, so the walk is
        // breadth first from the content view.
        List<View> views = new ArrayList<>(Arrays.asList(activity.findViewById(android.R.id.content)));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A ViewGroup is only expanded, never clicked, so a clickable container is not counted
            // as a button.
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
            } else if (view instanceof Button) {
                view.performClick();
                // Each click's intent is taken at once, so each entry belongs to the click just
                // before it; null means that click started nothing.
                Intent intent = shadowOf(activity).getNextStartedActivity();
                started.add(intent == null ? null : intent.getComponent().getClassName());
            }
        }
        return started;
    }
}
