/*
 * Admin screen for the Azaan Jawab database node. It lists every entry in a RecyclerView, shows a
 * live entry count, and lets entries be added, edited and deleted. The count listener lives from
 * onCreate to onDestroy, while the FirebaseRecyclerAdapter is rebuilt and started in each onStart
 * and stopped in onStop. Tapping a row sends its fields as extras to KalmaNo1. A long press opens
 * showUpdatedialog, whose Update calls courseUpdate and whose Delete goes through the typed
 * confirmation in alertDelete. addTopic and showUpdatedialog both assign the shared EditText
 * fields, and courseUpdate reads whatever the last opened dialog put there.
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
import java.util.Map;

public class Admin_Dash_Azaan_Jawab extends AppCompatActivity {
    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";
    DatabaseReference databaseReference;

    ImageView pyaraMakkah, pyaraGumbad;

    EditText etDaroodPak, etRohaniTitle, etRohaniIlaj, etRohaniFaida;

    private RecyclerView mBloglist;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;
    private View mView;

    /**
     * Extra names under which a tapped row's five fields travel to KalmaNo1; the receiver has to
     * read them with these same keys.
     */
    public final static String ROHANIID = "ROHANIID";
    public final static String DAROODPAK = "DAROODPAK";
    public final static String ROHANITITLE = "ROHANITITLE";
    public final static String ROHANIILAJ = "ROHANIILAJ";
    public final static String ROHANIFAIDA = "ROHANIFAIDA";

    private ArrayList<Rohani> arrayList;
    TextView tvRegister;

    TextView tvDepartmentCount, registration, tdate, salat_salam, onlineRegistration;
    /**
     * Last child count seen by the count listener. It is refreshed only while the node exists; in
     * the empty case 0 is written straight to the view instead.
     */
    private int departmenCount = 0;
    private ValueEventListener countListener;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);
        getSupportActionBar().hide();

        databaseReference = FirebaseDatabase.getInstance().getReference("Azaan Jawab");
        mBloglist = findViewById(R.id.blog_list);
        //making listview smooth
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));
        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts the query's last child at the top. Push keys
        // sort by creation time and the query is the plain node, so the newest entries show first.
        // This manager replaces the one set just above.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);

        // firebaseRecyclerAdapter has not been built yet here, so this sets no data. The adapter
        // that fills the list is created and attached in onStart.
        mBloglist.setAdapter(firebaseRecyclerAdapter);

        //keeping the data synced locally
        databaseReference.keepSynced(true);

        arrayList = new ArrayList<>();
        pyaraMakkah = findViewById(R.id.pyaraMakkah);
        pyaraGumbad = findViewById(R.id.pyaraGumbad);

        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dome image opens Login_Activity, using the same slide transition
                // that is used when going back.
                Intent intent = new Intent(Admin_Dash_Azaan_Jawab.this, Login_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        // This listener is attached once here and removed in onDestroy, unlike the adapter, so the
        // count keeps updating while the screen is stopped. getChildrenCount returns a long that
        // is cast to int. For example, three entries show as 3, and a node with no data shows 0
        // through the else branch.
        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);
        //showing the entry count
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    //counting entries
                    departmenCount = (int) dataSnapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));
                } else {
                    tvDepartmentCount.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Admin_Dash_Azaan_Jawab.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Bound from the layout as an onClick handler. Saves whatever is typed; only the title is
     * checked for blanks.
     */
    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Azaan_Jawab.this);
        LayoutInflater inflaterManager = getLayoutInflater(); // convert an XML DOM into a tree of View objects entered in a Layout
        final View view1 = inflaterManager.inflate(R.layout.add_kalma_dialog, null);
        builder.setView(view1);
        builder.setTitle("Add Topic Title");

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        // These assignments overwrite the fields that showUpdatedialog also uses, so the click
        // handler below reads this dialog's inputs.
        etDaroodPak = view1.findViewById(R.id.etDaroodPak);
        etRohaniTitle = view1.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = view1.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = view1.findViewById(R.id.etRohaniIlajFaida);
        Button add = view1.findViewById(R.id.btnAdd);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String daroodPak = etDaroodPak.getText().toString().trim();
                String rohaniTitle = etRohaniTitle.getText().toString().trim();
                String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
                String rohaniFaida = etRohaniFaida.getText().toString().trim();

                // The title is trimmed, so one made only of spaces is refused as well. Returning
                // here leaves the dialog open for correction.
                if (rohaniTitle.isEmpty()) {
                    Toast.makeText(Admin_Dash_Azaan_Jawab.this, "You should enter a title", Toast.LENGTH_LONG).show();
                    return;
                }

                //getting a unique id using push().getKey for the entry
                String id = databaseReference.push().getKey();

                //creating an entry with title and description
                Rohani rohani = new Rohani(id, daroodPak, rohaniTitle, rohaniIlaj, rohaniFaida);

                //saving the entry to firebase database
                databaseReference.child(id).setValue(rohani);

                // The toast and the dismissal follow as soon as the write is issued, without
                // waiting for the server to confirm it.
                Toast.makeText(Admin_Dash_Azaan_Jawab.this, "Rohani Ilaj Added", Toast.LENGTH_LONG).show();

                alertDialog.dismiss();
            }
        });
    }

    // Shake animation
    public TranslateAnimation shakeError() {
        // Shakes a view 10 pixels sideways in 7 cycles over 500 ms, about 71 ms per cycle.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500); // how long does the animation take in milliseconds
        shake.setInterpolator(new CycleInterpolator(7)); // animation repeat
        return shake;
    }

    /**
     * Builds the edit dialog pre-filled with one entry's four values and points the shared
     * EditText fields at its inputs for courseUpdate. Update writes right away, while Delete only
     * opens the confirmation dialog. This dialog closes in both cases, even if the deletion is
     * later cancelled.
     */
    private void showUpdatedialog(final String titleId, String daroodPak, String rohaniTitle, String rohaniIlaj, String rohaniFaida) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Azaan_Jawab.this);
        LayoutInflater inflaterManager = getLayoutInflater(); // convert an XML DOM into a tree of View objects entered in a Layout
        final View view = inflaterManager.inflate(R.layout.update_topic_dialog, null);// no parent view
        builder.setView(view);
        builder.setTitle("Updating\n" + rohaniTitle);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        etDaroodPak = view.findViewById(R.id.etDaroodPak);
        etDaroodPak.setText(daroodPak);

        etRohaniTitle = view.findViewById(R.id.etRohaniIlajTitle);
        etRohaniTitle.setText(rohaniTitle);

        etRohaniIlaj = view.findViewById(R.id.etRohaniIlaj);
        etRohaniIlaj.setText(rohaniIlaj);

        etRohaniFaida = view.findViewById(R.id.etRohaniIlajFaida);
        etRohaniFaida.setText(rohaniFaida);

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
                alertDelete(titleId);

                alertDialog.dismiss();
            }
        });
    }

    /**
     * updateChildren rewrites only these four keys under the entry and leaves anything else stored
     * there as it is. The fourth input is stored under rohaniamal, which matches the property name
     * Firebase derives from getRohaniamal when rows are read back.
     */
    private boolean courseUpdate(String id) {

        //getting updating value
        String daroodpak = etDaroodPak.getText().toString().trim();
        String rohaniTitle = etRohaniTitle.getText().toString().trim();
        String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
        String rohaniamal = etRohaniFaida.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("daroodpak", daroodpak);
        map.put("rohaniTitle", rohaniTitle);
        map.put("rohaniIlaj", rohaniIlaj);
        map.put("rohaniamal", rohaniamal);
        databaseReference.child(id).updateChildren(map);

        Toast.makeText(Admin_Dash_Azaan_Jawab.this, "Rohani Ialj Updated Successfully", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter queries the whole node and maps each child to Rohani in key order. A new
        // options object and a new adapter are built on every start.
        FirebaseRecyclerOptions<Rohani> options =
                new FirebaseRecyclerOptions.Builder<Rohani>()
                        .setQuery(databaseReference, Rohani.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Rohani, Admin_Dash_Azaan_Jawab.BlogViewHolder>(options) {
            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false, so the row takes its layout params from the
                // RecyclerView and is not added to the parent twice.
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kalma_listview_admin, parent, false);

                return new BlogViewHolder(mView);

            }

            @Override
            protected void onBindViewHolder(Admin_Dash_Azaan_Jawab.BlogViewHolder holder, final int position, final Rohani model) {

                holder.setDetails(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());

                // getItem is called at click time with the row's current position. The extras
                // use the public key constants above.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Get the object itself, from the Firebase DB with the position in the recycler

                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Rohani rohani = getItem(holder.getAdapterPosition());

                        Intent intent = new Intent(getApplicationContext(), KalmaNo1.class);

                        //Finally send the data along to the next activity
                        intent.putExtra(ROHANIID, rohani.getRohaniId());
                        intent.putExtra(DAROODPAK, rohani.getDaroodpak());
                        intent.putExtra(ROHANITITLE, rohani.getRohaniTitle());
                        intent.putExtra(ROHANIILAJ, rohani.getRohaniIlaj());
                        intent.putExtra(ROHANIFAIDA, rohani.getRohaniamal());
                        startActivity(intent);

                    }
                });

                // Unlike the tap, the long press uses the model captured at bind time, so the
                // dialog shows the values from the row's most recent bind.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        showUpdatedialog(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());

                        return true;
                    }
                });
            }
        };
        // startListening must run before the adapter receives any data. onStop's stopListening
        // ends it, and the next onStart replaces the adapter entirely.
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Detached here because the count listener was attached in onCreate, not in onStart.
        databaseReference.removeEventListener(countListener);
        super.onDestroy();
    }

    /**
     * The item is removed only when the confirmation box holds exactly 17, compared without
     * trimming. Any other text shows an error toast and leaves the dialog open; Cancel just closes
     * it.
     */
    public void alertDelete(final String removeItemId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflaterManager = getLayoutInflater(); // convert an XML DOM into a tree of View objects entered in a Layout
        final View view1 = inflaterManager.inflate(R.layout.warning_delete, null);
        builder.setView(view1);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        Button delete = view1.findViewById(R.id.delete);
        Button cancel = view1.findViewById(R.id.cancel);
        final EditText etConfirm = view1.findViewById(R.id.etConfirm);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etConfirm.getText().toString().equals("17")) {
                    deleteRef(removeItemId);
                    alertDialog.dismiss();
                    Toast.makeText(Admin_Dash_Azaan_Jawab.this, "Delete Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Admin_Dash_Azaan_Jawab.this, "You have enter invalid number", Toast.LENGTH_LONG).show();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * removeValue deletes the entry node with everything below it. The adapter and the count
     * listener then pick up the change.
     */
    private void deleteRef(String id) {
        databaseReference.child(id).removeValue();
    }


    /**
     * Holds one row view; setDetails fills it on each bind.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        TextView tvRohaniTitle;

        public BlogViewHolder(final View itemView) {
            super(itemView);

            tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);
        }

        /**
         * Looks up all four text views again on every bind rather than using a cached field.
         * rohaniId is accepted but not displayed.
         */
        public void setDetails(String rohaniId, String daroodpak, String rohaniTitle, String rohaniIlaj, String rohaniFaida) {
            TextView tvRohaniDaroodPak = itemView.findViewById(R.id.tvDaroodPak);
            tvRohaniDaroodPak.setText(daroodpak);

            TextView tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);
            tvRohaniTitle.setText(rohaniTitle);

            TextView tvRohaniIlaj = itemView.findViewById(R.id.tvRohaniIlaj);
            tvRohaniIlaj.setText(rohaniIlaj);

            TextView tvRohaniFaida = itemView.findViewById(R.id.tvRohaniFaida);
            tvRohaniFaida.setText(rohaniFaida);

        }

    }

}
