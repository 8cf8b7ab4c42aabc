/*
 * Runs an admin screen that lists, adds, edits and deletes entries under the "Duaen" node of
 * Firebase Realtime Database. onCreate binds the node reference and attaches a live child counter.
 * onStart builds a FirebaseRecyclerAdapter over the same reference and onStop stops it, so the
 * list follows changes only while the screen is visible. Tapping a row opens KalmaNo1 with the
 * entry's fields as extras. A long press opens an edit dialog whose update or delete buttons write
 * back through the same reference. The four EditText fields are shared by the add and edit dialogs
 * and hold the views of whichever dialog was opened last.
 */
package dua.kalma.zu.com.admin_new_dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo1;

import java.util.ArrayList;
import java.util.HashMap;

public class Admin_Dash_Dua extends AppCompatActivity {

    TextView  tdate;
    TextView  registration,onlineRegistration,tvDepartmentCount;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until the first onStart, and replaced by a fresh adapter on every onStart.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    private RecyclerView mBloglist;
    private View mView;
    int position;
    TextView salat_salam,tvRegister;
    private ArrayList<Rohani> arrayList;

    ImageView pyaraMakkah,pyaraGumbad;
    private int departmenCount = 0;
    /**
     * Kept as a field so onDestroy can detach the exact instance that onCreate attached.
     */
    private ValueEventListener departmentCountListener;

    //.. .. Constant Values

    public static final String ROHANIID = "ROHANIID";
    /**
     * Keys for the extras passed to KalmaNo1 when a row is tapped; the receiving screen must read
     * the same strings.
     */
    public static final String DAROODPAK = "DAROODPAK";
    public static final String ROHANITITLE = "ROHANITITLE";
    public static final String ROHANIILAJ = "ROHANIILAJ";
    public static final String ROHANIFAIDA = "ROHANIFAIDA";
    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);
        getSupportActionBar().hide();

        // Every read, write and count in this class goes through this reference, so it must be set
        // here before onStart builds the adapter on it.
        databaseReference = FirebaseDatabase.getInstance().getReference("Duaen");

        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));

        // The adapter yields children in key order, and push keys sort by creation time. Reverse
        // layout with stackFromEnd therefore draws the newest added entry first, at the top.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);
        mBloglist.setAdapter(firebaseRecyclerAdapter);
        // Keeps the local cache of this node up to date even when no listener is attached.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<>();


        //Action Bottom Pyaramakkah and Pyaragumbad

        pyaraMakkah = findViewById(R.id.pyaraMakkah);
        pyaraGumbad = findViewById(R.id.pyaraGumbad);
        // The Gumbad image opens the admin login screen; the slide transition only applies because
        // it is set right after startActivity.
        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Admin_Dash_Dua.this,Login_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);

        // The listener stays attached until onDestroy and recounts on every change under the node.
        // An empty or missing node shows "0".
        departmentCountListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // For example, a node with 3 children shows "3", and a node that does not exist
                // shows "0".
                if (snapshot.exists()) {
                    // getChildrenCount returns a long, narrowed here to int for display.
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));
                }
                else {
                    tvDepartmentCount.setText("0");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(Admin_Dash_Dua.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Attached once per onCreate and balanced by the removal in onDestroy.
        databaseReference.addValueEventListener(departmentCountListener);




    }

    //... .. perameters for alert Dialog Box


    EditText etDaroodPak, etRohaniTitle,etRohaniIlaj,etRohaniFaida;
    DatabaseReference databaseReference;


    //add topic

    public void addTopic(View view) {

        // The View parameter fits the signature of a layout onClick handler. The method builds the
        // add dialog and returns at once; the save happens later in the button listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Dua.this);
        View myview = getLayoutInflater().inflate(R.layout.add_kalma_dialog,null);

        builder.setView(myview);
        builder.setTitle("Add Topic Title");

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Reassigns the shared fields to this dialog's views, replacing any from an earlier add or
        // edit dialog.
        etDaroodPak = myview.findViewById(R.id.etDaroodPak);
        etRohaniTitle = myview.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = myview.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = myview.findViewById(R.id.etRohaniIlajFaida);

        Button addButton = myview.findViewById(R.id.btnAdd);



        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String daroodPak = etDaroodPak.getText().toString().trim();
                String rohaniTitle = etRohaniTitle.getText().toString().trim();
                String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
                String rohaniFaida = etRohaniFaida.getText().toString().trim();

                // Only the title is required; the other three fields are stored as empty strings
                // when left blank, and the dialog stays open after a failed check.
                if (rohaniTitle.isEmpty()) {
                    etRohaniTitle.startAnimation(shakeError());
                    Toast.makeText(Admin_Dash_Dua.this, "You should enter a title" ,Toast.LENGTH_LONG).show();
                    return;
                }

                // push() generates a unique, time-ordered key on the client. It is stored both as
                // the child key and inside the object, so getRohaniId later equals the node key
                // used by update and delete.
                String id = databaseReference.push().getKey();

                Rohani rohani = new Rohani(id, daroodPak, rohaniTitle,rohaniIlaj,rohaniFaida);
                // setValue replaces the whole child. The dialog closes without waiting for the
                // write to finish.
                databaseReference.child(id).setValue(rohani);

                Toast.makeText(Admin_Dash_Dua.this, "Rohani Ilaj Added" ,Toast.LENGTH_LONG).show();

                dialog.dismiss();
            }
        });

    }

    public TranslateAnimation shakeError() {
        // Moves the view 10 px right and back. CycleInterpolator(7) repeats that seven times in
        // 500 ms, about 71 ms per shake.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }



    //... .. Update Alert Dialog Function
    private void showUpdatedialog(String titleId, String daroodPak, String rohaniTitle, String rohaniIlaj,String rohaniFaida) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Dua.this);
        View myview = getLayoutInflater().inflate(R.layout.update_topic_dialog, null);

        builder.setView(myview);
        // The title spans two lines, "Updating" above the entry's title.
        builder.setTitle("Updating" +"\n" + rohaniTitle);
        final AlertDialog dialog = builder.create();
        dialog.show();

        etDaroodPak = myview.findViewById(R.id.etDaroodPak);
        etDaroodPak.setText(daroodPak);

        etRohaniTitle = myview.findViewById(R.id.etRohaniIlajTitle);
        etRohaniTitle.setText(rohaniTitle);

        etRohaniIlaj = myview.findViewById(R.id.etRohaniIlaj);
        etRohaniIlaj.setText(rohaniIlaj);

        etRohaniFaida = myview.findViewById(R.id.etRohaniIlajFaida);
        etRohaniFaida.setText(rohaniFaida);


        Button update = myview.findViewById(R.id.update);
        Button delete = myview.findViewById(R.id.delete);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseUpdate reads the shared fields, which point at this dialog's views because
                // it assigned them just above.
                courseUpdate(titleId);
                dialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is not done here; it goes through a second confirmation dialog.
                alertDelete(titleId);
                dialog.dismiss();
            }
        });

    }

    //...  Update Condition
    private boolean courseUpdate(String titleId) {


        String daroodPackTxt = etDaroodPak.getText().toString().trim();
        String rohaniTitleTxt = etRohaniTitle.getText().toString().trim();
        String rohaniIlajTxt = etRohaniIlaj.getText().toString().trim();
        String rohaniFaidaTxt = etRohaniFaida.getText().toString().trim();

        // updateChildren writes only these four keys and leaves other children, such as the stored
        // id, untouched. The keys follow the getter names used when binding, so "rohaniamal" holds
        // the faida text.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("daroodpak", daroodPackTxt);
        objectHashMap.put("rohaniTitle", rohaniTitleTxt);
        objectHashMap.put("rohaniIlaj", rohaniIlajTxt);
        objectHashMap.put("rohaniamal", rohaniFaidaTxt);
        databaseReference.child(titleId).updateChildren(objectHashMap);
        // Shown as soon as the update is queued, whatever its result.
        Toast.makeText(this, "Rohani Ialj Updated Successfully", Toast.LENGTH_LONG).show();

        return true;

    }

    //...... To load data Firebase to Listview
    @Override
    public void onStart() {
        super.onStart();

        // No ordering is set, so the adapter receives the children in key order.
        FirebaseRecyclerOptions<Rohani> options =
                new FirebaseRecyclerOptions.Builder<Rohani>()
                        .setQuery(databaseReference, Rohani.class)
                        .build();

        // Rebuilt on each onStart, then started and attached to the list below.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Rohani, BlogViewHolder>(options) {

            @NonNull
            @Override
            public BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kalma_listview_admin, parent, false);


                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(@NonNull BlogViewHolder holder, int position, @NonNull final Rohani model) {


                getRef(position).getKey();



                // The id is passed but not displayed; getRohaniamal fills the faida view.
                holder.setDetails(
                        model.getRohaniId(),
                        model.getDaroodpak(),
                        model.getRohaniTitle(),
                        model.getRohaniIlaj(),
                        model.getRohaniamal());


                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // A row being removed or re-laid-out reports NO_POSITION. The click reads
                        // the item at the current position rather than the model captured at bind
                        // time.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Rohani rohani = getItem(holder.getAdapterPosition());


                        Intent intent = new Intent(getApplicationContext(), KalmaNo1.class);
                        intent.putExtra(ROHANIID, rohani.getRohaniId());
                        intent.putExtra(DAROODPAK, rohani.getDaroodpak());
                        intent.putExtra(ROHANITITLE, rohani.getRohaniTitle());
                        intent.putExtra(ROHANIILAJ, rohani.getRohaniIlaj());
                        intent.putExtra(ROHANIFAIDA, rohani.getRohaniamal());
                        startActivity(intent);


                    }
                });


                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Uses the model captured when the row was bound. Returning true consumes
                        // the long press, so no click follows it.
                        showUpdatedialog(

                                model.getRohaniId(),
                                model.getDaroodpak(),
                                model.getRohaniTitle(),
                                model.getRohaniIlaj(),
                                model.getRohaniamal());


                        return true;


                    }
                });


            }
        };

        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the startListening in onStart; the adapter receives no database events until
        // the next onStart.
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the counter attached in onCreate, so it stops updating this screen's views.
        databaseReference.removeEventListener(departmentCountListener);
    }


    // ... Holds one row of the list
    public static class BlogViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set in the constructor, but setDetails looks up its own views on each bind, and its
         * local variable of the same name shadows this field.
         */
        TextView tvRohaniTitle;



        public BlogViewHolder(View itemView) {
            super(itemView);
            tvRohaniTitle= itemView.findViewById(R.id.tvRohaniTitle);



        }


        /**
         * Fills four text views from the entry; rohaniId is accepted but not shown.
         */
        public void setDetails(String rohaniId, String daroodPak, String rohaniTitle,String rohaniIlaj,String rohaniFaida) {
            TextView tvDaroodPak = itemView.findViewById(R.id.tvDaroodPak);
            TextView tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);
            TextView tvRohaniIlaj = itemView.findViewById(R.id.tvRohaniIlaj);
            TextView tvRohaniFaida = itemView.findViewById(R.id.tvRohaniFaida);



            tvDaroodPak.setText(daroodPak);
            tvRohaniTitle.setText(rohaniTitle);
            tvRohaniIlaj.setText(rohaniIlaj);
            tvRohaniFaida.setText(rohaniFaida);

        }





    }

    /**
     * Opens a confirmation dialog with no title; nothing is removed unless the confirm text
     * matches.
     */
    public void alertDelete(final String id) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Dua.this);
        View myview = getLayoutInflater().inflate(R.layout.warning_delete, null);
        builder.setView(myview);

        final AlertDialog dialog = builder.create();
        dialog.show();


        Button deleteButton = myview.findViewById(R.id.delete);
        Button cancel = myview.findViewById(R.id.cancel);

        final EditText etConfirm = myview.findViewById(R.id.etConfirm);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An exact string comparison with no trimming, so surrounding spaces fail. On a
                // mismatch the dialog stays open for another try.
                if (etConfirm.getText().toString().equals("17")) {
                    deleteRef(id);
                    dialog.dismiss();
                    Toast.makeText(Admin_Dash_Dua.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Admin_Dash_Dua.this, "You have enter invalid number", Toast.LENGTH_LONG).show();

                }


            }
        });

        // Cancel only closes the dialog; no data is touched.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

    private void deleteRef(String id) {

        // Removes the child and all its values. The adapter then drops the row, and the counter
        // listener shows one fewer.
        databaseReference.child(id).removeValue();
    }


}
