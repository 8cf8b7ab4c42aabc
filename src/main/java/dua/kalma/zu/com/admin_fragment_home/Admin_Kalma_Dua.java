/*
 * Admin screen that lists, adds, edits and deletes topic entries stored as children of the "Kalma"
 * node in Firebase Realtime Database. A FirebaseRecyclerAdapter built in onStart and stopped in
 * onStop keeps the list live, while a separate value listener added in onCreate and removed in
 * onDestroy shows the child count. Tapping a row opens Child_Activity_Admin with the topic's id
 * and title, and a long press opens an update/delete dialog. The add and update dialogs store
 * their EditTexts in shared fields that courseUpdate reads, so the most recently opened dialog
 * decides which inputs are used.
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
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.child_room.Child_Activity_Admin;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.model_listview.Model_Main;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class Admin_Kalma_Dua extends AppCompatActivity {
    private View mView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Last child count reported by the count listener; it is only used to fill tvDepartmentCount.
     */
    private int departmenCount = 0;

    // firebase database and Adapter
    DatabaseReference databaseReference;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    /**
     * Kept so onDestroy can detach exactly the listener that onCreate added; if it stayed attached
     * it would keep firing after the activity is gone.
     */
    private ValueEventListener countListener;

    // array list
    private ArrayList<Model_Main> arrayList;
    int position;

    // Text view
    TextView onlineRegistration;
    TextView tvRegister;
    TextView registration;
    TextView tdate;
    TextView salat_salam;
    TextView tvDepartmentCount;

    //  imageview
    ImageView pyaraMakkah;
    ImageView pyaraGumbad;

    //add_topic edit text
    EditText etDescription;
    EditText etTitle;

    //recyclerview
    private RecyclerView mBloglist;
    /**
     * Intent extra keys; only HoMEID and HOMENAME are used here, as the keys under which the topic
     * id and title are sent to Child_Activity_Admin.
     */
    public static final String ROHANITITLE = "ROHANITITLE";
    public static final String HoMEID = "HoMEID";
    public static final String HOMENAME = "HOMENAME";
    public static final String DAROODPAK = "DAROODPAK";
    public static final String ROHANIFAIDA = "ROHANIFAIDA";
    public static final String ROHANIID = "ROHANIID";
    public static final String ROHANIILAJ = "ROHANIILAJ";
    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);
        getSupportActionBar().hide();

        // Reference to the Firebase
        databaseReference = FirebaseDatabase.getInstance().getReference("Kalma");

        // Recycler View
        mBloglist = findViewById(R.id.blog_list);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));

        // Reverse layout together with stackFromEnd puts the last adapter item at the top; the
        // query orders children by key and push keys grow over time, so the newest topic shows
        // first.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);


        mBloglist.setAdapter(firebaseRecyclerAdapter);
        // keepSynced keeps this node's local copy current even while no listener is attached,
        // working with the disk persistence that LoadingData enables.
        databaseReference.keepSynced(true);

        arrayList = new ArrayList<>();

        // ImageView click
        pyaraMakkah = findViewById(R.id.pyaraMakkah);

        pyaraGumbad = findViewById(R.id.pyaraGumbad);
        // The dome image opens Login_Activity, with the new screen sliding in from the right.
        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Admin_Kalma_Dua.this, Login_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });
        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);
        // Fires once with the current data and again on every change below "Kalma". The number of
        // direct children is the topic count, cast from long to int. A missing node shows "0"
        // explicitly.
        databaseReference.addValueEventListener(countListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));
                } else tvDepartmentCount.setText("0");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(Admin_Kalma_Dua.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Takes a View so it can be bound as a click handler; the view itself is not read.
     */
    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Kalma_Dua.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Add Topic Title");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Stored in the shared fields, replacing any EditTexts from a dialog opened earlier.
        etTitle = dialogView.findViewById(R.id.etTitleName);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);

        Button button = dialogView.findViewById(R.id.btnAdd);
        // Each dialog gets its own error-sound player, released when the dialog is dismissed by
        // any means.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mp != null) {
                    mp.release();
                }
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed first, so whitespace-only text counts as blank. Title is
                // checked before description, so only the first blank field gets the shake, sound
                // and error, and returning keeps the dialog open for correction.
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
                    // push() yields a new unique, time-ordered key. The same key is stored inside
                    // the Model_Main as its id, so for topics added here titleId equals the node
                    // key and later update and delete calls can address the node by it.
                    String id = databaseReference.push().getKey();
                    Model_Main model_class = new Model_Main(id, title, description);
                    // The write is not awaited; the toast appears at once, and the list shows the
                    // topic when Firebase reports the change, which happens locally first.
                    databaseReference.child(id).setValue(model_class);
                    Toast.makeText(Admin_Kalma_Dua.this, "Topic Added", Toast.LENGTH_LONG).show();
                } else {
                    // if user does not enter anything tell this to the user
                    Toast.makeText(Admin_Kalma_Dua.this, "You should enter a title", Toast.LENGTH_LONG).show();
                }

                // Dismissing also runs the dismiss listener that releases the sound player.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shake used on blank fields. The translation goes from 0 to 10 px on X, and
     * CycleInterpolator(7) maps time through a sine of 7 cycles, so the field swings between -10
     * and +10 px seven times in 500 ms, about 71 ms per swing.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    /**
     * Pre-fills the shared etTitle/etDescription fields with the current values. The buttons
     * capture only titleId, so the title passed in only serves as the dialog label and initial
     * text.
     */
    private void showUpdatedialog(final String titleId, String title, String titleDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Kalma_Dua.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.update_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Updating\n" + title);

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
                deleteRef(titleId);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads the edited text from the shared fields and updates only the title and titleDescription
     * children, leaving the stored id untouched. Unlike addTopic it does no blank check, so empty
     * strings are written as they are. The write is not awaited, and the method returns true in
     * every case.
     */
    private boolean courseUpdate(String courseId) {
        String title = etTitle.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        //method to update the data

        // getting the specified course
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", title);
        hashMap.put("titleDescription", description);

        // updating coure
        databaseReference.child(courseId).updateChildren(hashMap);

        Toast.makeText(Admin_Kalma_Dua.this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The query is the whole "Kalma" node, with each child mapped to Model_Main.
        FirebaseRecyclerOptions<Model_Main> options = new FirebaseRecyclerOptions.Builder<Model_Main>().setQuery(databaseReference, Model_Main.class).build();

        // A new adapter is built on every start, replacing the one from any previous start.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Model_Main, BlogViewHolder>(options) {

            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // inflate the layout
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_home, parent, false);
                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(BlogViewHolder holder, final int position, final Model_Main model) {
                final String titleId = getRef(position).getKey();

                // binding the data with view holder
                holder.setDetails(model.getTitleId(), model.getTitle(), model.getTitleDescription());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // when click on particular index it get the child data
                        int index = holder.getAdapterPosition();
                        // The position is read at click time rather than taken from bind time,
                        // because rows can shift after binding. NO_POSITION means the row is being
                        // removed or is not yet laid out, so the click is ignored.
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // getItem returns the current data at that index, so the extras carry the
                        // latest id and title.
                        final Model_Main model_class = getItem(index);
                        Intent intent = new Intent(Admin_Kalma_Dua.this, Child_Activity_Admin.class);
                        intent.putExtra(HoMEID, model_class.getTitleId());
                        intent.putExtra(HOMENAME, model_class.getTitle());
                        startActivity(intent);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Uses the model bound to this row at bind time; returning true consumes
                        // the long press so no normal click follows.
                        showUpdatedialog(model.getTitleId(), model.getTitle(), model.getTitleDescription());
                        return true;
                    }
                });
            }
        };
        // The adapter yields no rows until it is listening; onStop's stopListening pairs with this
        // call.
        firebaseRecyclerAdapter.startListening();
        // setting adapter to the recycler view
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the adapter's database listener while the screen is hidden; the next onStart
        // builds and starts a fresh adapter.
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the count listener added in onCreate, matching its lifetime to the activity's.
        databaseReference.removeEventListener(countListener);
    }


    // Retrieving the view of the layout
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public BlogViewHolder(View itemView) {
            super(itemView);
        }

        // set the details of the layout
        public void setDetails(String titleId, String title, String titleDescription) {
            // Only the title and description are shown; the id argument is not displayed.
            TextView tvTitleHome = itemView.findViewById(R.id.tvTitleHome);
            tvTitleHome.setText(title);

            TextView tvDes1Home = itemView.findViewById(R.id.tvDes1Home);
            tvDes1Home.setText(titleDescription);

        }
    }

    /**
     * removeValue deletes the topic node with everything under it; the adapter and the count
     * listener then update on their own.
     */
    private void deleteRef(String titleId) {
        databaseReference.child(titleId).removeValue();
    }
}
