/*
 * Shows the records under the "Sunnat Adaab" node of a Firebase Realtime Database in a list with a
 * live count, and lets an admin add, edit and delete them through dialogs. onCreate sets up the
 * list and the count listener. onStart builds a FirebaseRecyclerAdapter that binds each Rohani
 * record to a BlogViewHolder, and onStop stops it. A tap opens the record in another screen, and a
 * long press opens the update dialog, whose buttons lead to courseUpdate or to alertDelete and
 * then deleteRef. The add and update dialogs share the four EditText fields, so whichever dialog
 * opened last owns them.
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

public class Admin_Dash_Sunnat_Adaab  extends AppCompatActivity {

    private static final String INDEX_KEY_STRINGFULL = "INDEX_KEY_STRINGFULL";

    /**
     * Extra names under which a tapped row's five values are put into the Intent that opens the
     * KalmaNo1 screen.
     */
    public static final String ROHANIID = "ROHANIID";
    public static final String DAROODPAK = "DAROODPAK";
    public static final String ROHANITITLE = "ROHANITITLE";
    public static final String ROHANIILAJ = "ROHANIILAJ";
    public static final String ROHANIFAIDA = "ROHANIFAIDA";
    //this is the darood pak edittext
    EditText etDaroodPak;
    //this is the title edittext
    EditText etRohaniTitle;
    //this is the ilaj edittext
    EditText etRohaniIlaj;
    //this is the faida edittext
    EditText etRohaniFaida;
    //reference of the Sunnat Adaab node
    DatabaseReference databaseReference;
    //this is the list to display all the topics
    private RecyclerView mBloglist;
    private LinearLayoutManager mLayoutManager;
    int position;
    ImageView pyaraMakkah, pyaraGumbad;

    TextView tvDepartmentCount;
    /**
     * Last child count read by the count listener; it stays 0 until a snapshot with children
     * arrives.
     */
    private int departmenCount = 0;

    //view of a list item
    private View mView;
    TextView onlineRegistration, registration;
    TextView tvRegister, salat_salam;
    TextView tdate;
    private ArrayList<Rohani> arrayList;

    /**
     * Built anew in each onStart and stopped in onStop, so it is null until the first onStart.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;

    /**
     * Held so that onDestroy can detach exactly this listener from the node.
     */
    private ValueEventListener countListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__rohani__ilaj);
        getSupportActionBar().hide();


        //getting the reference of Sunnat Adaab node
        databaseReference = FirebaseDatabase.getInstance().getReference("Sunnat Adaab");

        //getting the list from xml file
        mBloglist = findViewById(R.id.blog_list);
        // The RecyclerView's own size does not depend on its content, so content changes need no
        // full relayout of it.
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));


        //reverse order lists
        mLayoutManager = new LinearLayoutManager(this);

        // The query returns children in key order, and push keys sort by creation time. Reversing
        // the layout and stacking from the end therefore puts the newest record at the top, with
        // the list starting there.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mBloglist.setLayoutManager(mLayoutManager);


        mBloglist.setAdapter(firebaseRecyclerAdapter);
        // Keeps a local copy of this node synced even while no listener is attached, so the list
        // and the count can load from the cache.
        databaseReference.keepSynced(true);

        arrayList = new ArrayList<>();

        pyaraMakkah = findViewById(R.id.pyaraMakkah);
        pyaraGumbad = findViewById(R.id.pyaraGumbad);

        // The dome image leads to the admin login screen, which slides in from the right.
        pyaraGumbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Admin_Dash_Sunnat_Adaab.this, Login_Activity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            }
        });

        //setting tv department number
        tvDepartmentCount = findViewById(R.id.tvTotalCountdepartment);

        //getting the total number of topics from firebase
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // An empty node gives exists() false, so it shows 0 instead of keeping the
                // previous count.
                if (snapshot.exists()) {
                    // getChildrenCount returns a long, and the cast to int is exact for any count
                    // below 2,147,483,648.
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvDepartmentCount.setText(Integer.toString(departmenCount));
                } else {
                    tvDepartmentCount.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // If the database refuses the read, the error text is shown and the count is left
                // as it was.
                Toast.makeText(Admin_Dash_Sunnat_Adaab.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }


    /**
     * Opens the add dialog; the View parameter matches the signature Android uses for onClick
     * handlers named in layout XML. The views are looked up after show(), which works because
     * inflate has already built them.
     */
    public void addTopic(View view)
    {
        //creating a dialog

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Admin_Dash_Sunnat_Adaab.this);

        //getting the reference of add_kalma_dialog layout
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.add_kalma_dialog, null);
        dialogBuilder.setView(dialogView);

        dialogBuilder.setTitle("Add Topic Title");
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();


        //getting reference of the edittext from add_kalma_dialog layout
        etDaroodPak = dialogView.findViewById(R.id.etDaroodPak);
        // These assignments overwrite the shared fields, so they point at this dialog's boxes
        // until another dialog opens.
        etRohaniTitle = dialogView.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = dialogView.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = dialogView.findViewById(R.id.etRohaniIlajFaida);

        //getting the add button
        final Button btnAdd = dialogView.findViewById(R.id.btnAdd);

        //adding a click listener to the add button
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The four texts go to the Rohani constructor in the order it expects. Empty
                // boxes other than the title are saved as empty strings.
                String daroodPak = etDaroodPak.getText().toString().trim();
                String rohaniTitle = etRohaniTitle.getText().toString().trim();
                String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
                String rohaniFaida = etRohaniFaida.getText().toString().trim();
                // An empty or all-space title shows a toast and returns early, leaving the dialog
                // open for another try.
                if (rohaniTitle.isEmpty()) {
                    Toast.makeText(Admin_Dash_Sunnat_Adaab.this, "You should enter a title", Toast.LENGTH_LONG).show();
                    return;
                }

                // push() makes a unique, time-ordered key on the client with no round trip. The
                // same key is both the child name and the stored rohaniId, so update and delete by
                // rohaniId reach this child.
                String key = databaseReference.push().getKey();

                Rohani rohani = new Rohani(key, daroodPak, rohaniTitle, rohaniIlaj, rohaniFaida);
                // setValue writes the properties that Firebase derives from the Rohani getters
                // (rohaniId, daroodpak, rohaniTitle, rohaniIlaj, rohaniamal) as the child's
                // fields.
                databaseReference.child(key).setValue(rohani);
                Toast.makeText(Admin_Dash_Sunnat_Adaab.this, "Rohani Ilaj Added", Toast.LENGTH_LONG).show();
                alertDialog.dismiss();

            }
        });


    }

    //creating a shake animation for errors
    public TranslateAnimation shakeError() {
        // CycleInterpolator(7) returns a sine of the progress, so the view swings between -10 and
        // +10 pixels in seven full cycles over 500 ms, about 71 ms each.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    //dialog for updating a topic
    private void showUpdatedialog(String id, String daroodPak, final String rohaniTitle, String rohaniIlaj, String rohaniFaida) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Sunnat_Adaab.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.update_topic_dialog, null);
        builder.setView(dialogView);
        String updateName = "Updating\n" + rohaniTitle;
        builder.setTitle(updateName);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //getting all the details

        etDaroodPak = dialogView.findViewById(R.id.etDaroodPak);
        // As in addTopic, these reassign the shared fields, and courseUpdate reads them, so they
        // must point at this dialog when Update is pressed.
        etRohaniTitle = dialogView.findViewById(R.id.etRohaniIlajTitle);
        etRohaniIlaj = dialogView.findViewById(R.id.etRohaniIlaj);
        etRohaniFaida = dialogView.findViewById(R.id.etRohaniIlajFaida);

        // The boxes are prefilled with the values passed in, so an unchanged box writes its old
        // value back.
        etDaroodPak.setText(daroodPak);
        etRohaniTitle.setText(rohaniTitle);
        etRohaniIlaj.setText(rohaniIlaj);
        etRohaniFaida.setText(rohaniFaida);


        final Button btnUpdate = dialogView.findViewById(R.id.update);
        final Button btnDelete = dialogView.findViewById(R.id.delete);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // courseUpdate runs before dismiss, while the boxes still hold the edited text.
                courseUpdate(id);
                alertDialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed here; alertDelete opens a second dialog that asks for
                // confirmation.
                alertDelete(id);
                alertDialog.dismiss();
            }
        });

    }

    //updating the topic
    private boolean courseUpdate(String id) {


        // No field is checked here, so unlike addTopic an empty title is written as empty.
        String daroodPak = etDaroodPak.getText().toString().trim();
        String rohaniTitle = etRohaniTitle.getText().toString().trim();
        String rohaniIlaj = etRohaniIlaj.getText().toString().trim();
        String rohaniamal = etRohaniFaida.getText().toString().trim();



        //the changed attributes of the selected topic
        HashMap<String, Object> hashMap = new HashMap<>();
        // The keys match the property names Firebase derives from the Rohani getters, so they
        // overwrite the same fields that setValue wrote in addTopic. rohaniId is not in the map
        // and stays as stored.
        hashMap.put("daroodpak", daroodPak);
        hashMap.put("rohaniTitle", rohaniTitle);
        hashMap.put("rohaniIlaj", rohaniIlaj);
        hashMap.put("rohaniamal", rohaniamal);

        //this is where we update the child
        databaseReference.child(id).updateChildren(hashMap);
        Toast.makeText(Admin_Dash_Sunnat_Adaab.this, "Rohani Ialj Updated Successfully", Toast.LENGTH_LONG).show();

        // Returns true without waiting for the write to finish, and the caller here ignores the
        // result.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The query is the whole node, with each child mapped to Rohani; that mapping relies on
        // Rohani's no-argument constructor and getters.
        FirebaseRecyclerOptions<Rohani> options = new FirebaseRecyclerOptions.Builder<Rohani>()
                .setQuery(databaseReference, Rohani.class).build();

        // Each onStart makes a fresh adapter, which replaces the one set the last time.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Rohani, BlogViewHolder>(options) {
            @Override
            protected void onBindViewHolder(BlogViewHolder holder, final int position, Rohani model) {

                getRef(position).getKey();

                // The id passed to setDetails is not shown; only the four text values reach the
                // row's TextViews.
                holder.setDetails(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());


                //opening the topic on click
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the row's current position.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Reading the item at click time, not the bound model, gives the current
                        // record if rows have shifted since binding.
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

                //long press
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Unlike a tap, this uses the model captured at bind time and its stored
                        // rohaniId as the child key. Returning true consumes the press, so no tap
                        // fires as well.
                        showUpdatedialog(model.getRohaniId(), model.getDaroodpak(), model.getRohaniTitle(), model.getRohaniIlaj(), model.getRohaniamal());
                        return true;
                    }
                });

            }

            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself; mView holds
                // only the latest row inflated.
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kalma_listview_admin, parent, false);
                return new BlogViewHolder(mView);
            }
        };
        // startListening begins the query so rows appear, and the adapter then replaces any
        // earlier one on the list.
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startListening in onStart, so no query listener stays attached while the
        // screen is hidden.
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The count listener lives from onCreate to onDestroy, unlike the adapter, which follows
        // onStart and onStop.
        databaseReference.removeEventListener(countListener);
    }

    /**
     * Holds one list row; setDetails looks up each TextView again on every bind.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        TextView tvRohaniTitle = itemView.findViewById(R.id.tvRohaniTitle);

        public BlogViewHolder(View itemView) {
            super(itemView);


        }

        public void setDetails(String id, String daroodPak, String rohaniTitle, String rohaniIlaj, String rohaniFaida) {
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


    /**
     * Asks for a typed code before deleting; a wrong code shows a toast and leaves the dialog
     * open.
     */
    public void alertDelete(final String id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Admin_Dash_Sunnat_Adaab.this);

        //getting the reference of warning_delete layout
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.warning_delete, null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //getting reference of the views from warning_delete layout
        final Button btnDelete = dialogView.findViewById(R.id.delete);
        final Button btnCancel = dialogView.findViewById(R.id.cancel);
        final EditText etConfirm = dialogView.findViewById(R.id.etConfirm);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String confirm = etConfirm.getText().toString();

                // The text is compared exactly and without trimming, so "17 " with a trailing
                // space is rejected.
                if(confirm.equals("17")){

                    deleteRef(id);
                    alertDialog.dismiss();
                    Toast.makeText(Admin_Dash_Sunnat_Adaab.this, "Delete Successfully", Toast.LENGTH_LONG).show();

                }
                else{

                    Toast.makeText(Admin_Dash_Sunnat_Adaab.this, "You have enter invalid number", Toast.LENGTH_LONG).show();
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
        // Removes the whole child with all its fields; the value listener and the adapter then see
        // it gone and drop it from the count and the list.
        databaseReference.child(id).removeValue();
    }

}
