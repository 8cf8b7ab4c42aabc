/*
 * Shows one entry from the realtime database's "Duaen" node in four text views and lets the user
 * copy any of them or share them all. onCreate attaches a value listener to a fixed child key and
 * binds the views. It then adds a copy-on-tap handler to each view and hooks the share icon to
 * sendWhatsappMsg. onDataChange rewrites the text and visibility of the four views on the first
 * load and on each later change. The copy handlers and the share message read back whatever the
 * views hold at tap time. onDestroy must remove the listener through the same child key used in
 * onCreate.
 */
package dua.kalma.zu.com.offline_kalma_dua.duas;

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

public class DuaNo4 extends AppCompatActivity {

    String RESULTNAME = " ";
    String FILENAME = "-";

    String directory_path;
    private RelativeLayout llPdf;
    private Bitmap bitmap;

    /**
     * Reference to the "Duaen" node, kept as a field so onDestroy can reach the same child again
     * when it unregisters duaListener.
     */
    private DatabaseReference databaseMethod;
    /**
     * Holds the exact listener object registered in onCreate, because removeEventListener only
     * detaches the instance it is given.
     */
    private ValueEventListener duaListener;

    TextView tvRohaniTitle, tvDaroodPak, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private ClipboardManager myClipboard;
    /**
     * One clip field is shared by all five copy handlers, and each tap overwrites it before it is
     * set as the primary clip.
     */
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        this.getSupportActionBar().hide();

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps the whole "Duaen" node cached on the device, so the listener can
        // be answered from local data when there is no connection.
        databaseMethod.keepSynced(true);

        // The assignment inside the argument stores the listener in duaListener at the moment it
        // is registered, which is the object onDestroy later removes.
        databaseMethod.child("-M7O1m9wjn3VJpKkuo67").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each value is read by its stored key. Note that "rohaniamal" is the value that
                // ends up in tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // An empty string sets GONE, which hides the view and frees its space in the
                // layout, and any other text, even a single space, sets VISIBLE. For example,
                // daroodpak "" hides tvDaroodPak while the other three views stay shown.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            // Read errors show a toast, and the views keep whatever text they already show.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(DuaNo4.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // Nothing in this class sets text on tvRohaniIlajClick, so copying and sharing use the
        // text it has from the layout.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // A tap copies the view's current text as plain text labelled "text". A view set to GONE
        // receives no taps, so hidden empty fields cannot be copied.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(DuaNo4.this,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(DuaNo4.this,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(DuaNo4.this,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(DuaNo4.this,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        // Same copy behaviour as the four content views, applied to the label whose text is never
        // replaced from the database.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(DuaNo4.this,"Text Copied",Toast.LENGTH_LONG).show();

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

        // The share icon only forwards to sendWhatsappMsg, which reads the views at tap time and
        // so sends the latest loaded text.
        ImageView shareToFriend=findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });
    }

    /**
     * Joins the five views in the order darood, click label, title, ilaj, faida, each followed by
     * "\n \n", and then appends a fixed promotional block with a store link. Empty views still add
     * their separator, so an empty title gives "A\n \nB\n \n\n \nC…" with two gaps in a row.
     */
    public void sendWhatsappMsg(){

        String Text = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString() + "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* " + "\n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n " + "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // The MAIN action passed here is overwritten by setAction(ACTION_SEND) two lines below, so
        // only ACTION_SEND reaches the system.
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sendIntent.setPackage("com.whatsapp");
        // ACTION_SEND targets match on the MIME type, so "text/plain" is needed for the EXTRA_TEXT
        // message to be accepted.
        sendIntent.setType("text/plain");
        // startActivity throws ActivityNotFoundException when no activity in the set package
        // accepts the intent, and that exception is what the catch handles.
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo4.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Launches an external app by its fixed package name if it is installed, and otherwise opens
     * its market: details page. The View parameter is never read.
     */
    public void openIstikhara(View view) {
        // Getting LaunchIntent from package Manager
        Intent IntentLaunch = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");

        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and that null selects the market fallback.
        if (IntentLaunch != null) {
            // If app is installed open the app
            IntentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(IntentLaunch);
        } else {
            // else open the app url in the browser/play store
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String urlStr = "market://details?id=com.zahrauniversity.istikharaonline";
            intent.setData(Uri.parse(urlStr));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The key here must match the one in onCreate. Removing the listener stops onDataChange
        // from writing into views of a destroyed activity.
        databaseMethod.child("-M7O1m9wjn3VJpKkuo67").removeEventListener(duaListener);
        super.onDestroy();
    }
}
