/*
 * Lets an administrator manage the records under the "Namaz Janaza" node of the Firebase Realtime
 * Database. A FirebaseUI adapter fills a reverse-ordered list, a separate value listener shows the
 * child count, and dialogs add, edit and delete entries. Tapping a row opens KalmaNo1 with the
 * row's fields as intent extras, and a long press opens the edit dialog, whose buttons lead to
 * courseUpdate or to a delete confirmation that asks for a typed code. The four EditText fields
 * are shared: addTopic and showUpdatedialog each rebind them to their own dialog, and courseUpdate
 * reads whichever dialog bound them last. The list adapter lives from onStart to onStop, and the
 * count listener from onCreate to onDestroy.
 */
package dua.kalma.zu.com.admin_new_dashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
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

public class Admin_Dash_Namaz_Janaza extends AppCompatActivity {

    TextView salat_salam, registration, onlineRegistration, tvRegister,tdate;
    DatabaseReference databaseReference;
    private RecyclerView mBloglist;
    private ArrayList<Rohani> arrayList;
    EditText etDaroodPak, etRohaniTitle,etRohaniIlaj,etRohaniFaida;
    private View mView;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;
    ImageView pyaraMakkah, pyaraGumbad;
    int position;
    /**
     * Extra names under which a tapped row's id and its four text fields are put on the intent
     * that starts KalmaNo1.
     */
    public static final String ROHANIID = "ROHANIID";
    public static final String DAROODPAK = "DAROODPAK";
    public static final String ROHANITITLE = "ROHANITITLE";
    public static final String ROHANIILAJ = "ROHANIILAJ";
    public static final String ROHANIFAIDA = "ROHANIFAIDA";
    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";


    TextView tvDepartmentCount;
    /**
     * Latest child count from the count listener, cast to int from the long that getChildrenCount
     * returns.
     */
    private int departmenCount = 0;
    /**
     * Kept so onDestroy can remove the exact listener that onCreate registered. Firebase keeps a
     * value listener attached until it is removed.
     */
    private ValueEventListener countListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);

        getSupportActionBar().hide();


        // Every read and write in this activity goes through this one reference, so each child is
        // one entry keyed by its push id.
        databaseReference = FirebaseDatabase.getInstance().getReference("Namaz Janaza");

        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));
        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the last child in key order at the top. For push
        // keys, that is the most recently added entry.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);
        mBloglist.setAdapter(firebaseRecyclerAdapter);
        // keepSynced keeps this node's local cache refreshed even while no listener is attached.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<>();


        pyaraMakkah = findViewById(R.id.pyaraMakkah);
        pyaraGumbad = findViewById(R.id.pyaraGumbad);

        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent navIntent = new Intent(Admin_Dash_Namaz_Janaza.this, Login_Activity.class);
                startActivity(navIntent);
                // Applied right after startActivity so that the login screen slides in from the
                // right.
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });


        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);




        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A node with no children does not exist in the snapshot, so that case writes "0"
                // directly. For example, three pushed entries give a getChildrenCount of 3, and
                // the label shows "3".
                if (snapshot.exists()){
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));}
                else {
                    tvDepartmentCount.setText("0");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Called when the read is denied or fails. The count label keeps its last text.
                Toast.makeText(Admin_Dash_Namaz_Janaza.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });




    }



    /**
     * Builds the add dialog and binds the shared EditText fields to it. Only the title is checked,
     * so the other three fields may be saved empty.
     */
    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.add_kalma_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Add Topic Title");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etDaroodPak = dialogView.findViewById(R.id.etDaroodPak);
        etRohaniTitle = dialogView.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = dialogView.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = dialogView.findViewById(R.id.etRohaniIlajFaida);
        Button btnAdd = dialogView.findViewById(R.id.btnAdd);


        // MediaPlayer.create returns null when the sound cannot be prepared, hence the null
        // checks. One player serves every failed attempt in this dialog and is released when the
        // dialog closes, including after a successful add.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mp != null) {
                    mp.release();
                }
            }
        });


        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String daroodPak = etDaroodPak.getText().toString().trim();
                String rohaniTitle = etRohaniTitle.getText().toString().trim();
                String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
                String rohaniamal = etRohaniFaida.getText().toString().trim();

                if (rohaniTitle.isEmpty()) {
                    Toast.makeText(Admin_Dash_Namaz_Janaza.this, "You should enter a title", Toast.LENGTH_LONG).show();
                    // Shakes the title field and plays the error sound, then returns so that
                    // nothing is written until a title is typed.
                    etRohaniTitle.startAnimation(shakeError());
                    if (mp != null) {
                        mp.start();
                    }
                    return;
                }

                // push().getKey() makes a new unique, time-ordered key on the client without a
                // network round trip. The same key is also stored inside the record as its id.
                String id = databaseReference.push().getKey();

                    Rohani rohani = new Rohani(id, daroodPak, rohaniTitle, rohaniIlaj,rohaniamal);


                    // setValue writes the whole object under the new key. The toast below appears
                    // at once, without waiting for the write to finish.
                    databaseReference.child(id).setValue(rohani);


                    Toast.makeText(Admin_Dash_Namaz_Janaza.this, "Rohani Ilaj Added", Toast.LENGTH_LONG).show();

                    alertDialog.dismiss();

            }
        });
    }


    /**
     * Moves the view up to 10 pixels along x. CycleInterpolator(7) turns the 500 ms run into seven
     * sine swings between +10 and -10, about 71 ms each, and the view ends where it started.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }


    /**
     * Fills the shared EditText fields with the row's values, so courseUpdate, which reads those
     * fields, saves whatever the admin edited in this dialog.
     */
    private void showUpdatedialog(final String rohaniId, final String daroodPak, final String rohaniTitle, final String rohaniIlaj,final String rohaniamal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.update_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Updating" + "\n" + rohaniTitle);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etDaroodPak = dialogView.findViewById(R.id.etDaroodPak);
        etDaroodPak.setText(daroodPak);

        etRohaniTitle = dialogView.findViewById(R.id.etRohaniIlajTitle);
        etRohaniTitle.setText(rohaniTitle);

        etRohaniIlaj = dialogView.findViewById(R.id.etRohaniIlaj);
        etRohaniIlaj.setText(rohaniIlaj);

        etRohaniFaida = dialogView.findViewById(R.id.etRohaniIlajFaida);
        etRohaniFaida.setText(rohaniamal);


        final Button update = dialogView.findViewById(R.id.update);
        final Button delete = dialogView.findViewById(R.id.delete);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update is sent before the dialog closes. courseUpdate's return value is not
                // used.
                courseUpdate(rohaniId);
                alertDialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete does not remove the entry directly. It opens a second dialog that asks
                // for a confirmation code.
                alertDelete(rohaniId);
                alertDialog.dismiss();
            }
        });



    }


    /**
     * Reads the four fields bound by the last opened dialog and merges them into the child at id.
     * updateChildren replaces only these four keys, so the stored rohaniId stays as it was. Always
     * returns true.
     */
    private boolean courseUpdate(String id) {
        String daroodPak = etDaroodPak.getText().toString().trim();
        String rohaniTitle = etRohaniTitle.getText().toString().trim();
        String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
        String rohaniamal = etRohaniFaida.getText().toString().trim();


        HashMap<String,Object> hashMap = new HashMap<>();
        // The keys match the property names Firebase derives from the model's getters; for
        // example, getDaroodpak maps to daroodpak, so the adapter reads the edited values back.
        hashMap.put("daroodpak",daroodPak);
        hashMap.put("rohaniTitle",rohaniTitle);
        hashMap.put("rohaniIlaj",rohaniIlaj);
        hashMap.put("rohaniamal",rohaniamal);


        databaseReference.child(id).updateChildren(hashMap);


        Toast.makeText(this, "Rohani Ialj Updated Successfully", Toast.LENGTH_LONG).show();
        return true;
    }



    @Override
    public void onStart() {
        super.onStart();
        // A new adapter is built on each start because the previous one is stopped in onStop.
        // Setting it on the list below reattaches the rows to the reference.
        FirebaseRecyclerOptions<Rohani> options =
                new FirebaseRecyclerOptions.Builder<Rohani>()
                        .setQuery(databaseReference, Rohani.class)
                        .build();

        //  start firebase adapter
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Rohani, BlogViewHolder>(options) {
            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kalma_listview_admin, parent, false);
                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(@NonNull final BlogViewHolder holder, final int position, final Rohani model) {

                holder.setDetails(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's current position, read at click time.
                        int pos = holder.getAdapterPosition();
                        // NO_POSITION means the row is being removed or not yet laid out, so the
                        // tap is ignored.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // getItem reads the adapter's current snapshot at that position, so the
                        // extras carry the latest data for the row.
                        Rohani rohani = getItem(pos);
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
                    public boolean onLongClick(View view) {
                        // The long press passes the values of the model this row was bound with.
                        showUpdatedialog(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(),model.getRohaniamal());
                        return true;
                    }
                });
            }
        };
        // startListening attaches the adapter's database listener. It is paired with stopListening
        // in onStop.
        firebaseRecyclerAdapter.startListening();

        //  set adapter

        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(countListener);
    }

    public void alertDelete(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.warning_delete, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button delete = dialogView.findViewById(R.id.delete);
        Button cancel = dialogView.findViewById(R.id.cancel);
        final EditText etConfirm = dialogView.findViewById(R.id.etConfirm);


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is deleted only when the typed text equals this fixed code exactly.
                // The text is not trimmed, so a trailing space fails and the dialog stays open for
                // another try.
                if (etConfirm.getText().toString().equals("17")) {
                    deleteRef(id);
                    alertDialog.dismiss();
                    Toast.makeText(Admin_Dash_Namaz_Janaza.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Admin_Dash_Namaz_Janaza.this, "You have enter invalid number", Toast.LENGTH_LONG).show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void deleteRef(String id) {
        // removeValue deletes the whole child, and the adapter's listener then drops its row from
        // the list.
        databaseReference.child(id).removeValue();
    }

    /**
     * Holds one row view inflated from kalma_listview_admin. As a static class, it keeps no
     * reference to the activity.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {


        TextView tvRohaniTitle;

        public BlogViewHolder(View itemView) {
            super(itemView);
            tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);

        }


        /**
         * Looks up the four text views on every bind and shows one field in each. The id argument
         * is not displayed.
         */
        public void setDetails(String rohaniid, String daroodPak, String rohaniTitle, String rohaniIlaj, String rohaniamal) {
            TextView tvDaroodPak = itemView.findViewById(R.id.tvDaroodPak);
            TextView tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);
            TextView tvRohaniIlaj = itemView.findViewById(R.id.tvRohaniIlaj);
            TextView tvRohaniFaida = itemView.findViewById(R.id.tvRohaniFaida);


            tvDaroodPak.setText(daroodPak);
            tvRohaniTitle.setText(rohaniTitle);
            tvRohaniIlaj.setText(rohaniIlaj);
            tvRohaniFaida.setText(rohaniamal);

        }
    }
}
