/*
 * Lists free courses from the FreeCourse database node and lets the user ask to join one through
 * WhatsApp. onCreate attaches two listeners. One copies the contact number from the WhatsApp node
 * into tvNumber, and the other counts FreeCourse children for the total and the empty-state text.
 * onStart builds a FirebaseRecyclerAdapter over the same node, and each row's apply button opens
 * showPromo. showPromo stores the dialog's course-name and name views in fields that SendwhatsApp
 * then reads, so SendwhatsApp works only after showPromo has run. The listeners are removed in
 * onDestroy, and the adapter stops in onStop.
 */
package dua.kalma.zu.com.free_course;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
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
import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class Free_Course_Offer extends AppCompatActivity {
    DatabaseReference databaseReference;
    private RecyclerView mBloglist;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    List<FreeCourse> blogList;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<FreeCourse> arrayList;
    /**
     * Doubles as the store for the contact number, because SendwhatsApp reads its text as the
     * phone parameter.
     */
    private TextView tvNumber;
    private DatabaseReference databaseNumber;
    TextView tvCoursename;
    Matcher m;
    EditText etName;
    private TextView tvNoOffer;
    TextView registration;
    List<FreeCourse> registerList;
    TextView onlineRegistration;
    TextView tvTotal;

    TextView tvDisplayNoCourse;
    View mView;

    private DatabaseReference databaseWhatsAppBtnClick;
    private DatabaseReference databaseDiscountBtnClick;

    /**
     * Child count of the FreeCourse node, set by totalListener.
     */
    private int departmenCount = 0;

    ImageView pyaraMakkah,pyaraGumbad;
    TextView salat_salam;
    EditText etContactNumber;
    TextView tdate, tvRegister, tvPromocode, tvDiscount,tvDepartmentCount;
    DatabaseReference databaseTotal;

    int countDiscount = 0;

    /**
     * Kept so that onDestroy can detach the same listener instances that onCreate attached.
     */
    private ValueEventListener numberListener;
    private ValueEventListener totalListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free__course__offer);

        databaseNumber = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.example/").getReference("WhatsApp");
        tvNumber = findViewById(R.id.tvNumber);
        // Each pass of the loop writes the number child of the whole WhatsApp snapshot. With no
        // children nothing is written, and tvNumber keeps its layout text.
        databaseNumber.addValueEventListener(numberListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot userSnapShot : dataSnapshot.getChildren()) {
                    String number = dataSnapshot.child("number").getValue(String.class);
                    tvNumber.setText(number);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Free_Course_Offer.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        getSupportActionBar().hide();

        tvDisplayNoCourse = findViewById(R.id.tvDisplayNoCourse);
        tvTotal = findViewById(R.id.tvTotal);

        databaseReference = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.example/").getReference("FreeCourse");

        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));

        mLayoutManager = new LinearLayoutManager(this);
        mBloglist.setLayoutManager(mLayoutManager);

        mBloglist.setAdapter(firebaseRecyclerAdapter);

        blogList = new ArrayList<FreeCourse>();

        // Keeps a local copy of the FreeCourse node synced even while no listener is attached, so
        // the list and the count can load from the cache.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<FreeCourse>();


        databaseReference.addValueEventListener(totalListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // exists() is false when the node is missing or has no children; then the total
                // reads 0 and the no-course message shows. With three courses, getChildrenCount
                // returns 3, which is cast from long to int and shown as "3".
                if (snapshot.exists()) {
                    departmenCount = (int) snapshot.getChildrenCount();
                    tvTotal.setText(Integer.toString(departmenCount));
                    tvDisplayNoCourse.setVisibility(View.GONE);

                } else {
                    tvTotal.setText("0");
                    tvDisplayNoCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(Free_Course_Offer.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each child of FreeCourse becomes one row, deserialized into a FreeCourse.
        FirebaseRecyclerOptions<FreeCourse> options = new FirebaseRecyclerOptions.Builder<FreeCourse>()
                .setQuery(databaseReference, FreeCourse.class)
                .build();
        // A new adapter is built on every onStart and must start listening before rows arrive.
        // onStop stops it, so the database listener stays active only while the screen is visible.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<FreeCourse, BlogViewHolder>(options) {


            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself; mView is
                // overwritten for every new holder.
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.free_listview_user, parent, false);

                return new BlogViewHolder(mView);
            }


            @Override
            protected void onBindViewHolder(BlogViewHolder holder, int position, @NonNull FreeCourse model) {
                getRef(position).getKey();
                holder.setDetails(model.getCourseId(), model.getLastDateJoin(), model.getCourseName(), model.getCourseDuration(), model.getCourseTime(), model.getCourseFor());


                // The listener captures this row's model, so the dialog opens with the id and name
                // of the course that was tapped.
                holder.imageApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromo(model.getCourseId(), model.getCourseName());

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
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Listeners are detached before super.onDestroy, so their callbacks stop writing to this
        // activity's views.
        databaseNumber.removeEventListener(numberListener);
        databaseReference.removeEventListener(totalListener);
        super.onDestroy();
    }

    /**
     * Builds and shows the join dialog for one course. Its course-name view and name field are
     * saved in tvCoursename and etName, which the apply button and SendwhatsApp read. A second
     * call replaces them with the newer dialog's views.
     */
    private void showPromo(String courseId, String courseName) {

        final AlertDialog.Builder promoBuilder = new AlertDialog.Builder(this);
        View mLayout = getLayoutInflater().inflate(R.layout.promo_alert_free, null);
        promoBuilder.setView(mLayout);
        promoBuilder.setTitle("Join Free Course");
        final AlertDialog mAlertDialog = promoBuilder.create();
        mAlertDialog.show();

        final WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        params.windowAnimations = R.style.pdlg_default_animation;

        tvCoursename = mLayout.findViewById(R.id.tvCoursename);
        tvCoursename.setText(courseName);
        etName = mLayout.findViewById(R.id.etName);

        MaterialButton imageApply = mLayout.findViewById(R.id.imageApply);
        final MediaPlayer mp;
        // MediaPlayer.create can return null, hence the check before release. The player is
        // released whenever the dialog is dismissed, whether by sending or by cancelling.
        mp = MediaPlayer.create(this, R.raw.error);
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mp != null) {
                    mp.release();
                }
            }
        });
        imageApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a name of only spaces counts as blank. It gets the error
                // text, the shake and the error sound, and the dialog stays open; any other name
                // sends the message and then dismisses the dialog.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    etName.setError("This fields can't be blank");
                    etName.startAnimation(shakeError());
                    mp.start();
                } else {
                    SendwhatsApp();
                    mAlertDialog.dismiss();
                }

            }
        });
    }

    /**
     * Returns a new horizontal shake. CycleInterpolator(7) turns the 0-to-10 pixel move into seven
     * sine cycles over 500 ms, about 71 ms each. The view swings between -10 and +10 pixels and
     * ends where it started, since sin(14π) is 0.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    /**
     * Builds the join message from the number in tvNumber, the course name in the dialog and the
     * typed name, which is sent untrimmed. For course Java and name X, the text has these separate
     * lines: *Free Course Offer*, *Course Name*, Java, *My name is*, X. A last line holds the
     * literal App Name followed directly by the app_name string.
     */
    public void SendwhatsApp() {


        String tvNumberGet = tvNumber.getText().toString();
        String tvCoursenameGet = tvCoursename.getText().toString();
        String etNameGet = etName.getText().toString();
        String appName = getResources().getString(R.string.app_name);

        String message = "*Free Course Offer*\n" + "*Course Name*\n" + tvCoursenameGet + "\n" +
                "*My name is*\n" + etNameGet + "\n" + "App Name" + appName;

        // The MAIN action given here is replaced by ACTION_VIEW on the next line, so the intent
        // opens a view link.
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.setAction(Intent.ACTION_VIEW);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sendIntent.setPackage("com.whatsapp");
        // Only the message is percent-encoded, so its newlines, spaces and asterisks survive in
        // the query. The number is inserted exactly as tvNumber holds it.
        sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + tvNumberGet + "&text=" + Uri.encode(message)));
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Free_Course_Offer.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Holds one course row. Only the apply button is cached, while setDetails looks up each text
     * view on every bind.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {


        MaterialButton imageApply;


        public BlogViewHolder(View itemView) {
            super(itemView);

            imageApply = itemView.findViewById(R.id.imageApply);

        }

        public void setDetails(String courseId, String lastDateJoin, String courseName, String courseDuration, String courseTime, String courseFor) {

            TextView tvListLastDate = itemView.findViewById(R.id.tvOfferLastDate);
            tvListLastDate.setText(lastDateJoin);

            TextView tvListCourseName = itemView.findViewById(R.id.tvListCourseName);
            tvListCourseName.setText(courseName);

            TextView tvListDuration = itemView.findViewById(R.id.tvCourseDuration);
            tvListDuration.setText(courseDuration);

            TextView tvListClassTime = itemView.findViewById(R.id.tvClassTime);
            tvListClassTime.setText(courseTime);

            TextView tvListOnlyFor = itemView.findViewById(R.id.tvOnlyFor);
            tvListOnlyFor.setText(courseFor);

        }

    }

}
