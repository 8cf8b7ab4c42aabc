/*
 * ListView-based admin screen for the same "Kalma" topic node, using Model and ListView_Home
 * instead of a recycler adapter. A value listener attached in onStart and removed in onStop
 * rebuilds courseList and a fresh adapter on every change, so list positions line up with
 * courseList indexes. Taps open Child_Activity_Admin with the topic's id and title, long presses
 * open an update/delete dialog, and addTopic pushes a new topic. The dialogs share the
 * etTitle/etDescription fields, which courseUpdate reads.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.child_room.Child_Activity_Admin;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.ListView_Home;
import dua.kalma.zu.com.model_listview.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home_Fragment_Admin extends AppCompatActivity {
    DatabaseReference databaseReference;
    /**
     * Held so onStop can remove the same listener that onStart added; a new one is created on each
     * start.
     */
    private ValueEventListener valueEventListener;

    // Array List
    List<Model> courseList;//model
    ListView listView; // list view

    // edit text
    EditText etTitle;
    EditText etDescription;

    /**
     * Intent extra keys for the topic id and title sent to Child_Activity_Admin; they are the same
     * strings as in Admin_Kalma_Dua.
     */
    public static final String HoMEID = "HoMEID";
    public static final String HOMENAME = "HOMENAME";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__fragment__admin);

        // Reference of database
        databaseReference = FirebaseDatabase.getInstance().getReference("Kalma");
        listView =findViewById(R.id.listViewUpload);

        courseList = new ArrayList<>();
        // keepSynced keeps the cached node current even between onStop and onStart, when no
        // listener is attached.
        databaseReference.keepSynced(true);

        // Listview on item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //getting the course from the list
                Model course = courseList.get(position);
                // The position can index courseList directly because the adapter is built from
                // that same list in onDataChange.
                Intent intent = new Intent(Home_Fragment_Admin.this, Child_Activity_Admin.class);
                intent.putExtra(HoMEID, course.getTitleId());
                intent.putExtra(HOMENAME, course.getTitle());
                startActivity(intent);
                // Slide animations make the child screen enter from the right.
                overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // get the course of the list
                Model course = courseList.get(position);
                // Returning true consumes the long press so the tap handler does not also fire.
                showUpdatedialog(course.getTitleId(), course.getTitle(), course.getTitleDescription());
                return true;
            }
        });
    }

    /**
     * Pre-fills the shared EditText fields with the row's values; the buttons capture only
     * titleId, the key of the node to change.
     */
    private void showUpdatedialog(final String titleId, String title, String titleDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Fragment_Admin.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.update_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Updating\n"+title);


        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etTitle = dialogView.findViewById(R.id.etTitleName);
        etTitle.setText(title);

        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);
        etDescription.setText(titleDescription);

        final Button buttonUpdate = dialogView.findViewById(R.id.update);
        final Button buttonDelete = dialogView.findViewById(R.id.delete);


        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseUpdate(titleId);
                alertDialog.dismiss();
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDelete(titleId);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Writes only the title and titleDescription children through updateChildren, so the topic's
     * other stored fields stay. There is no blank check, the write is not awaited before the
     * toast, and the result is true in every case.
     */
    private boolean courseUpdate(String courseId) {
        String title = etTitle.getText().toString().trim();

        String description = etDescription.getText().toString().trim();
        //method to update the data

        // getting the specified course
        HashMap <String,Object>hashMap = new HashMap<>();
        hashMap.put("title",title);
        hashMap.put("titleDescription",description);

        // updating coure
        databaseReference.child(courseId).updateChildren(hashMap);

        Toast.makeText(Home_Fragment_Admin.this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Both statements address Kalma/<courseId>: setValue(null) and removeValue each delete that
     * node and everything below it.
     */
    private void courseDelete(String courseId) {
        //getting the specified course reference
        FirebaseDatabase.getInstance().getReference("Kalma").child(courseId).setValue(null);
        //removing course
        databaseReference.child(courseId).removeValue();
    }


    /**
     * Same flow as the recycler screen's add dialog: inputs are trimmed and checked title first,
     * then description, and a blank field shakes, plays the error sound and keeps the dialog open.
     */
    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Fragment_Admin.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Add Topic Title");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        etTitle = dialogView.findViewById(R.id.etTitleName);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);
        Button button = dialogView.findViewById(R.id.btnAdd);
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // MediaPlayer.create returns null if the sound cannot be prepared, hence the check
                // before release.
                if (mp != null) {
                    mp.release();
                }
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    etTitle.startAnimation(shakeError());
                    mp.start();
                    etTitle.setError("This fields can't be blank");
                    return;
                }
                String description = etDescription.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    etDescription.startAnimation(shakeError());
                    mp.start();
                    etDescription.setError("This fields can't be blank");
                    return;
                }

                if (!TextUtils.isEmpty(title)) {
                    // The push key doubles as the stored titleId, which later update and delete
                    // calls use to find the node.
                    String id = databaseReference.push().getKey();
                    Model model_class = new Model(id, title, description);
                    databaseReference.child(id).setValue(model_class);
                    Toast.makeText(Home_Fragment_Admin.this, "Topic Added", Toast.LENGTH_LONG).show();
                } else {
                    // if user does not enter anything tell this to the user
                    Toast.makeText(Home_Fragment_Admin.this, "You should enter a title", Toast.LENGTH_LONG).show();
                }

                alertDialog.dismiss();
            }
        });
    }
    /**
     * Horizontal shake from 0 to 10 px driven by a 7-cycle sine over 500 ms, so the field swings
     * between -10 and +10 px about every 71 ms.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake=new TranslateAnimation(0,10,0,0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @Override
    public void onStart() {
        super.onStart();

        //attaching value event listener
        valueEventListener = new ValueEventListener() {

            // Called with the full node when attached and again after every change. The list is
            // cleared first so each call mirrors the current children instead of appending
            // duplicates.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                //clearing the previous course list
                courseList.clear();

                //iterating through all the nodes
                for (DataSnapshot postSnapshot : snapshot.getChildren()){
                    //getting course
                    Model course = postSnapshot.getValue(Model.class);
                    //adding course to the list
                    courseList.add(course);
                }
                // creating adapter
                ListView_Home courseListAdapter = new ListView_Home(Home_Fragment_Admin.this, courseList);
                // attaching adapter to the listview
                listView.setAdapter(courseListAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Reports the database error, such as a denied read, as a toast.
                Toast.makeText(Home_Fragment_Admin.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Attached in onStart and removed in onStop, so the list only updates while the screen is
        // visible; the first callback fills it.
        databaseReference.addValueEventListener(valueEventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener so no list rebuilds run while the screen is hidden.
        databaseReference.removeEventListener(valueEventListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after super so the closing transition uses these slide animations.
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);

    }
}
