/*
 * Exercises list screens and adapters against records written into FirebaseDatabase before each
 * screen starts: the dua list on Taharat_List, the free courses on Free_Course_Offer, and the
 * RegisterList, RegisterList_User and ListView_List adapters. All writes go through the shared
 * root reference db. start builds an activity and then drains the main looper, so the value
 * listeners the screen registered have delivered before any assertion. read subscribes to a path
 * and drains the looper the same way. Shares and course applications are checked through the
 * intents the screens start.
 */
package dua.kalma.zu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.free_course.FreeCourse;
import dua.kalma.zu.com.free_course.Free_Course_Offer;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.ListView_List;
import dua.kalma.zu.com.model_listview.Model;
import dua.kalma.zu.com.model_listview.ModelList;
import dua.kalma.zu.com.registration.Register;
import dua.kalma.zu.com.registration.RegisterList;
import dua.kalma.zu.com.registration.RegisterList_User;
import dua.kalma.zu.com.user_display.Taharat_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The dua list, the free courses and the list adapters, on data seeded into the database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Root reference of the default database instance. Tests write seed records under child paths
     * such as "Dua/a" before starting a screen.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    /**
     * Runs every task queued on the main looper, including listener callbacks posted there, so
     * they have run before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through its full setup lifecycle, then idles so that data delivered
     * after onCreate has reached the views.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no view with this id exists under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the value at path converted to type, or null if nothing was delivered during the
     * idle. The listener stays registered after returning. The AtomicReference is only a holder
     * the anonymous class can set, since a captured local must be effectively final.
     */
    private <T> T read(String path, Class<T> type) {
        AtomicReference<T> value = new AtomicReference<>();
        db.child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get();
    }

    @Test
    public void duaListShowsRowsAndSharesFirstOrTappedRowToWhatsApp() {
        // Two records are stored under keys a and b. The assertions below expect them in key
        // order, so position 1 is "Dua 2".
        db.child("Dua/a").setValue(new Model("a", "Dua 1", "Text 1"));
        db.child("Dua/b").setValue(new Model("b", "Dua 2", "Text 2"));
        Taharat_List screen = start(Taharat_List.class);

        ListView list = screen.findViewById(R.id.listViewUpload);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 1, independent of what
        // the ListView itself has laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Dua 2", text(row, R.id.tvTitle));
        assertEquals("Text 2", text(row, R.id.tvTitleDescription));

        // With no row tapped, Share sends the first record. The expected text is the node name,
        // the title and the text, each followed by "\n \n". Only this prefix is checked, so
        // anything appended after it is not asserted.
        Home_ActivityTest.findText(screen, "Share").performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dua\n \nDua 1\n \nText 1\n"));

        // performItemClick with position 1 and id 1 goes through the list's item click listener,
        // and the next share must then carry the second record.
        list.performItemClick(row, 1, 1);
        sent = shadowOf(screen).getNextStartedActivity();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dua\n \nDua 2\n \nText 2\n"));
    }

    @Test
    public void freeCoursesShowRowsAndTotalAndApplyThroughWhatsApp() {
        // ShadowMediaPlayer needs media info for every source it is asked to play. This provider
        // answers every source with a 1000 ms duration and no preparation delay, so any player the
        // screen creates can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This stored number must come back as the phone query parameter of the apply intent
        // checked further down.
        db.child("WhatsApp/number").setValue("923001234567");
        db.child("FreeCourse/c1").setValue(new FreeCourse("c1", "1 May", "Course 1", "1 month", "9 am", "All"));
        db.child("FreeCourse/c2").setValue(new FreeCourse("c2", "2 May", "Course 2", "2 months", "10 am", "Girls"));
        Free_Course_Offer screen = start(Free_Course_Offer.class);

        // tvTotal shows the number of course records as text, so two seeded children give "2".
        // While courses exist, the no-course label must be GONE.
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals(View.GONE, screen.findViewById(R.id.tvDisplayNoCourse).getVisibility());
        RecyclerView list = screen.findViewById(R.id.blog_list);
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so this relies on both rows having been bound by the time start has idled.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Course 2", text(row, R.id.tvListCourseName));
        assertEquals("Girls", text(row, R.id.tvOnlyFor));

        // The row's apply icon opens a dialog prefilled with the course name. Its root view is
        // reached through one of its child views, because ShadowDialog hands back the Dialog
        // rather than its view. Applying with an empty name must set an error on the name field
        // and start nothing.
        row.findViewById(R.id.imageApply).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tvCoursename).getRootView();
        assertEquals("Course 2", text(dialog, R.id.tvCoursename));
        EditText name = dialog.findViewById(R.id.etName);
        dialog.findViewById(R.id.imageApply).performClick();
        assertNotNull(name.getError());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With a name entered, apply sends a VIEW intent aimed at WhatsApp. Its URI carries the
        // stored number as phone and a text holding the course name, the applicant's name and the
        // app_name string.
        name.setText("Ali");
        dialog.findViewById(R.id.imageApply).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getData();
        assertEquals("923001234567", uri.getQueryParameter("phone"));
        String message = uri.getQueryParameter("text");
        assertTrue(message.contains("Course 2") && message.contains("Ali") && message.contains(screen.getString(R.string.app_name)));

        // Removing the whole FreeCourse node must drive the count to zero: the total reads "0" and
        // the no-course label is visible again. This shows the screen follows later changes, not
        // only the first load.
        db.child("FreeCourse").removeValue();
        idle();
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDisplayNoCourse).getVisibility());
    }

    @Test
    public void adaptersFillRowsFromDatabaseRecords() {
        // Each field is stored with its own name as its value, so every bound view can be checked
        // against the field list alone. fields[i] pairs with views[i], so the two arrays must stay
        // in step and equal in length.
        String[] fields = {"studentName", "fatherName", "dob", "age", "gender", "education", "religious",
                "countryName", "cityName", "language", "courseName", "classTime", "contactNo", "submitDate",
                "suggestMessage", "officeUse", "pendingDate", "updateMessage", "tvUnread"};
        int[] views = {R.id.tvListStudentName, R.id.tvListFatherName, R.id.tvListDOBGet, R.id.tvListStudentAge,
                R.id.tvListGenderType, R.id.tvListEducationGet, R.id.tvListReligiousGet, R.id.tvListCountryName,
                R.id.tvListCityName, R.id.tvListLanguage, R.id.tvListCourseName, R.id.tvListClassTime,
                R.id.tvListContactNumber, R.id.tvListSubmitDate, R.id.tvListTextHint, R.id.tvListOfficeUse,
                R.id.tvListPendingTime, R.id.tvListUpdateMessage, R.id.tvUnread};
        // The record is written as a plain map rather than as a Register, so read must rebuild a
        // Register from the stored children.
        Map<String, Object> record = new HashMap<>();
        for (String field : fields) {
            record.put(field, field);
        }
        db.child("Registration/r1").setValue(record);
        db.child("List/l1").setValue(new ModelList("l1", "Title 1", "Description 1", "Details 1"));
        // Home_Activity only provides a real context for inflating rows; the adapters are driven
        // directly, with a throwaway ListView as parent.
        Activity activity = start(Home_Activity.class);
        ListView parent = new ListView(activity);

        Register register = read("Registration/r1", Register.class);
        // Both registration adapters must bind all nineteen fields of a one-element list to the
        // same view ids.
        for (ArrayAdapter<Register> adapter : Arrays.asList(new RegisterList(activity, Collections.singletonList(register)),
                new RegisterList_User(activity, Collections.singletonList(register)))) {
            View row = adapter.getView(0, null, parent);
            for (int i = 0; i < fields.length; i++) {
                assertEquals(fields[i], text(row, views[i]));
            }
        }
        // ListView_List must bind the title, description and details of a ModelList to three
        // separate views.
        View row = new ListView_List(activity, Collections.singletonList(read("List/l1", ModelList.class))).getView(0, null, parent);
        assertEquals("Title 1", text(row, R.id.tvTitle));
        assertEquals("Description 1", text(row, R.id.tvTitleDescription));
        assertEquals("Details 1", text(row, R.id.tvDescription));
    }
}
