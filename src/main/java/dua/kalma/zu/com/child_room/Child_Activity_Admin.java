/*
 * Admin screen that lists, adds, edits and deletes the child topics stored under one home's node
 * in the Firebase 'Child List' tree. The home id and name arrive as intent extras: the id picks
 * the database node and the name fills the header. A value listener attached in onStart and
 * removed in onStop rebuilds courseList and a fresh adapter on every change, so adds, updates and
 * deletes appear through that listener rather than by editing the list here. A tap opens
 * Taharat_List_Admin for that topic, and a long press opens an edit dialog whose fields the update
 * method then reads.
 */
package dua.kalma.zu.com.child_room;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.admin_fragment_home.Taharat_List_Admin;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Child_Activity_Admin extends AppCompatActivity {

    /**
     * Shared with the adapter created in onDataChange, so list positions from clicks index
     * straight into it.
     */
    List<Model> courseList;
    ListView listView;
    /**
     * Ends up pointing at 'Child List/<home id>', and every read, add and update goes through it.
     */
    DatabaseReference databaseReference;
    TextView tvTitle;
    /**
     * Both edit fields are set by whichever dialog was opened last, add or update, and
     * courseUpdate reads them, so it only works after showUpdatedialog has assigned them.
     */
    EditText etTitle;
    EditText etDescription;
    /**
     * Kept so onStop can remove the same listener instance that onStart attached.
     */
    private ValueEventListener valueEventListener;
    /**
     * Extra keys that pass the chosen topic's id and title to Taharat_List_Admin.
     */
    public static final String CHILDIDADMIN = "CHILDIDADMIN";
    public static final String CHILDNAMEADMIN = "CHILDNAMEADMIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_admin);
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List");
        listView = findViewById(R.id.listViewUpload);
        courseList = new ArrayList<>();
        // keepSynced is called on the reference to the whole 'Child List' node, before the field
        // is re-pointed at the home's subnode below.
        databaseReference.keepSynced(true);
        tvTitle = findViewById(R.id.tvTile);




        // Home id and name come from the launching screen under the keys 'HoMEID' and 'HOMENAME',
        // spelled exactly as here.
        Intent i = getIntent();
        final String id2 =i.getStringExtra("HoMEID");
        final  String title =i.getStringExtra("HOMENAME");
        tvTitle.setText(title);
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List").child(id2);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The position matches courseList order because the adapter was built from this
                // same list.
                Model model = courseList.get(position);
                Intent intent = new Intent(Child_Activity_Admin.this, Taharat_List_Admin.class);
                intent.putExtra(CHILDIDADMIN, model.getTitleId());
                intent.putExtra(CHILDNAMEADMIN, model.getTitle());
                startActivity(intent);

                // Called right after startActivity so the slide animation replaces the default
                // transition into the new screen.
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);


            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                Model model = courseList.get(pos);
                showUpdatedialog(model.getTitleId(), model.getTitle(), model.getTitleDescription());

                // Returning true consumes the long press so it does not also fire the item click.
                return true;
            }
        });
    }
    /**
     * Fills the dialog with the current title and description. Both buttons act on titleId and
     * close the dialog afterwards.
     */
    private void showUpdatedialog(final String titleId, String titleName, String titleDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.update_topic_dialog, null);

        builder.setView(dialogView);

        builder.setTitle("Updating\n" + titleName);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etTitle = dialogView.findViewById(R.id.etTitleName);
        etTitle.setText(titleName);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);
        etDescription.setText(titleDetails);

        final Button btnUpdate = dialogView.findViewById(R.id.update);
        Button btnDelete = dialogView.findViewById(R.id.delete);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                courseUpdate(titleId);

                alertDialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDelete(titleId);

                alertDialog.dismiss();
            }
        });

    }

    /**
     * Writes only the title and titleDescription children via updateChildren, leaving any other
     * fields of the topic untouched. The toast appears at once without waiting for the write to
     * finish, and the method always returns true.
     */
    private boolean courseUpdate(String titleId) {

        String title = etTitle.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        HashMap<String, Object> result = new HashMap<>();
        result.put("title", title);
        result.put("titleDescription", description);

        databaseReference.child(titleId).updateChildren(result);

        Toast.makeText(Child_Activity_Admin.this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();
        return true;

    }
    /**
     * Removes the node with this id both directly under 'Child List' and under the current home's
     * node. The value listener then drops it from the list.
     */
    private void courseDelete(String titleId){
        FirebaseDatabase.getInstance().getReference("Child List").child(titleId).setValue(null);




        databaseReference.child(titleId).removeValue();
    }
    /**
     * Takes a View so it can serve as a click handler. Both fields must be non-blank after
     * trimming before a topic is saved.
     */
    public void addTopic(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_topic_dialog, null);

        builder.setView(dialogView);

        builder.setTitle("Add Topic");

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        etTitle = dialogView.findViewById(R.id.etTitleName);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);
        final Button btnAdd = dialogView.findViewById(R.id.btnAdd);

        // The error sound is created per dialog and released when the dialog is dismissed, however
        // it closes.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mp != null) {
                    mp.release();
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank title stops here with a shake, a sound and a field error, and the dialog
                // stays open for correction.
                String name = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    etTitle.startAnimation(shakeError());
                    mp.start();
                    etTitle.setError("This fields can't be blank");
                    return;
                }
                String details = etDescription.getText().toString().trim();

                if (TextUtils.isEmpty(details))
                {
                    etDescription.startAnimation(shakeError());
                    mp.start();
                    etDescription.setError("This fields can't be blank");
                    return;
                }
                if (!TextUtils.isEmpty(name)) {
                    // push() generates a new unique key. It is used as the node name and also
                    // stored in the model as its id, so later clicks can read it back with
                    // getTitleId.
                    String id = databaseReference.push().getKey();
                    Model model = new Model(id,name,details);
                    databaseReference.child(id).setValue(model);
                    Toast.makeText(Child_Activity_Admin.this, "Topic Added", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(Child_Activity_Admin.this, "You should enter a title", Toast.LENGTH_LONG).show();
                }
                // Reached only after both blank checks pass, since each of them returns early.
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Slides the view 10 pixels right and back. CycleInterpolator(7) repeats that swing 7 times
     * within the 500 ms, about 71 ms per cycle.
     */
    public TranslateAnimation shakeError()
    {

        TranslateAnimation shake = new TranslateAnimation(0,10,0,0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @Override
    public void onStart() {
        //attaching value event listener
        super.onStart();
        // A new listener object is made on each start, and the field keeps it for removal in
        // onStop.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //clearing the previous topic list
                courseList.clear();

                //iterating through all the nodes
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    //getting topic
                    Model model = postSnapshot.getValue(Model.class);
                    //adding topic to the list
                    courseList.add(model);
                }

                //creating adapter
                Child_ListView customListAdapter = new Child_ListView(Child_Activity_Admin.this, courseList);
                //attaching adapter to the listview
                listView.setAdapter(customListAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Child_Activity_Admin.this, "Could not load topics: " + databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Firebase delivers the current data once on attach and again after every change below
        // this home, including this screen's own writes.
        databaseReference.addValueEventListener(valueEventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener here stops list rebuilds while the screen is not visible. onStart
        // attaches a new one.
        databaseReference.removeEventListener(valueEventListener);
    }

    @Override
    public void onBackPressed() {
        // Placed after super.onBackPressed, which finishes the activity, so the slide replaces the
        // default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);


    }
}
