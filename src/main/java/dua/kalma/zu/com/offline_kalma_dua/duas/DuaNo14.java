/*
 * Loads one dua record from the Firebase Realtime Database into four text views, lets a tap copy
 * any view's text to the clipboard, and shares all the text through WhatsApp. onCreate registers a
 * value listener on one fixed child of the Duaen node before finding the views and setting click
 * handlers. Each data change rewrites the four texts and hides empty ones. onDestroy removes the
 * listener using the same child key, which has to match the one in onCreate. openIstikhara starts
 * another app by package name, or opens its store page when it cannot be launched.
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

public class DuaNo14 extends AppCompatActivity {

    private Bitmap bitmap;
    private RelativeLayout llPdf;


    String RESULTNAME=" ";
    String FILENAME = "-";
    String directory_path;
    /**
     * Refers to this activity; the toasts in onCreate and its callbacks use it as their Context.
     */
    Context context = this;
    /**
     * Stored as fields so onDestroy can unregister the same listener instance onCreate registered.
     */
    private DatabaseReference databaseMethod;
    private ValueEventListener duaListener;
    /**
     * The database fills only the first four; tvRohaniIlajClick shows layout text but is copied
     * and shared along with them.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;


    /**
     * All copy handlers write into this one ClipData field, replacing it on every tap.
     */
    private ClipData myClip;
    private ClipboardManager myClipboard;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This screen uses the layout named for dua no. 1, which must hold every id looked up
        // below; a missing id makes findViewById return null.
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();


        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Keeps the locally cached copy of the whole Duaen node in sync, beyond the single child
        // read here.
        databaseMethod.keepSynced(true);
        // addValueEventListener returns the listener passed in, so duaListener stores the instance
        // onDestroy removes. It fires with the current data and then on each change to this child.
        duaListener = databaseMethod.child("-M7Pllgx3GCr4Yo70YhJ").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The four names have to match the stored field names exactly; each value becomes
                // text through toString.
                String daroodpak = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = snapshot.child("rohaniamal").getValue().toString();

                // Text goes in first, then visibility follows it: rohaniIlaj = "" hides
                // tvRohaniIlaj with GONE, while the other views stay VISIBLE.
                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);

            }

            // Read errors are shown in a toast, and the views keep whatever text they already had.
            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



        // Lookups come after the listener is attached; because onDataChange reads these fields,
        // they must be set before it first runs.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);


        // A single clipboard handle, reused by every copy handler.
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);



        // A tap puts the view's current text on the clipboard as plain text labelled "text" and
        // shows a toast; the next three handlers do the same for their views.
        tvDaroodPak.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                String text;
                text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });



        tvRohaniTitle.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });
        tvRohaniFaida.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

            }
        });

        // The copied text here is whatever the layout defines, since no database field is written
        // to this view.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context,"Text Copied",Toast.LENGTH_LONG).show();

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


        // The share icon sends the text currently shown, not a fresh database read.
        ImageView shareToFriends = findViewById(R.id.shareToFriend);
        shareToFriends.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });



    }

    /**
     * Concatenates five views' current text in a fixed order, with a newline, a space and a
     * newline between each, then appends a fixed footer. Hidden views add empty text; for example,
     * an empty daroodpak makes the message start directly with a separator.
     */
    public void sendWhatsappMsg() {
        String text = tvDaroodPak.getText().toString()
                + "\n \n"
                + tvRohaniIlajClick.getText().toString()
                + "\n \n"
                + tvRohaniTitle.getText().toString()
                + "\n \n"
                + tvRohaniIlaj.getText().toString()
                + "\n \n"
                + tvRohaniFaida.getText().toString()
                + "\n \n"
                + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // setAction below replaces this constructor action, so the intent goes out as ACTION_SEND.
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sendIntent.setPackage("com.whatsapp");
        // text/plain describes the EXTRA_TEXT payload.
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // DuaNo14.this is the same object as the context field.
            Toast.makeText(DuaNo14.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The View parameter is unused; the method chooses between launching the other app and showing
     * its store page.
     */
    public void openIstikhara(View v) {

        PackageManager manager = getPackageManager();
        // Returns null if the package is absent or has no launchable entry, which leads to the
        // store branch.
        Intent i = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {

            // NEW_TASK opens the other app in its own task instead of this activity's task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market scheme with an id= query opens the package's page in an installed store
            // app.
            intent.setData(Uri.parse("market://details?" + "id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same child key as onCreate. A mismatch would leave the listener attached,
        // holding this activity through its anonymous class and updating views after destruction.
        databaseMethod.child("-M7Pllgx3GCr4Yo70YhJ").removeEventListener(duaListener);
        super.onDestroy();
    }


}
