/*
 * Shows one entry of the "Sunnat Adaab" node of the Firebase Realtime Database in four text views
 * and lets the user share it. onCreate attaches a value listener to one fixed child key. Each time
 * that child changes, onDataChange copies four string fields into the views and hides any view
 * whose text is empty. The share icon calls sendWhatsappMsg, which joins the views' current text
 * with a fixed footer and sends it as plain text to a single messaging app. onDestroy removes the
 * listener from the same child path.
 */
package dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class SunnatNo15 extends AppCompatActivity {

    /**
     * tvRohaniIlajClick is never set by the listener. Its text comes from the layout and is read
     * only when the share message is built.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    private DatabaseReference databaseMethod;
    /**
     * Kept so onDestroy can pass this exact listener object to removeEventListener.
     */
    private ValueEventListener entryListener;
    String RESULTNAME = " ";
    private RelativeLayout llPdf;
    private Bitmap bitmap;

    String directory_path;
    String FILENAME = "-";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below, because the code uses each result
        // without a null check.
        setContentView(R.layout.activity_sunnat_no1);
        // hide() is called directly on the returned action bar, so the activity's theme must
        // supply one.
        getSupportActionBar().hide();

        // keepSynced(true) keeps the locally cached copy of this node in sync even while no
        // listener is attached.
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Sunnat Adaab");
        databaseMethod.keepSynced(true);
        // The child key chooses which entry this screen shows. onDestroy must use the same key, or
        // the listener stays attached.
        entryListener = databaseMethod.child("-M7RQ9vO5sBQWirg5Zcx").addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // Each of the four children must exist, since toString() is called straight on
                // getValue(), which is null for a missing child. Non-string values are shown in
                // their toString() form.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // An empty field hides its view so no blank gap is left. For example, a
                // rohaniTitle of "" gives GONE, and a later non-empty value shows the view again.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(SunnatNo15.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // The views are found only after the listener is attached. This still works because the
        // database delivers onDataChange on the main thread after onCreate has returned and the
        // fields are set.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")) {
            tvDaroodPak.setVisibility(View.GONE);
        } else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if (tvRohaniTitle.getText().toString().equals("")) {
            tvRohaniTitle.setVisibility(View.GONE);
        } else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        if (tvRohaniIlaj.getText().toString().equals("")) {
            tvRohaniIlaj.setVisibility(View.GONE);
        } else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }

        if (tvRohaniFaida.getText().toString().equals("")) {
            tvRohaniFaida.setVisibility(View.GONE);
        } else {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }

        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Builds the reference again from the same path, so the listener is detached from the
        // location it was added to.
        databaseMethod.child("-M7RQ9vO5sBQWirg5Zcx").removeEventListener(entryListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg() {
        // Parts are joined in a fixed order with "\n \n" between them, and empty views still get
        // their separators. For example, an empty title gives two separators in a row.
        String text = tvDaroodPak.getText().toString() + "\n \n" +
                tvRohaniIlajClick.getText().toString() + "\n \n" +
                tvRohaniTitle.getText().toString() + "\n \n" +
                tvRohaniIlaj.getText().toString() + "\n \n" +
                tvRohaniFaida.getText().toString() +

                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // The action passed to the constructor is replaced by setAction, so the intent goes out as
        // ACTION_SEND.
        Intent waIntent = new Intent(Intent.ACTION_MAIN);
        waIntent.putExtra(Intent.EXTRA_TEXT, text);
        waIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        waIntent.setPackage("com.whatsapp");
        waIntent.setType("text/plain");

        try {
            startActivity(waIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SunnatNo15.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    public void openIstikhara(View view) {
        // This returns null when that package is not installed or has no launcher activity. That
        // null case leads to the store branch.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (intent != null)
        {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else
        {
            // Bring user to the market
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "com.zahrauniversity.istikharaonline"));
            startActivity(intent);

        }
    }

}
