/*
 * Shows the children of the Firebase Realtime Database node Dua as a list and shares the text of
 * one row to WhatsApp. onCreate binds the views and the database reference. onStart attaches a
 * value listener that, on each change, rebuilds courseList and sets a new Kalma_ListView adapter,
 * and onStop detaches that listener, so it exists only while the screen is started. The position
 * field links the list to sendWhatsapp: taps and data updates set it, and sendWhatsapp reads the
 * row at that index.
 */
package dua.kalma.zu.com.user_display;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.Kalma_ListView;
import dua.kalma.zu.com.model_listview.Model;

import java.util.ArrayList;
import java.util.List;

public class Taharat_List extends AppCompatActivity {

    public static final String MONTH_NAMEJAMIA = "MONTH_NAMEJAMIA";
    public static final String MONTHIDJAMIA = "MONTHIDJAMIA";

    TextView tvTitle,tvTitle2;
    String directory_path;
    DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;
    ListView listView;
    TextView tvTitleNo;
    ImageView sendPdf;

    List<Model> courseList;
    private Button btn;

    String RESULTNAME=" ";
    String FILENAME="-";

    private String myString = "hello";


    private Button btnScroll;


    /**
     * Index into courseList that sendWhatsapp reads. It is valid only while it is smaller than the
     * list's size.
     */
    int position;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taharat_list);

        getSupportActionBar().hide();

        tvTitle = findViewById(R.id.tvTile);

        databaseReference = FirebaseDatabase.getInstance().getReference("Dua");
        listView = findViewById(R.id.listViewUpload);

        courseList = new ArrayList<>();
        // keepSynced(true) keeps this node's data in the client's local cache even when no
        // listener is attached, so the list can fill from cache.
        databaseReference.keepSynced(true);

        // A row tap shares that row. The Share button shares the last row tapped, or the first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                position = i;
                sendWhatsapp(view);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is stored so that onStop removes this exact instance. Each onStart creates
        // a new one, and removing it in onStop keeps listeners from piling up across start and
        // stop cycles.
        databaseReference.addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is emptied first. Without
                // this, every update would append another copy of all rows.
                courseList.clear();
                // The rows may have changed, so the Share button goes back to the first.
                position = 0;
                for (DataSnapshot courseSnapShot : dataSnapshot.getChildren()) {

                    // Each child is mapped into a Model by matching field names and added in the
                    // snapshot's order.
                    Model course = courseSnapShot.getValue(Model.class);
                    courseList.add(course);
                }



                // A new adapter is set on every update instead of notifying the old one. It shares
                // courseList with this activity.
                Kalma_ListView adapter = new Kalma_ListView(Taharat_List.this, courseList);
                listView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // After a failed or denied read, the list keeps the rows it last showed.
                Toast.makeText(Taharat_List.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        databaseReference.removeEventListener(valueEventListener);
    }



    /**
     * Draws v onto a new ARGB_8888 bitmap of the given size. Width and height must be positive, or
     * createBitmap throws IllegalArgumentException. Parts of v beyond that size are clipped.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Called from row taps, and its View parameter also lets a layout click attribute call it. It
     * reads the row at position, so with an empty list, before the first data arrives, get throws
     * IndexOutOfBoundsException.
     */
    public void sendWhatsapp(View view) {

        Model model = courseList.get(position);
        DatabaseReference child = databaseReference.push();
        String key = child.getKey();
        String strText = model.getTitle();
        String strDescription = model.getTitleDescription();
        databaseReference.child(key).getKey();
        String blankLine = "\n \n";


        String title = tvTitle.getText().toString();
        // Example: title X, row title A and description B give X, a blank-line spacer, A, the
        // spacer, B, the spacer, then the fixed footer. The asterisks mark bold text in WhatsApp.
        String shareBody = title +blankLine+strText+blankLine + strDescription+"\n \n*Kalma Dua* \n 6 Kalmay, Aur Masnoon Duaen, Sunnaten aur Adaab, Last 10 Surah Mubarak \n" +
                " *Powerd by Example Academy* \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=YOUR_APPLICATION_ID";

        // ACTION_SEND replaces this action below, and the system resolves that action together
        // with the text type.
        Intent myIntent = new Intent(Intent.ACTION_MAIN);

        myIntent.putExtra(Intent.EXTRA_TEXT ,shareBody);
        myIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        myIntent.setPackage("com.whatsapp");

        myIntent.setType("text/plain");
        // startActivity throws ActivityNotFoundException when no installed app matches the package
        // and action.
        try {
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Taharat_List.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must follow the finish that super.onBackPressed performs. It plays anim_right_in
        // for the screen returned to and anim_left_out for this one.
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
    }


}
