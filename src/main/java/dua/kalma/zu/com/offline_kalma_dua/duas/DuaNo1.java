/*
 * Shows one dua record from the Firebase Realtime Database in four text views and lets the user
 * copy or share it. onCreate attaches a value listener to a fixed child of the Duaen node, and
 * each callback writes the four text fields and hides any view whose text is empty. The same
 * method binds every text view to a clipboard copy and binds the share icon to sendWhatsappMsg.
 * sendWhatsappMsg reads whatever the views show at tap time, so before data arrives it shares the
 * layout's starting text. onDestroy detaches the listener kept in duaListener.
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

public class DuaNo1 extends AppCompatActivity {

    private Bitmap bitmap;
    private RelativeLayout llPdf;
    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;

    private DatabaseReference databaseMethod;
    /**
     * Keeps the exact listener instance passed to addValueEventListener, because
     * removeEventListener in onDestroy only detaches that same object.
     */
    private ValueEventListener duaListener;
    /**
     * The database callback never writes tvRohaniIlajClick; it keeps its layout text and is only
     * copied or shared.
     */
    TextView tvDaroodPak,tvRohaniTitle,tvRohaniIlaj,tvRohaniFaida,tvRohaniIlajClick;
    private ClipboardManager myClipboard;
    /**
     * Holds the most recent clip; every copy tap builds a new one and replaces the clipboard's
     * primary clip.
     */
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        // getSupportActionBar() is null when the theme has no action bar, so this screen needs a
        // theme that provides one.
        getSupportActionBar().hide();

        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps the whole Duaen subtree mirrored in the local cache, so the
        // listener below can be fed cached data when offline.
        databaseMethod.keepSynced(true);
        //Fetching data from Firebase
        databaseMethod.child("-M7O0A3PEmgruY5HEZtD").addValueEventListener(duaListener = new ValueEventListener() {
            // Firebase calls this once with the node's current value and again after every change,
            // so the views follow later database edits until the listener is removed.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // All four children are read through getValue().toString(), so each key must exist
                // under the node; the rohaniamal child fills the Faida view.
                String daroodpak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                // These calls use the TextView fields assigned after this listener is registered,
                // so those fields must be set before the first callback arrives.
                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Only an exactly empty string hides a view. "" gives GONE, while " " is not equal
                // to "" and stays VISIBLE, and a later non-empty update makes the view visible
                // again.
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read the views keep their current text and only the error message
                // is shown.
                Toast.makeText(DuaNo1.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The ids must exist in activity_dua_no1, which setContentView loaded above; a missing id
        // would leave the field null.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvDaroodPak.getText().toString();

                // The clip is labelled "text" and replaces whatever the clipboard held. Its value
                // is the view's current text, which before data loads is the layout's starting
                // text.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo1.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniTitle.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo1.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniIlaj.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo1.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniFaida.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo1.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                // This view's text comes only from the layout, since onDataChange never sets it.
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo1.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")){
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
        ImageView share_btn = findViewById(R.id.shareToFriend);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });

    }

    /**
     * Joins the five views' current text with a blank-line separator and appends a fixed promotion
     * block. With texts A, B, C, D and E the extra reads "A\n \nB\n \nC\n \nD\n \nE" followed by
     * appDesc. Views hidden as GONE still contribute their text, so an empty field leaves two
     * separators next to each other.
     */
    public void sendWhatsappMsg(){

        String line = "\n \n";
        String daroodPak = tvDaroodPak.getText().toString();
        String rohaniIlajClick = tvRohaniIlajClick.getText().toString();
        String rohaniTitle = tvRohaniTitle.getText().toString();
        String rohaniIlaj = tvRohaniIlaj.getText().toString();
        String rohaniFaida = tvRohaniFaida.getText().toString();
        String appDesc =  "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.putExtra(Intent.EXTRA_TEXT, daroodPak+ line
                + rohaniIlajClick + line + rohaniTitle + line + rohaniIlaj +line+rohaniFaida+ appDesc);
        // setAction replaces the ACTION_MAIN passed to the constructor, so the intent is sent as
        // ACTION_SEND.
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sendIntent.setPackage("com.whatsapp");
        // With ACTION_SEND, the text/plain type tells the receiving app to read the message from
        // EXTRA_TEXT.
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo1.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same child path and the stored listener instance must be used here, or the callback
        // keeps writing to this destroyed activity's views.
        databaseMethod.child("-M7O0A3PEmgruY5HEZtD").removeEventListener(duaListener);
    }

    /**
     * Launches the app with the given package id, or opens its store page when no launch intent
     * exists. The View argument is not read.
     */
    public void openIstikhara(View view) {

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which sends control to the store branch.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Bring user to the market
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market: scheme asks an installed store app for the details page of that package
            // id.
            intent.setData(Uri.parse("market://details?id="+"com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }
}
