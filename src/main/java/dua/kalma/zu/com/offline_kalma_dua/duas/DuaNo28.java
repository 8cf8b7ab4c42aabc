/*
 * Renders one dua record from the Firebase Realtime Database node Duaen, read live under a fixed
 * child key, in four text views, hiding any view whose text is empty. onCreate first builds the
 * value listener and stores it in a field, then attaches it, looks up the views, adds tap-to-copy
 * to five views and hooks the share button. onDataChange refreshes texts and visibility each time
 * the record changes, sendWhatsappMsg shares what the views show at tap time, and onDestroy
 * detaches the stored listener from the same child path. openIstikhara opens another app by
 * package name or its store page.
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

public class DuaNo28 extends AppCompatActivity {

    /**
     * Reference to Duaen; both attaching in onCreate and detaching in onDestroy build the same
     * child of it.
     */
    private DatabaseReference databaseMethod;
    /**
     * removeEventListener works by instance, so this field must hold the object that was attached.
     */
    private ValueEventListener duaListener;

    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    /**
     * The activity itself, captured when the object is built and passed to the copy toasts.
     */
    Context context = DuaNo28.this;
    private ClipboardManager myClipboard;
    /**
     * Holds only the most recent clip; each copy tap replaces it.
     */
    private ClipData myClip;
    String directory_path;

    private RelativeLayout llPdf;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as DuaNo26 and DuaNo27; all ids used below must exist in it.
        setContentView(R.layout.activity_dua_no1);
        // getSupportActionBar() returns null without an action bar, so this line assumes the theme
        // supplies one.
        getSupportActionBar().hide();
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps the node synced locally even when no listener is active.
        databaseMethod.keepSynced(true);


        // Built and stored before attaching, so the same instance is ready for onDestroy to
        // remove.
        duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing child yields null from getValue(), so all four must be present; the
                // key rohaniamal fills the Faida view.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                // Runs for the initial data and again on every later change to the record,
                // overwriting the views each time.
                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Empty text hides the view with GONE, removing it from layout; any other text,
                // including a single space, shows it.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or denied read only shows the error message and leaves the views
                // unchanged.
                Toast.makeText(DuaNo28.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // The fixed push key selects this screen's record and must match the one used in
        // onDestroy.
        databaseMethod.child("-M7PqteS_xJAJXnAAq9v").addValueEventListener(duaListener);


        // Assigned after the listener is attached; onDataChange uses these fields, so it relies on
        // running only after this point.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // This fifth view gets no database text and no visibility change, so its layout text is
        // copied and shared.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);


        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Copies the view's text as it is at tap time: the loaded record after onDataChange, the
        // layout text before it.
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
        // Copies the fifth view's layout text in the same way as the other handlers.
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

        final ImageView share = findViewById(R.id.shareToFriend);
        // Sharing reads the views when tapped, so tapping before the first load sends the layout
        // text.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the same child it was added to, so later changes stop reaching
        // this instance.
        databaseMethod.child("-M7PqteS_xJAJXnAAq9v").removeEventListener(duaListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg(){
        // Fixed order: DaroodPak, the fifth view, title, Ilaj, Faida, each followed by a line
        // holding one space, then a fixed footer; a hidden, empty view still adds its separator
        // lines.
        String messageToSend = tvDaroodPak.getText().toString() + "\n" +
                " \n"+ tvRohaniIlajClick.getText().toString()+ "\n" +
                " \n"+ tvRohaniTitle.getText().toString()+"\n" +
                " \n"+ tvRohaniIlaj.getText().toString() + "\n" +
                " \n"+tvRohaniFaida.getText().toString()+
                "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // Created with ACTION_MAIN, but setAction below replaces it with ACTION_SEND.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.putExtra(Intent.EXTRA_TEXT, messageToSend);
        i.setAction(Intent.ACTION_SEND);
        // Pinned to the com.whatsapp package, so no chooser appears and only that app can receive
        // the text.
        i.setPackage("com.whatsapp");
        i.setType("text/plain");
        try {
            // If no matching activity exists, startActivity throws ActivityNotFoundException and
            // the catch shows a toast instead.
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo28.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }


    public void openIstikhara(View view) {
        /* Get the Launch Intent */
        Intent intent = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // getLaunchIntentForPackage returns null when the package is not installed, which sends
        // the user to the store branch; the View argument is ignored.
        if (intent != null) {
            /* Start in a new task */
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            /* Bring user to the market */
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market: scheme opens the package's store page in whichever installed app handles
            // it.
            intent.setData(Uri.parse("market://details?" + "id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

}
