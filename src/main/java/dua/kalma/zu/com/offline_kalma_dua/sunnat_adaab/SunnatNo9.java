/*
 * Shows one "Sunnat Adaab" entry from Firebase Realtime Database and lets the user share it.
 * onCreate loads the layout, attaches a listener to one fixed child record, then looks up the text
 * views that the listener fills. Each update writes four text fields and hides any view whose text
 * is empty. The share button gathers the views' current text into one message for a send intent.
 * onDestroy detaches the same listener so updates stop reaching a destroyed screen.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class SunnatNo9 extends AppCompatActivity {

    /**
     * Points at the "Sunnat Adaab" node; onDestroy uses it again to rebuild the same child path
     * for removal.
     */
    private DatabaseReference databaseMethod;
    /**
     * Kept so that the exact listener object added in onCreate can be removed in onDestroy.
     */
    private ValueEventListener entryListener;

    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;
    String directory_path;
    private RelativeLayout llPdf;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String  FILENAME = "-";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnat_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Sunnat Adaab");
        // Keeps this node's local copy synced even while no listener is attached.
        databaseMethod.keepSynced(true);


        // The listener fires once with the current value and again on each change to this record,
        // and the same expression stores it in entryListener. Firebase delivers these callbacks on
        // the main thread, so the views can be updated directly.
        databaseMethod.child("-M7RPaPMuTzHOP-EXFf7").addValueEventListener(entryListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each of the four fields is read by its key and turned into a string; the
                // "rohaniamal" key feeds the Faida view.
                String daroodApak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();
                tvDaroodPak.setText(daroodApak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Empty text gives GONE, so the view takes no space in the layout; for example,
                // rohaniTitle = "" hides the title while the other three stay VISIBLE.
                tvDaroodPak.setVisibility(daroodApak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);

            }

            // Errors show a toast, and the views keep whatever text they already hold.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(SunnatNo9.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // RohaniIlajClick is never filled from the database, so it keeps its layout text, and
        // sendWhatsappMsg still includes it.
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

        ImageView shareByWhatsapp = findViewById(R.id.shareToFriend);
        shareByWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });

    }



    /**
     * Joins the current text of the five views with blank-line separators, then adds fixed
     * promotional lines. Views hidden for empty text still add an empty string, so an empty title
     * leaves two separators back to back.
     */
    public void sendWhatsappMsg() {
 String msg = tvDaroodPak.getText().toString()
                + "\n \n" + tvRohaniIlajClick.getText().toString()
                + "\n \n" + tvRohaniTitle.getText().toString()
                + "\n \n" + tvRohaniIlaj.getText().toString()
                + "\n \n" + tvRohaniFaida.getText().toString()
                + "\n \n*80 Bimaryon K 200 Rohani Ilaj*"
                + " \n Rohani Ilaj, per bhot he Zabardast Nayab App"
                + " \n Get It Free Download Now"
                + " \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // Built with ACTION_MAIN, but setAction below replaces it, so the intent goes out as
        // ACTION_SEND carrying plain text.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // setPackage limits delivery to that one app. If the app is absent, startActivity throws
        // ActivityNotFoundException, which is caught below and shown as a toast.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SunnatNo9.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }





    /**
     * Takes a View so it can be bound as a layout click handler; the parameter is never read.
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry, and that selects the store-page branch.
     */
    public void openIstikhara(View view) {
        Intent i = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {
            // NEW_TASK starts the other app in its own task rather than on top of this one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            // Not installed: open its store page instead
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal matches the listener on the same path, so a freshly built child reference for
        // that key works. Without this call the listener would keep updating this destroyed
        // activity's views.
        databaseMethod.child("-M7RPaPMuTzHOP-EXFf7").removeEventListener(entryListener);
    }
}
