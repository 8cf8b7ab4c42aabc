/*
 * Shows four texts read live from one record under "Azaan Jawab" in the Firebase Realtime
 * Database, hiding any text that is empty. onCreate registers a value listener on that record,
 * looks up the views, and makes each text view copy its text to the clipboard when tapped. A share
 * button joins all texts and a fixed promotional block into a plain-text send intent for the
 * com.whatsapp package. openIstikhara launches another app or its store page. onDestroy removes
 * the listener using the same child key that registered it.
 */
package dua.kalma.zu.com.offline_kalma_dua.azaan_jawab;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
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

public class Azaan extends AppCompatActivity {
    String FILENAME = "-";
    private Bitmap bitmap;
    String RESULTNAME = " ";

    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniIlajClick, tvRohaniFaida;
    private RelativeLayout llPdf;


    private ClipboardManager myClipboard;
    private ClipData myClip;
    private DatabaseReference databaseMethod;
    private ValueEventListener valueListener;

    String directory_path ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azaan);
        getSupportActionBar().hide();


        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // keepSynced(true) keeps this path's data synced in the local cache even when no listener
        // is attached.
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Azaan Jawab");
        databaseMethod.keepSynced(true);

        // listener
        valueListener = databaseMethod.child("-M7RdfBvhE-n8aLE4jVQ").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // All four children must exist, because getValue() returns null for a missing
                // child and toString() on that null would throw.
                String daroodpak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // An empty string makes the view GONE, which removes it from the layout, and any
                // other text makes it VISIBLE. This is checked again on every data change.
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);

            }

            // Errors show a toast, and the views keep whatever text they already have.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Azaan.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }


        });


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // Copies the view's current text as plain text labelled "text", replacing the clipboard's
        // primary clip. The other four text views below follow the same pattern.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = tvDaroodPak.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(Azaan.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = tvRohaniTitle.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(Azaan.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = tvRohaniIlaj.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(Azaan.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = tvRohaniFaida.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(Azaan.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        // This view's text comes only from the layout, because the database listener never sets
        // it.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(Azaan.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        }else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if (tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        if (tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }


        // Opens the send intent built by sendWhatsappMsg.
        final ImageView sendToFriend = findViewById(R.id.shareToFriend);
        sendToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });


    }

        /**
         * Joins the texts in this order: tvDaroodPak, tvRohaniIlajClick, tvRohaniTitle,
         * tvRohaniIlaj, tvRohaniFaida. A blank line follows each one, so hidden empty views still
         * add blank lines. Then come a title wrapped in asterisks, two promotional lines and a
         * store link.
         */
        public void sendWhatsappMsg() {
            String waMsg = "" + tvDaroodPak.getText().toString() + "\n" + " \n"
                    + tvRohaniIlajClick.getText().toString() + "\n" + " \n"
                    + tvRohaniTitle.getText().toString() + "\n" + " \n"
                    + tvRohaniIlaj.getText().toString()
                    + "\n" + " \n" +
                    tvRohaniFaida.getText().toString() + "\n " + "\n"
                    + "*" + "80 Bimaryon K 200 Rohani Ilaj" + "*"
                    + " " + "\n " + "Rohani Ilaj, per bhot he Zabardast Nayab App" + " " + "\n "
                    + "Get It Free Download Now" + " " + "\n "
                    + "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
            // Only WhatsApp may handle this. If it is not installed, a toast says so.
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.putExtra(Intent.EXTRA_TEXT, waMsg);
            // setAction replaces the ACTION_MAIN given in the constructor, so the intent goes out
            // as ACTION_SEND. setPackage limits which app can handle it.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("text/plain");
            // startActivity throws ActivityNotFoundException when no activity in that package
            // accepts the intent.
            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(Azaan.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
            }

        }


    @Override
    protected void onDestroy() {
        // Must use the same child key as the registration in onCreate, or the listener stays
        // attached after the activity is gone.
        databaseMethod.child("-M7RdfBvhE-n8aLE4jVQ").removeEventListener(valueListener);
        super.onDestroy();
    }

    // Istekhara click
    public void openIstikhara(View view) {

        Intent intent=getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (intent!=null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            Intent viewIntent = new Intent(Intent. ACTION_VIEW);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(viewIntent);
        }
    }
}
