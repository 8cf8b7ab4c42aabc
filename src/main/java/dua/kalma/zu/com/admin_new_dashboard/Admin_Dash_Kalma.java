/*
 * Admin screen for the "Six Kalma" node of Firebase Realtime Database that shows a live entry
 * count and lets an admin add, view, edit and delete entries. onCreate sets up the list, a login
 * shortcut and a value listener that keeps the count text current, and onStart builds a
 * FirebaseRecyclerAdapter over the same node that renders each child through BlogViewHolder.
 * Tapping a row opens KalmaNo1 with the entry's fields as extras keyed by the public constants.
 * Long-pressing opens an edit dialog whose buttons lead to courseUpdate or to alertDelete and then
 * deleteRef. The add and update dialogs share the four EditText fields, and each dialog rebinds
 * them to its own views when it opens.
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

public class Admin_Dash_Kalma extends AppCompatActivity {

    DatabaseReference databaseReference;
    /**
     * Shared by addTopic and showUpdatedialog, so at any moment they point at the views of
     * whichever dialog was opened last; courseUpdate reads them from there.
     */
    EditText etDaroodPak, etRohaniTitle, etRohaniIlaj, etRohaniFaida;
    TextView tvRegister;
    ImageView  pyaraMakkah, pyaraGumbad;
    /**
     * Latest direct-child count of the node, set only by the value listener registered in
     * onCreate.
     */
    private int departmenCount = 0;
    TextView tvDepartmentCount;
    TextView tdate, salat_salam, registration, onlineRegistration;
    int position;

    private RecyclerView mBloglist;
    private LinearLayoutManager mLayoutManager;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";
    private ArrayList<Rohani> arrayList;

    /**
     * Extra keys read by KalmaNo1 when a row is tapped; both sides must use the same strings.
     */
    public static final String ROHANIID = "ROHANIID";
    public static final String DAROODPAK = "DAROODPAK";
    public static final String ROHANITITLE = "ROHANITITLE";
    public static final String ROHANIILAJ = "ROHANIILAJ";
    public static final String ROHANIFAIDA = "ROHANIFAIDA";
    private View mView;
    /**
     * Kept so onDestroy can unregister exactly the listener added in onCreate.
     */
    private ValueEventListener countListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);
        getSupportActionBar().hide();

        // Every read, write, count and list query in this screen goes under this one node.
        databaseReference = FirebaseDatabase.getInstance().getReference("Six Kalma");

        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));
        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the last child in key order at the top. Push
        // keys sort by creation time, so the newest entry appears first.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);
        mBloglist.setAdapter(firebaseRecyclerAdapter);

        // Keeps a local copy of the node in sync, so the count and list can be served from cache.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<Rohani>();

        pyaraMakkah = findViewById(R.id.pyaraMakkah);
        pyaraGumbad = findViewById(R.id.pyaraGumbad);
        // Opens the login screen with a slide-in transition.
        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Admin_Dash_Kalma.this, Login_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    // getChildrenCount returns a long, so it is narrowed to int for display; for
                    // example, three entries show "3".
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));
                } else {
                    // A missing or empty node does not exist in a snapshot, so the count is set to
                    // zero explicitly.
                    tvDepartmentCount.setText("0");
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled listener, for example one whose read permission is denied, only
                // shows the error and stops delivering counts.
                Toast.makeText(Admin_Dash_Kalma.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * This method use for adding topic for rohani ilaj
     */
    public void addTopic(View v){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.add_kalma_dialog, null);
        builder.setView(view);
        builder.setTitle("Add Topic Title");

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etDaroodPak = view.findViewById(R.id.etDaroodPak);
        etRohaniTitle = view.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = view.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = view.findViewById(R.id.etRohaniIlajFaida);
        Button btnAdd = view.findViewById(R.id.btnAdd);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String daroodPak = etDaroodPak.getText().toString().trim();
                String rohaniTitle = etRohaniTitle.getText().toString().trim();
                String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
                String rohaniFaida = etRohaniFaida.getText().toString().trim();
                // Only the title is required; the other fields may be left empty.
                if (rohaniTitle.isEmpty()) {
                    Toast.makeText(Admin_Dash_Kalma.this, "You should enter a title", Toast.LENGTH_LONG).show();
                    return;
                }
                // push().getKey() makes a unique time-ordered key locally without writing. The
                // same id is used as the node key and stored inside the object, so later updates
                // and deletes can find the node from the model.
                String id = databaseReference.push().getKey();
                Rohani rohani = new Rohani(id, daroodPak, rohaniTitle, rohaniIlaj, rohaniFaida);
                // setValue replaces the whole node. Inputs are trimmed, and an empty field other
                // than the title is stored as an empty string.
                databaseReference.child(id).setValue(rohani);
                Toast.makeText(Admin_Dash_Kalma.this, "Rohani Ilaj Added", Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Builds a horizontal shake that moves 10 pixels right and back. CycleInterpolator(7) repeats
     * the motion seven times within 500 ms, about 71 ms per cycle.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    private void showUpdatedialog(String id, String daroodPak, String rohaniTitle, String rohaniIlaj, String rohaniFaida) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.update_topic_dialog, null);
        builder.setView(view);
        // Shows the current title on a second line under "Updating".
        builder.setTitle("Updating\n" + rohaniTitle);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Rebinds the shared fields to this dialog and prefills them with the tapped entry's
        // values, so an unchanged field is written back as it was.
        etDaroodPak = view.findViewById(R.id.etDaroodPak);
        etDaroodPak.setText(daroodPak);
        etRohaniTitle = view.findViewById(R.id.etRohaniIlajTitle);
        etRohaniTitle.setText(rohaniTitle);
        etRohaniIlaj = view.findViewById(R.id.etRohaniIlaj);
        etRohaniIlaj.setText(rohaniIlaj);
        etRohaniFaida = view.findViewById(R.id.etRohaniIlajFaida);
        etRohaniFaida.setText(rohaniFaida);

        Button btn_update = view.findViewById(R.id.update);
        Button btn_delete = view.findViewById(R.id.delete);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseUpdate reads the shared fields, which now point at this dialog's inputs.
                courseUpdate(id);
                alertDialog.dismiss();
            }


        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is not done here; it waits for the typed confirmation in alertDelete.
                alertDelete(id);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * updateChildren writes only these four keys and leaves the stored id untouched. The keys must
     * match the property names Firebase derives from Rohani's getters, such as getDaroodpak to
     * daroodpak, or the list will not show the change. Unlike addTopic there is no title check, so
     * a cleared title is stored as an empty string. The toast and the true result come right away,
     * without waiting for the write to finish.
     */
    private boolean courseUpdate(String id) {
        String daroodpak = etDaroodPak.getText().toString().trim();
        String rohaniTitle = etRohaniTitle.getText().toString().trim();
        String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
        String rohaniamal = etRohaniFaida.getText().toString().trim();
        HashMap<String, Object> result = new HashMap<>();
        result.put("daroodpak", daroodpak);
        result.put("rohaniTitle", rohaniTitle);
        result.put("rohaniIlaj", rohaniIlaj);
        result.put("rohaniamal", rohaniamal);
        databaseReference.child(id).updateChildren(result);
        Toast.makeText(this, "Rohani Ialj Updated Successfully", Toast.LENGTH_LONG).show();
        return true;
    }


    public static class BlogViewHolder extends RecyclerView.ViewHolder {

        TextView tvRohaniTitle;



        public BlogViewHolder(View itemView) {
            super(itemView);
            tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);

        }

        /**
         * Looks up each TextView on every bind, so the row's layout must contain all four ids.
         */
        public void setDetails(String rohaniId, String daroodPak, String rohaniTitle, String rohaniIlaj, String rohaniFaida) {
            TextView tvDaroodPak = itemView.findViewById(R.id.tvDaroodPak);
            tvDaroodPak.setText(daroodPak);
            TextView tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);
            tvRohaniTitle.setText(rohaniTitle);
            TextView tvRohaniIlaj = itemView.findViewById(R.id.tvRohaniIlaj);
            tvRohaniIlaj.setText(rohaniIlaj);
            TextView tvRohaniFaida = itemView.findViewById(R.id.tvRohaniFaida);
            tvRohaniFaida.setText(rohaniFaida);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Maps every direct child of the node to a Rohani, in key order.
        FirebaseRecyclerOptions<Rohani> options =
                new FirebaseRecyclerOptions.Builder<Rohani>()
                        .setQuery(databaseReference, Rohani.class)
                        .build();

        // A new adapter is built on each onStart and stopped in onStop, so each visible period has
        // its own listener.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Rohani, BlogViewHolder>(options) {

            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kalma_listview_admin, parent, false);

                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(final BlogViewHolder holder, final int position, final Rohani model) {

                getRef(position).getKey();

                holder.setDetails(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(),
                        model.getRohaniIlaj(), model.getRohaniamal());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // NO_POSITION means the row is being removed or rebound, and getItem would
                        // fail with that index.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Reads the item at the current position rather than the model captured at
                        // bind time, so the extras reflect the latest data.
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
                        // Uses the model captured when the row was last bound; a data change
                        // rebinds the row and refreshes this listener.
                        showUpdatedialog(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());

                        return true;

                    }
                });

            }
        };
        // Starts the query listener before attaching, so rows fill in as soon as data arrives.
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops list updates while the screen is not visible; onStart builds a fresh adapter.
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Removed before super so the count listener stops delivering to views of a destroyed
        // activity.
        databaseReference.removeEventListener(countListener);
        super.onDestroy();
    }

    public void alertDelete(final String id) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.warning_delete, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button btnDelete = view.findViewById(R.id.delete);
        Button btnCancel = view.findViewById(R.id.cancel);
        final EditText etConfirm = view.findViewById(R.id.etConfirm);


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String confirm = etConfirm.getText().toString();
                // Deletes only when the typed text, untrimmed, equals this exact string. Otherwise
                // a toast is shown and the dialog stays open for another try.
                if (confirm.equals("17")) {
                    deleteRef(id);
                    alertDialog.dismiss();
                    Toast.makeText(Admin_Dash_Kalma.this, "Delete Successfully", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(Admin_Dash_Kalma.this, "You have enter invalid number", Toast.LENGTH_LONG).show();

                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

    private void deleteRef(String id) {

        // removeValue deletes the node and everything under it. The adapter then drops the row,
        // and the count listener lowers the count.
        databaseReference.child(id).removeValue();

    }
}
