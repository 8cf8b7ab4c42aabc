/*
 * Displays one dua record read from the Firebase Realtime Database and offers copy-to-clipboard on
 * each field plus a WhatsApp share of all of them. onCreate registers a value listener on one
 * fixed child of "Duaen", binds the five TextViews, sets the copy handlers and hides empty views.
 * It also connects the share icon to sendWhatsappMsg. The listener rewrites four views and their
 * visibility whenever the record changes, and onDestroy unregisters it from the same child.
 * openIstikhara either launches another installed app or sends the user to its store page.
 */
package dua.kalma.zu.com.offline_kalma_dua.duas;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class DuaNo33 extends AppCompatActivity {

    /**
     * The listener fills the first four views. tvRohaniIlajClick only provides text for copying
     * and sharing.
     */
    TextView tvDaroodPak,tvRohaniTitle,tvRohaniIlaj,tvRohaniFaida,tvRohaniIlajClick;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private DatabaseReference databaseMethod;
    /**
     * Stored so onDestroy can pass the same listener object to removeEventListener.
     */
    private ValueEventListener duaListener;
    private RelativeLayout llPdf;
    String RESULTNAME = " ";
    String FILENAME = "-";
    /**
     * Set at field initialisation to this activity. The copy handlers use it for toasts.
     */
    Context context=this;

    private Bitmap bitmap;
    String directory_path;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id passed to findViewById below must be present in this layout.
        setContentView(R.layout.activity_dua_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Keeps the whole "Duaen" node synced into the local cache, not only the one record
        // listened to below.
        databaseMethod.keepSynced(true);

        // The call returns the listener it was given, which is kept for onDestroy. onDataChange
        // runs with the record's current value and then on every change.
        duaListener = databaseMethod.child("-M7PsYFpj4I79zHbyTO4").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each child is converted with toString. The "rohaniamal" value feeds
                // tvRohaniFaida.
                String darood_pak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohani_ilaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohani_title = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohani_amal = dataSnapshot.child("rohaniamal").getValue().toString();

                // These fields are assigned later in onCreate. Firebase posts callbacks to the
                // main thread, so they run after onCreate completes.
                tvDaroodPak.setText(darood_pak);
                tvRohaniTitle.setText(rohani_title);
                tvRohaniIlaj.setText(rohani_ilaj);
                tvRohaniFaida.setText(rohani_amal);
                // Re-evaluated on each update. For example, text "" hides the view (GONE), and
                // text "a" shows it (VISIBLE), so views can reappear.
                tvDaroodPak.setVisibility(darood_pak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohani_title.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohani_ilaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohani_amal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Invoked when the read is denied or cancelled. The server's message is shown, and
                // the views keep their existing text.
                Toast.makeText(DuaNo33.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        //items binding code
        tvDaroodPak=findViewById(R.id.tvDaroodPak);
        tvRohaniTitle=findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj=findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida=findViewById(R.id.tvRohaniFaida);
        // The listener never updates this view, so its text comes from the layout.
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);


        //clipboard for copying text on click
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        // Reads the view when tapped, so the clipboard gets the latest value from the database.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String text;
                text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String text;
                text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String text;
                text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String text;
                text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        // Copies the layout-defined text of this view like the other handlers.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String text;
                text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        //copy end



        //hide empty text areas
        if(tvDaroodPak.getText().toString().equals("")){
            // Runs inside onCreate before any onDataChange, so this tests the layout's initial
            // text. The listener updates visibility again when data arrives.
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

        if(tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }


        //share to friend
        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        // Each tap rebuilds the message from what the views show at that moment.
        shareToFriend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });


    }


    @Override
    protected void onDestroy() {
        // The key must be the same as in onCreate for the listener to be detached.
        databaseMethod.child("-M7PsYFpj4I79zHbyTO4").removeEventListener(duaListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg() {

        // Concatenates the views in this order, each followed by "\n \n", then fixed promotion
        // text. Hidden views still contribute their empty text; for example, an empty
        // tvRohaniFaida leaves two separators in a row. The asterisks make that line bold in
        // WhatsApp.
        String myTextMsg=(tvDaroodPak.getText().toString()+"\n \n"+tvRohaniIlajClick.getText().toString()+"\n \n"+tvRohaniTitle.getText().toString()+"\n \n"+tvRohaniIlaj.getText().toString()+"\n \n"+tvRohaniFaida.getText().toString()+"\n \n*80 Bimaryon K 200 Rohani Ilaj*"+
                " \n Rohani Ilaj, per bhot he Zabardast Nayab App"+" \n Get It Free Download Now"+" \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj");

        Intent intentn = new Intent(Intent.ACTION_MAIN);
        intentn.putExtra(Intent.EXTRA_TEXT, myTextMsg);
        // Overrides ACTION_MAIN, so the intent that is sent has ACTION_SEND.
        intentn.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        intentn.setPackage("com.whatsapp");
        // Plain-text type to match the EXTRA_TEXT content.
        intentn.setType("text/plain");
        try {
            startActivity(intentn);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo33.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    public void openIstikhara(View view) {
        PackageManager manager = getPackageManager();
        // Null when the package is absent or has no launch activity, in which case the store page
        // is opened.
        Intent i = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {
            // Launches the other app in a separate task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }else {
            String packageName = "com.zahrauniversity.istikharaonline";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market URI opens the store app's page for this package.
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
    }
}
