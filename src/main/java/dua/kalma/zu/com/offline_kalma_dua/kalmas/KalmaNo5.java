/*
 * Shows one entry from the "Six Kalma" database node, on the same layout and with the same flow as
 * its sibling screens, but bound to a different fixed child key. onCreate adds a value listener
 * that writes four fields into TextViews and hides any that are blank. It then finds those views
 * and wires the share icon. sendWhatsappMsg builds the share text from what is on screen,
 * onDestroy detaches the listener, and openIstikhara starts another app or its store page.
 */
package dua.kalma.zu.com.offline_kalma_dua.kalmas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class KalmaNo5 extends AppCompatActivity {

    //Variable Declaration Sharing to Friend
    TextView tvDaroodPak, tvRohaniIlaj, tvRohaniFaida, tvRohaniTitle, tvRohaniIlajClick ;

    private Bitmap bitmap;
    private RelativeLayout llPdf;
    String RESULTNAME = " ";
    String FILENAME = "-", directory_path;

    /**
     * The "Six Kalma" node reference, kept so onDestroy can reach the same child path again.
     */
    private DatabaseReference databaseMethod;
    /**
     * Stored so the same listener object can be unregistered in onDestroy.
     */
    private ValueEventListener kalmaListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma_no1);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Six Kalma");
        // Holds a local synced copy of the node, which lets the entry show without a network
        // connection.
        databaseMethod.keepSynced(true);

        // Registers for the current value and every later change of this one entry.
        kalmaListener = databaseMethod.child("-M7Nw8nrsgjaTaxwyZdw").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A missing child yields a null value here, and calling toString() on it throws,
                // so all four keys must be present under the entry.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak.toString());
                tvRohaniTitle.setText(rohaniTitle.toString());
                tvRohaniIlaj.setText(rohaniIlaj.toString());
                tvRohaniFaida.setText(rohaniamal.toString());
                // Empty strings hide their view with GONE; text such as "x" makes it VISIBLE, so
                // the layout shrinks around missing parts.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or denied read only shows the database's error message in a long toast.
                Toast.makeText(KalmaNo5.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // onDataChange never writes this view; its layout text is used only when building the
        // shared message.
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
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });
    }

    public void sendWhatsappMsg() {
        // Begins as ACTION_MAIN, but setAction below replaces it with ACTION_SEND.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);

        // The five texts are each followed by "\n \n" and then the fixed footer; an empty view
        // still adds its separator, leaving two blank gaps in a row.
        String text = tvDaroodPak.getText().toString()+"\n \n"+tvRohaniIlajClick.getText().toString()+"\n \n"+  tvRohaniTitle.getText().toString()+"\n \n"+  tvRohaniIlaj.getText().toString()+"\n \n"+  tvRohaniFaida.getText().toString()
                + "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n " +
                "Rohani Ilaj, per bhot he Zabardast Nayab App \n " +
                "Get It Free Download Now \n " +
                "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        // Marks the payload as plain text to fit the EXTRA_TEXT string.
        whatsappIntent.setType("text/plain");
        try {
            // If no WhatsApp app can take the intent, ActivityNotFoundException is caught and
            // ignored, so the tap has no visible result.
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
        }

    }
    //End Sharing Stuff

    @Override
    protected void onDestroy() {
        // Removes the listener from the same child key used in onCreate, so updates stop once the
        // activity is destroyed.
        databaseMethod.child("-M7Nw8nrsgjaTaxwyZdw").removeEventListener(kalmaListener);
        super.onDestroy();
    }

    // To Open Istikhari App from Dua
    public void openIstikhara(View v) {
        PackageManager manager = this.getPackageManager();
        // Null here means the package is not installed or has no launch activity.
        Intent i = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i == null) {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Falls back to the store listing of that package through the market: scheme.
            i.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
    //End Opening istikhara App from Dua
}
