/*
 * Shows the same screen as Azaan_Aur_Jawab with the same activity_azaan layout, but bound to a
 * different fixed child key under the "Azaan Jawab" node. A value listener fills four text views
 * and toggles their visibility on every change. The share button builds a message from the views'
 * current text, and onDestroy removes the listener from the same child. Unlike Azaan_Aur_Jawab,
 * this screen attaches no copy-to-clipboard handlers, and a failed share shows no message.
 */
package dua.kalma.zu.com.offline_kalma_dua.azaan_jawab;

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

public class Fajar_Azaan extends AppCompatActivity {
    private RelativeLayout llPdf;
    /**
     * Reference to the "Azaan Jawab" node, kept so onDestroy can reach the same child again.
     */
    private DatabaseReference databaseMethod;
    private ValueEventListener azaanListener;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;
    TextView tvDaroodPak;
    TextView tvRohaniTitle;
    TextView tvRohaniIlaj;
    TextView tvRohaniFaida;
    TextView tvRohaniIlajClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azaan);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Azaan Jawab");
        databaseMethod.keepSynced(true);
        // The listener is stored in azaanListener inside the call itself, so the instance that is
        // registered is the one onDestroy removes. Its callbacks arrive later on the main thread,
        // after the text views below are bound.
        databaseMethod.child("-M7Rdj-WVwIrdYChpclq").addValueEventListener(azaanListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each field is read by name and turned into a string; the key rohaniamal feeds
                // the tvRohaniFaida view.
                String daroodpak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // An empty field collapses its view with GONE, and text arriving in a later update
                // shows it again.
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Once onCancelled fires, this listen has ended; the error message is shown and
                // the views keep their last text.
                Toast.makeText(Fajar_Azaan.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // Read only by sendWhatsappMsg; the database never fills or hides this view, so its layout
        // text is always included in a share.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

//       Hide text views whose text is empty
        if (tvDaroodPak.getText().toString().equals("")) {
            // The callback has not run yet, so this checks only the layout's own text;
            // onDataChange repeats the check with the fetched values.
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


        // Share button; its handler forwards to sendWhatsappMsg.
        ImageView shareToFriend = findViewById(R.id.shareToFriend);

        shareToFriend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sendWhatsappMsg();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener from the same child key before super.onDestroy, so that updates
        // stop reaching this activity's views.
        databaseMethod.child("-M7Rdj-WVwIrdYChpclq").removeEventListener(azaanListener);
        super.onDestroy();
    }

    /**
     * Joins the five views' text with "\n \n" in this order: DaroodPak, RohaniIlajClick,
     * RohaniTitle, RohaniIlaj, RohaniFaida. The fixed footer is appended last. Empty or hidden
     * views still leave their separators in the message.
     */
    public void sendWhatsappMsg() {
        final String daroodPak = tvDaroodPak.getText().toString();
        final String rohaniIlajClick = tvRohaniIlajClick.getText().toString();

        final String rohaniTitle = tvRohaniTitle.getText().toString();
        final String rohaniIlaj = tvRohaniIlaj.getText().toString();
        final String rohaniFaida = tvRohaniFaida.getText().toString();

        final String playstore = "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        final String text = daroodPak + "\n \n" + rohaniIlajClick + "\n \n" + rohaniTitle + "\n \n" + rohaniIlaj + "\n \n" + rohaniFaida + playstore;
        // The action set here is replaced by ACTION_SEND below; the message travels as EXTRA_TEXT
        // of type text/plain.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            // The package is not installed, so nothing is sent.
        }
    }

    public void openIstikhara(View view) {
        String packageName = "com.zahrauniversity.istikharaonline";
        Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(i);
        }
    }
}
