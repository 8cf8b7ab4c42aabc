/*
 * Shows a third kalma entry from the "Six Kalma" node through the layout shared with KalmaNo1.
 * Unlike the other kalma screens, the listener is built first and then registered on a fixed child
 * key, and the same object is later detached in onDestroy. Each onDataChange copies four string
 * fields into their views and hides the ones that are empty. Sharing and launching the other app
 * work as in the other kalma screens, reading the views' current text at click time.
 */
package dua.kalma.zu.com.offline_kalma_dua.kalmas;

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

public class KalmaNo3 extends AppCompatActivity {
    /**
     * These are set after the listener is registered. Main-thread callback delivery means
     * onDataChange sees them assigned, because it cannot run until onCreate returns.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    private DatabaseReference databaseMethod;
    /**
     * The same object is passed to both addValueEventListener and removeEventListener, which is
     * what lets removal match.
     */
    private ValueEventListener kalmaListener;
    private RelativeLayout llPdf;
    String directory_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_kalma_no1 with the other kalma screens, so the ids used below come from
        // that layout.
        setContentView(R.layout.activity_kalma_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Six Kalma");
        // keepSynced asks the database client to keep this node's local copy refreshed.
        databaseMethod.keepSynced(true);
        // Building the listener apart from registering it makes it explicit that the field and the
        // registered listener are the same instance.
        kalmaListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each field is read by name from the child snapshot. Example: a snapshot whose
                // daroodpak is "abc" sets the header text to "abc" and leaves that view visible.
                String daroodPakSnap = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlajSnap = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitleSnap = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniamalSnap = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPakSnap);
                tvRohaniTitle.setText(rohaniTitleSnap);
                tvRohaniIlaj.setText(rohaniIlajSnap);
                tvRohaniFaida.setText(rohaniamalSnap);
                // Hides a view whose fetched text is empty, so it leaves no gap in the layout.
                tvDaroodPak.setVisibility(daroodPakSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitleSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlajSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamalSnap.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shows the failure message; the earlier text stays on screen.
                Toast.makeText(KalmaNo3.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Registers on this screen's own child key; the same key must be used in onDestroy.
        databaseMethod.child("-M7NvU9_cuMi_Asm4DIi").addValueEventListener(kalmaListener);


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        }else{
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if(tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }else{
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if(tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }else{
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }

        // The share icon's click handler calls sendWhatsappMsg.
        ImageView button = findViewById(R.id.shareToFriend);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

    public void sendWhatsappMsg() {

        // Builds the share text from the current view contents in a fixed order, then appends the
        // same footer used by the other kalma screens.
        String text = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString() +
                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Fixing the package means no chooser appears, and the send fails with
        // ActivityNotFoundException when WhatsApp is missing.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            // Covers the case where WhatsApp is not installed.
            Toast.makeText(KalmaNo3.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }
    public void openIstikhara(View view) {

        // Returns the other app's launch intent, or null when it is not installed.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // null when the app is not installed: open its store page instead
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the store listing through the market scheme.
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Here the superclass runs first and the listener is removed afterwards, the reverse of
        // the order used in KalmaNo1 and KalmaNo2.
        super.onDestroy();
        // Removes the listener from the same child path it was registered on in onCreate.
        databaseMethod.child("-M7NvU9_cuMi_Asm4DIi").removeEventListener(kalmaListener);
    }

}
