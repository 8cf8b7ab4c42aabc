/*
 * Shows one record from the Firebase Realtime Database node "Namaz Janaza" in four text views and
 * lets the user share it. onCreate attaches a value listener to a fixed child key. Every change
 * rewrites the views and hides those left empty, and onDestroy removes the same listener.
 * sendWhatsappMsg shares the text currently shown, and openIstikhara opens another app or its
 * store page.
 */
package dua.kalma.zu.com.offline_kalma_dua.namaz_janaza;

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

public class Balig_Mard_Aurat_Ki_Dua extends AppCompatActivity {
    private DatabaseReference databaseMethod;
    private ValueEventListener duaListener;
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    private RelativeLayout llPdf;
    String directory_path;
    String RESULTNAME = " ";
    private Bitmap bitmap;
    String FILENAME = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namazjanaza);



        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Namaz Janaza");
        // keepSynced(true) keeps the client's local copy of this node synchronized.
        databaseMethod.keepSynced(true);

        // The listener is kept in a field because onDestroy must remove this exact instance from
        // this same child path.
        duaListener = databaseMethod.child("-M7RdSy27qsIjYFJ3Dby").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The database child "rohaniamal" feeds the faida view. Each of the four children
                // must be present, since every getValue() result is turned into a string with no
                // null check.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();
                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // An empty string hides its view; for example, a record whose rohaniTitle is ""
                // shows no title line. Any other value makes the view visible again.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read only shows the error message; the views keep what they had.
                Toast.makeText(Balig_Mard_Aurat_Ki_Dua.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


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


        // Tapping the share icon sends the displayed text through sendWhatsappMsg.
        ImageView sharetoFriend = findViewById(R.id.shareToFriend);
        sharetoFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });
    }

    /**
     * Removes the listener so database updates stop reaching this screen's views once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        databaseMethod.child("-M7RdSy27qsIjYFJ3Dby").removeEventListener(duaListener);
        super.onDestroy();
    }
    /**
     * Shares what the views show, so a tap before data arrives sends the layout's starting text.
     * The parts go in the order darood, click text, title, ilaj and faida, then a fixed footer
     * with a store link, each joined by "\n \n". Hidden empty views still add their separators.
     */
    public void sendWhatsappMsg() {
        String dp = tvDaroodPak.getText().toString();
        String rohaniTitle = tvRohaniTitle.getText().toString();
        String rohaniIlajClick = tvRohaniIlajClick.getText().toString();
        String rohaniIlaj = tvRohaniIlaj.getText().toString();
        String rohaniFaida = tvRohaniFaida.getText().toString();
        String intentbody = dp + "\n \n" + rohaniIlajClick + "\n \n" + rohaniTitle + "\n \n" + rohaniIlaj + "\n \n" + rohaniFaida + "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* "
                + "\n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now " + "\n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";


        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        Intent sharingIntent = new Intent(Intent.ACTION_MAIN);

        sharingIntent.putExtra(Intent.EXTRA_TEXT, intentbody);
        // The ACTION_MAIN given to the constructor is replaced here, so the intent becomes a
        // plain-text ACTION_SEND limited to one package.
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.whatsapp");
        sharingIntent.setType("text/plain");

        try {
            startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Balig_Mard_Aurat_Ki_Dua.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    public void openIstikhara(View view) {
        String packageName = "com.zahrauniversity.istikharaonline";
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);//null pointer check in case package name was not found
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
    }
}
