/*
 * Admin screen for one child node under the Dua database path, chosen by the CHILDIDADMIN extra,
 * that lists that node's entries and lets them be added, edited and deleted. onCreate resolves the
 * node. onStart attaches a value listener that rebuilds courseList and a fresh adapter on every
 * change, and onStop detaches it. A long press on a row opens showUpdatedialog, whose buttons call
 * courseUpdate or courseDelete, while addTopic opens a separate dialog that pushes a new Model.
 * The two dialogs share the etTitle and etDescription fields, so courseUpdate reads whichever
 * dialog assigned them last.
 */
package dua.kalma.zu.com.admin_fragment_home;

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

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.Kalma_ListView;
import dua.kalma.zu.com.model_listview.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Taharat_List_Admin extends AppCompatActivity {

    ListView listView;
    TextView tvTitle;
    /**
     * Holds the rows in display order. It is rebuilt on every database change and is also indexed
     * by the long-click handler, so its positions line up with the list view's positions.
     */
    List<Model> courseList;

    DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    EditText etTitle;
    EditText etDescription;
    EditText etDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taharat_list_admin);

        // keepSynced below is applied to this root Dua reference. The field is then replaced by
        // the child reference before any listener attaches, so all reads and writes go to the
        // child node.
        databaseReference = FirebaseDatabase.getInstance().getReference("Dua");


        //getting views
        listView = findViewById(R.id.listViewUpload);

        //list to store course details
        courseList = new ArrayList<>();

        //keeping the data synced locally
        databaseReference.keepSynced(true);

        tvTitle = findViewById(R.id.tvTile);

        Intent intent = getIntent();
        // Key of the child under Dua that this screen edits; CHILDNAMEADMIN only supplies the
        // heading text.
        String id = intent.getStringExtra("CHILDIDADMIN");
        String title = intent.getStringExtra("CHILDNAMEADMIN");

        tvTitle.setText(title);

        // Firebase reference to dependent child dua
        databaseReference = FirebaseDatabase.getInstance().getReference("Dua").child(id);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //showing the update / delete dialog
                Model model = courseList.get(position);

                // Passes the tapped entry's key and its current values; the key is what the update
                // and delete calls address.
                showUpdatedialog(model.getTitleId(), model.getTitle(), model.getTitleDescription());
                return true;
            }
        });

    }

    /**
     * Builds the edit dialog pre-filled with the entry's values and points the shared EditText
     * fields at its inputs, which courseUpdate reads when Update is pressed. Both buttons close
     * the dialog right after their write is issued.
     */
    private void showUpdatedialog(final String titleId, String title, String titleDescription) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Taharat_List_Admin.this);
        LayoutInflater inflaterManager = getLayoutInflater(); // convert an XML DOM into a tree of View objects entered in a Layout
        final View view = inflaterManager.inflate(R.layout.update_topic_dialog, null);// no parent view
        builder.setView(view);
        builder.setTitle("Updating\n" + title);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        etTitle = view.findViewById(R.id.etTitleName);
        etTitle.setText(title);

        etDescription = view.findViewById(R.id.etDescriptionDetails);
        etDescription.setText(titleDescription);

        Button update = view.findViewById(R.id.update);
        Button delete = view.findViewById(R.id.delete);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseUpdate(titleId);

                alertDialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                courseDelete(titleId);

                alertDialog.dismiss();
            }
        });

    }

    /**
     * Writes only title and titleDescription through updateChildren, so any other stored fields of
     * the entry, such as its key, are kept. The toast appears as soon as the write is issued,
     * without waiting for the server.
     */
    private boolean courseUpdate(String id) {

        //getting updating value
        String title = etTitle.getText().toString().trim();
        String titleDescription = etDescription.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("titleDescription", titleDescription);

        databaseReference.child(id).updateChildren(map);

        Toast.makeText(this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();

        return true;
    }

    /**
     * Removes two nodes with the same key: one directly under Dua and one under the current child.
     * Both setValue(null) and removeValue delete the node with everything below it.
     */
    private void courseDelete(String id) {

        FirebaseDatabase.getInstance().getReference("Dua").child(id).setValue(null);

        databaseReference.child(id).removeValue();
    }

    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Taharat_List_Admin.this);
        LayoutInflater inflaterManager = getLayoutInflater(); // convert an XML DOM into a tree of View objects entered in a Layout
        final View view1 = inflaterManager.inflate(R.layout.add_topic_dialog, null);
        builder.setView(view1);
        builder.setTitle("Add Topic");

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        etTitle = view1.findViewById(R.id.etTitleName);
        etDescription = view1.findViewById(R.id.etDescriptionDetails);
        Button add = view1.findViewById(R.id.btnAdd);

        // One player is created per opened dialog and the dismiss listener releases it. The null
        // check covers create returning null when the sound cannot be loaded.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mp != null) {
                    mp.release();
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString().trim();

                // The text is trimmed first, so a title made only of spaces counts as blank. The
                // early return keeps the dialog open for another try.
                if (TextUtils.isEmpty(title)) {
                    etTitle.startAnimation(shakeError());
                    mp.start();

                    etTitle.setError("This fields can't be blank");

                    return;
                }

                // The description may be empty and is saved as entered. push().getKey() below
                // makes a new unique key on the client, which becomes both the node name and the
                // model's id.
                String titleDescription = etDescription.getText().toString().trim();

                if (!TextUtils.isEmpty(title)) {
                    //getting a unique id using push().getKey for the dua
                    String id = databaseReference.push().getKey();

                    //creating a dua with title and nullable description
                    Model model = new Model(id, title, titleDescription);

                    //saving the dua to firebase database
                    databaseReference.child(id).setValue(model);

                    Toast.makeText(Taharat_List_Admin.this, "Topic Added", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(Taharat_List_Admin.this, "You should enter a title", Toast.LENGTH_LONG).show();
                }

                alertDialog.dismiss();
            }
        });
    }

    // Shake animation
    public TranslateAnimation shakeError() {
        // Moves the view from 0 to 10 pixels along x. CycleInterpolator(7) turns that into 7
        // back-and-forth swings within 500 ms, about 71 ms each.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500); // how long does the animation take in milliseconds
        shake.setInterpolator(new CycleInterpolator(7)); // animation repeat
        return shake;
    }

    @Override
    public void onStart() {
        // The listener is kept in valueEventListener so onStop can detach this exact instance. Its
        // first callback delivers the current data, and later callbacks deliver every change.
        super.onStart();
        //attaching value event listener
        databaseReference.addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // clear previous field
                courseList.clear();

                // Each child becomes a Model. Because courseList was just cleared, each snapshot
                // fully replaces the rows, and a new adapter is set each time rather than
                // notifying the old one.
                for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                    Model model = postSnapShot.getValue(Model.class);

                    //adding the dua to the list
                    courseList.add(model);
                }

                //creating adapter
                Kalma_ListView courseAdapter = new Kalma_ListView(Taharat_List_Admin.this, courseList);

                //attaching adapter to the listview
                listView.setAdapter(courseAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Taharat_List_Admin.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart so no callback touches the list while the screen is stopped; a later
        // onStart attaches a new listener.
        databaseReference.removeEventListener(valueEventListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity, so this replaces the default exit
        // transition.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }
}
