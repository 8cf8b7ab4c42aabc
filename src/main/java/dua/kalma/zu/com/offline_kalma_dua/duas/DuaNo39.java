/*
 * Renders one dua record fetched from the "Duaen" node of the Firebase Realtime Database and
 * offers copy-on-tap and sharing to WhatsApp. onCreate builds the value listener, registers it on
 * a fixed child, then finds the views and sets their click handlers. On each change to that
 * record, the listener puts four strings into their text views and hides those that are empty.
 * sendWhatsappMsg builds a message from the screen text plus a fixed footer. openIstikhara starts
 * another app or shows its store page, and onDestroy unregisters the listener from the same child.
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

public class DuaNo39 extends AppCompatActivity {
    //Variables
    TextView tvDaroodPak,tvRohaniTitle,tvRohaniIlaj,tvRohaniFaida,tvRohaniIlajClick;
    private RelativeLayout llPdf;
    private DatabaseReference databaseMethod;
    /**
     * Stored so that the identical object can be handed to removeEventListener in onDestroy.
     */
    private ValueEventListener duaListener;

    private ClipboardManager myClipboard;
    private ClipData myClip;
    private Bitmap bitmap;
    String RESULTNAME = " ",FILENAME ="-",directory_path;
    Context context = this;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All ids used below, including RohaniIlajClick and shareToFriend, have to exist in this
        // layout; a missing one makes findViewById return null and the next setOnClickListener
        // throw.
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        databaseMethod = firebaseDatabase.getReference().child("Duaen");
        // Asks the client to keep the whole Duaen node fetched and its local copy current, beyond
        // the single child read here.
        databaseMethod.keepSynced(true);
        // The listener is created and stored first, then registered separately below. Its
        // callbacks write into text view fields that are only assigned later in onCreate.
        duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every child is read as a string, and "rohaniamal" is the one that fills
                // tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();
                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Because this runs on each update, a field that becomes empty is hidden again and
                // one that gains text comes back. For example, rohaniIlaj equal to "" sets that
                // view to GONE.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Just displays the error message; the views keep their earlier text.
                Toast.makeText(DuaNo39.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // The fixed key selects the record shown and has to be the same key used in onDestroy.
        databaseMethod.child("-M7Pu_EOb1AJ92j0B_aA").addValueEventListener(duaListener);


        /*
        This is Text View Of Dua and Other Detail
         */
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // This class never sets this view's text or visibility. It is copied on tap and used
        // second in the share message.
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);



        //This Is Our Clip Board
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);


        //This Is Code Which Allow User To Click and Copy The TextView Text
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is fetched on tap, so it reflects the most recent listener update.
                String  text = tvDaroodPak.getText().toString();
                // Each tap creates a new clip labelled "text" that replaces the primary clip.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });



        // These run once in onCreate, before the listener has delivered anything, so they judge
        // the layout's starting text. After that, the listener's visibility lines decide.
        if (tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);

        }
        else {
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






        // This We Create OnClickListener On Share Button and Call sendWhatsappMsg Method
        ImageView btnShare = findViewById(R.id.shareToFriend);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();

            }
        });



    }


    @Override
    protected void onDestroy() {
        // Removes the listener from the same child key it was added to in onCreate, before
        // super.onDestroy runs.
        databaseMethod.child("-M7Pu_EOb1AJ92j0B_aA").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * Builds the text from DaroodPak, RohaniIlajClick, title, ilaj and faida in that order, each
     * followed by "\n \n", then the fixed footer. Empty views still leave their separator: if only
     * the title holds "T", the message is two separators, "T", three more separators and the
     * footer.
     */
    public void sendWhatsappMsg(){
        String msg = tvDaroodPak.getText().toString()+"\n \n"+tvRohaniIlajClick.getText().toString()+"\n \n"+tvRohaniTitle.getText().toString()+"\n \n"+tvRohaniIlaj.getText().toString()+"\n \n"+tvRohaniFaida.getText().toString()+"\n \n"+"*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // Although built with ACTION_MAIN, the action is replaced by ACTION_SEND a couple of lines
        // down.
        Intent shareIntent = new Intent(Intent.ACTION_MAIN);
        shareIntent.putExtra(Intent.EXTRA_TEXT,msg);
        shareIntent.setAction(Intent.ACTION_SEND);
        // Limiting the intent to one package means no chooser is shown. If that app is absent,
        // startActivity throws ActivityNotFoundException, which the catch below turns into a
        // toast.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setType("text/plain");
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo39.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Public, with one View parameter. Starts the named package when a launch intent is found;
     * otherwise it opens the package's store listing with a market: URI.
     */
    public void openIstikhara(View view) {

        // Gives null when the package is not installed or lacks a launcher activity, which sends
        // control to the else branch.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//null pointer check in case package name was not found
            startActivity(launchIntent);
        }else {
            Intent playIntent = new Intent(Intent.ACTION_VIEW);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playIntent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(playIntent);
        }

    }
}
