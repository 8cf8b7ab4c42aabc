/*
 * Displays one child entry of the "Sunnat Adaab" Firebase Realtime Database node and shares its
 * text. onCreate registers a value listener on a fixed child key. On every update, onDataChange
 * fills four TextViews from four string fields and hides any view whose value is empty.
 * sendWhatsappMsg later reads the same views, so the shared text matches what is on screen.
 * onDestroy removes the listener by rebuilding the same child path, and openIstikhara launches
 * another app or its store listing.
 */
package dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab;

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

public class SunnatNo12 extends AppCompatActivity {
    private Bitmap bitmap;
    private RelativeLayout llPdf;
    String directory_path;
    String RESULTNAME = " ";
    String FILENAME = "-";
    /**
     * Assigned in onCreate. Four of these get database text; tvRohaniIlajClick keeps its layout
     * text and is used only in the shared message.
     */
    TextView tvRohaniFaida,tvRohaniIlaj,tvRohaniTitle,tvDaroodPak,tvRohaniIlajClick;


    /**
     * Root reference for the node; onDestroy derives the child path from it again to detach the
     * listener.
     */
    private DatabaseReference databaseMethod;
    private ValueEventListener entryListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnat_no1);
        getSupportActionBar().hide();
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Sunnat Adaab");
        // Keeps the entire node synced locally, not only the child this screen reads.
        databaseMethod.keepSynced(true);

        // addValueEventListener returns the listener it was given, and that is stored so onDestroy
        // can remove it.
        entryListener = databaseMethod.child("-M7RPss6wPVs_G0WebAq").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each value is turned into text by toString(), so a stored number appears as its
                // decimal string. "rohaniamal" goes to tvRohaniFaida.
                String daroodPak = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Only exactly "" hides a view (GONE). A value of " " (one space) keeps it
                // VISIBLE.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed or denied read only a toast appears; the views keep their previous
                // text.
                Toast.makeText(SunnatNo12.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



        // The listener's onDataChange writes to these fields, so they have to be set before its
        // first callback.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);




        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if(tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        }
        else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if(tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }
        else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        if(tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }
        else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if(tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }
        else {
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

    @Override
    protected void onDestroy() {
        // Uses the same child key as onCreate. A mismatch would leave the listener attached after
        // destruction.
        databaseMethod.child("-M7RPss6wPVs_G0WebAq").removeEventListener(entryListener);
        super.onDestroy();
    }

    /**
     * Concatenates daroodPak, the RohaniIlajClick label, title, ilaj, faida and the app
     * description in that order. Every piece but the last gets "\n \n", even when empty. With only
     * the title "T" set, the message begins "\n \n" + label + "\n \n" + "T\n \n".
     */
    public  void  sendWhatsappMsg() {
        String tvDaroodPakText = tvDaroodPak.getText().toString()+"\n \n";
        String tvRohaniIlajClickText = tvRohaniIlajClick.getText().toString()+"\n \n";
        String tvRohaniTitleText = tvRohaniTitle.getText().toString()+"\n \n";
        String tvRohaniIlajText = tvRohaniIlaj.getText().toString()+"\n \n";
        String tvRohaniFaidaText = tvRohaniFaida.getText().toString()+"\n \n";
        String appDesc = "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        String msgToSend = tvDaroodPakText+tvRohaniIlajClickText+tvRohaniTitleText+tvRohaniIlajText+tvRohaniFaidaText+appDesc;
        // The action set here is overwritten by ACTION_SEND; only the extra, package and type
        // remain.
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgToSend);
        sendIntent.setAction(Intent.ACTION_SEND);
        // A fixed package means no chooser appears. If nothing in that package accepts the intent,
        // ActivityNotFoundException is thrown and shown as a toast.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SunnatNo12.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * getLaunchIntentForPackage gives null when the package is missing or has no launch activity;
     * then a market: URI opens its store page. The View argument is unused here.
     */
    public void openIstikhara(View view){
        PackageManager manager = getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(marketIntent);
        }
    }






}
