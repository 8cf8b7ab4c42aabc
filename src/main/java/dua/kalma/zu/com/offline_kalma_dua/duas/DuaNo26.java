/*
 * Shows one dua record from the Firebase Realtime Database node Duaen, read live under a fixed
 * child key, in four text views, and hides any of them whose loaded text is empty. onCreate
 * attaches the value listener, looks up the views, adds tap-to-copy to five views and hooks the
 * share button. onDataChange later fills the views, sendWhatsappMsg builds a message from whatever
 * they hold at tap time, and onDestroy detaches the listener through the same child path.
 * openIstikhara starts another installed app by package name or opens its store page.
 */
package dua.kalma.zu.com.offline_kalma_dua.duas;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class DuaNo26 extends AppCompatActivity {

    /**
     * Points at the Duaen node; onDestroy builds the same child of it again to detach the
     * listener, so both key strings must stay equal.
     */
    private DatabaseReference databaseMethod;
    /**
     * Holds the one listener attached in onCreate; removeEventListener matches by instance, so
     * only this object can detach it.
     */
    private ValueEventListener duaListener;

    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    Context context = DuaNo26.this;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    String directory_path;

    private RelativeLayout llPdf;
    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DuaNo27 and DuaNo28 use this same layout, so every id looked up below must exist in it.
        setContentView(R.layout.activity_dua_no1);
        // getSupportActionBar() returns null when the theme supplies no action bar, so this call
        // assumes the theme has one.
        getSupportActionBar().hide();
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Asks the client to keep the node synced locally even while no listener is attached; the
        // push key passed to child() below selects this screen's record.
        databaseMethod.keepSynced(true);

        //Retrieve texts from Database
        databaseMethod.child("-M7PpdU0T0AbBbIZRy1Q").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // All four children must exist, because getValue() is null for a missing child;
                // the stored key names differ from the views, e.g. rohaniamal fills tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // An empty string gives GONE, so the view takes no space; any other text, even one
                // space, gives VISIBLE.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or denied read only shows the error text; the views keep what they
                // already had.
                Toast.makeText(DuaNo26.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        // These fields are assigned after the listener is attached, and onDataChange reads them,
        // so it relies on running only after onCreate has reached this point.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // This view is never filled from the database, so what it copies and shares is its layout
        // text.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);


        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Each copy handler reads the view at tap time: the loaded record once onDataChange has
        // run, the layout text before then.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        // Set Visibility for Header TextView
        if (tvDaroodPak.getText().toString().equals("")){
            // These checks see the layout's starting text. onDataChange sets visibility again
            // from the loaded text.
            tvDaroodPak.setVisibility(View.GONE);
        } else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if (tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        } else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if (tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        } else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        } else {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }
        ///////////// Start Share Friend //////////

        final ImageView share = findViewById(R.id.shareToFriend);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

        // Method for Share Friend
        public void sendWhatsappMsg(){
            // Joins the texts in a fixed order (DaroodPak, the fifth view, title, Ilaj, Faida),
            // each followed by a line holding one space, then a fixed promotional footer; an empty
            // text still adds its separators, so a hidden view leaves a blank line.
            String messageToSend = tvDaroodPak.getText().toString() + "\n" +
                        " \n"+ tvRohaniIlajClick.getText().toString()+ "\n" +
                        " \n"+ tvRohaniTitle.getText().toString()+"\n" +
                        " \n"+ tvRohaniIlaj.getText().toString() + "\n" +
                        " \n"+tvRohaniFaida.getText().toString()+
                        "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
            // ACTION_MAIN is replaced by ACTION_SEND two lines down, so only ACTION_SEND takes
            // effect.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.putExtra(Intent.EXTRA_TEXT, messageToSend);
            i.setAction(Intent.ACTION_SEND);
            // Limiting the intent to the com.whatsapp package skips the chooser; if that app is
            // absent, startActivity throws ActivityNotFoundException, caught below.
            i.setPackage("com.whatsapp");
            i.setType("text/plain");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(DuaNo26.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
            }
        }

    @Override
    protected void onDestroy() {
        // Detaching here stops later changes to the record from reaching this instance's views
        // once it is torn down.
        databaseMethod.child("-M7PpdU0T0AbBbIZRy1Q").removeEventListener(duaListener);
        super.onDestroy();
    }

    // Method for Redirect Method
    public void openIstikhara(View view) {
        /* Get the Launch Intent */
        Intent intent = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // getLaunchIntentForPackage returns null when the target app is not installed, which
        // selects the store branch; the View argument is not read.
        if (intent != null) {
            /* Start in a new task */
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            /* Bring user to the market */
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?" + "id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }
}
