/*
 * Loads one child of the realtime database's "Duaen" node into four text views and offers
 * copy-on-tap for each view plus a share action. onCreate registers a value listener on a fixed
 * key, binds the views, obtains the clipboard service, and attaches five copy handlers and the
 * share icon handler. Each onDataChange call replaces the four texts and decides per view whether
 * it is shown. Copy and share read the views' live text rather than the snapshot. onDestroy
 * removes the listener using the same key string as onCreate.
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

public class DuaNo41 extends AppCompatActivity {

    String RESULTNAME = " ";
    String FILENAME = "-";

    String directory_path;
    private RelativeLayout llPdf;
    private Bitmap bitmap;

    /**
     * Stored so onDestroy can address the same child node when detaching duaListener.
     */
    private DatabaseReference databaseMethod;
    /**
     * Removal works on this exact instance, so it must be the one passed to addValueEventListener.
     */
    private ValueEventListener duaListener;

    TextView tvRohaniTitle, tvDaroodPak, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private ClipboardManager myClipboard;
    /**
     * Shared by the five copy handlers and replaced on each tap before being set on the clipboard.
     */
    private ClipData myClip;
    /**
     * The same object as DuaNo41.this. The copy toasts use it only once the activity is running.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        this.getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps the "Duaen" node cached on the device, so this child can be
        // served from local data without a connection.
        databaseMethod.keepSynced(true);

        // Assigning inside the argument records the listener in duaListener as it is registered,
        // giving onDestroy the right instance to remove.
        databaseMethod.child("-M7PvEQ4EuL2fM0KqB8O").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each value is read by its stored key. "rohaniamal" supplies the text for
                // tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);

                // "" sets GONE, which removes the view from the layout, and any other string sets
                // VISIBLE. For example, rohaniIlaj "" hides tvRohaniIlaj while the other three
                // stay visible.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            // Failures show a toast, and the views keep what they already show.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(DuaNo41.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // No database value is ever written to this label, so it carries its layout text into copy
        // and share.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // One clipboard instance, fetched before any tap can occur, is used by all copy handlers.
        myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);


        // A tap puts the view's current text on the clipboard as plain text labelled "text". GONE
        // views take no taps, so empty fields cannot be copied.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        // Copies the label's unchanging text, using the same steps as the content views.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        // This check runs before any database value arrives, so it sees only the layout's initial
        // text. Visibility is updated again when data arrives.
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

        ImageView shareToFriend=findViewById(R.id.shareToFriend);
        // The share icon delegates to sendWhatsappMsg, which reads the views at tap time.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Must use the key from onCreate. Removing the listener keeps later updates from reaching
        // views of a destroyed activity.
        databaseMethod.child("-M7PvEQ4EuL2fM0KqB8O").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * Builds the message as darood, click label, title, ilaj and faida, each followed by "\n \n",
     * then a fixed promotional block with a store link. An empty view still leaves its separator,
     * so an empty darood makes the message start with "\n \n".
     */
    public void sendWhatsappMsg(){

        String Text = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString() + "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* " + "\n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n " + "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // The MAIN action set here is replaced by ACTION_SEND on the next lines, so only
        // ACTION_SEND is sent.
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sendIntent.setPackage("com.whatsapp");
        // ACTION_SEND receivers match on MIME type, and "text/plain" matches the EXTRA_TEXT body.
        sendIntent.setType("text/plain");
        // ActivityNotFoundException is raised when no activity in the set package accepts the
        // intent.
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo41.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens an external app by a fixed package name if it is installed, otherwise its market:
     * details page. The View argument is unused.
     */
    public void openIstikhara(View view) {
        // Getting LaunchIntent from package Manager
        Intent IntentLaunch = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");

        // A null launch intent means the package is missing or has no launcher activity, and that
        // case chooses the market fallback.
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
}
