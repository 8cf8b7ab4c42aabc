/*
 * Displays the dua record stored under a fixed child key of the Firebase Realtime Database node
 * Duaen, following it live and hiding each of the four text views whose loaded text is empty.
 * onCreate runs in this order: attach the value listener, find the views, add tap-to-copy to five
 * views, make a first visibility pass on the layout text, and hook the share button. The listener
 * instance is kept in a field so onDestroy can detach it from the same child path. Sharing joins
 * the current view texts into one WhatsApp message, and openIstikhara starts another app or its
 * store page.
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

public class DuaNo27 extends AppCompatActivity {

    /**
     * Reference to Duaen; onDestroy uses it to rebuild this screen's child path when removing the
     * listener.
     */
    private DatabaseReference databaseMethod;
    /**
     * Kept so the exact instance passed to addValueEventListener can be passed to
     * removeEventListener later.
     */
    private ValueEventListener duaListener;

    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    /**
     * The activity itself, captured when the object is built and used as the context for the copy
     * toasts.
     */
    Context context = DuaNo27.this;
    private ClipboardManager myClipboard;
    /**
     * Holds only the latest clip; every copy tap builds a new one and overwrites it.
     */
    private ClipData myClip;
    String directory_path;

    private RelativeLayout llPdf;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        // Assumes the theme provides an action bar, since getSupportActionBar() returns null
        // otherwise.
        getSupportActionBar().hide();
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps this node synced on the device even while no listener is
        // attached.
        databaseMethod.keepSynced(true);


        // The fixed push key selects this screen's record; the listener is stored in the field in
        // the same expression that attaches it.
        databaseMethod.child("-M7PpzvCwqUIJOFVp8wH").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each read assumes the child exists, since getValue() gives null for a missing
                // one; rohaniamal is the stored key behind the Faida view.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                // A value listener fires for the current data and again on each later change, so
                // the views always show the latest stored text.
                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // For example, if rohaniTitle arrives as an empty string its view becomes GONE and
                // collapses; non-empty text makes it VISIBLE again.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled read only the error message appears; view texts and visibility
                // stay as they were.
                Toast.makeText(DuaNo27.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        // Looked up after the listener is attached; onDataChange dereferences these fields, so it
        // depends on running after this point.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // Never set from the database and never hidden here, so its layout text is what gets
        // copied and shared.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);


        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Copies whatever the view shows at tap time under the clip label "text" and confirms with
        // a toast.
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
        // Same copy behaviour for the fifth view, whose text stays as the layout set it.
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

        // The share button reads the views only when tapped, so sharing before the first load
        // sends the layout text.
        final ImageView share = findViewById(R.id.shareToFriend);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Must use the same child key as onCreate; removing from a different path would leave the
        // listener attached.
        databaseMethod.child("-M7PpzvCwqUIJOFVp8wH").removeEventListener(duaListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg(){
        // Order is DaroodPak, the fifth view, title, Ilaj, Faida, each followed by a line holding
        // a single space, then a fixed footer; empty texts still leave their separator lines.
        String messageToSend = tvDaroodPak.getText().toString() + "\n" +
                " \n"+ tvRohaniIlajClick.getText().toString()+ "\n" +
                " \n"+ tvRohaniTitle.getText().toString()+"\n" +
                " \n"+ tvRohaniIlaj.getText().toString() + "\n" +
                " \n"+tvRohaniFaida.getText().toString()+
                "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // ACTION_MAIN set here is replaced by ACTION_SEND below, so only the send action reaches
        // startActivity.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.putExtra(Intent.EXTRA_TEXT, messageToSend);
        i.setAction(Intent.ACTION_SEND);
        // Pinned to the com.whatsapp package, so the text goes straight to that app with no
        // chooser.
        i.setPackage("com.whatsapp");
        i.setType("text/plain");
        try {
            // Throws ActivityNotFoundException when no activity in that package accepts the
            // intent, which shows the toast instead.
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo27.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }


    public void openIstikhara(View view) {
        /* Get the Launch Intent */
        Intent intent = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // A non-null launch intent means the target package is installed; the View argument is not
        // used.
        if (intent != null) {
            /* Start in a new task */
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            /* Bring user to the market */
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market: scheme asks an installed store app to open the target package's page.
            intent.setData(Uri.parse("market://details?" + "id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

}
