/*
 * Shows one dua entry from the Duaen node of the Firebase Realtime Database, fills four text views
 * with it, and offers tap-to-copy on each text and a WhatsApp share of all of them. onCreate syncs
 * Duaen, attaches duaListener to a single child key, then binds the views and their click
 * handlers. Each data change rewrites the four texts and hides the empty ones. The share action
 * reads the views' current text at tap time. onDestroy removes the listener using the same key
 * string as onCreate.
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

public class DuaNo16 extends AppCompatActivity {
    private DatabaseReference databaseMethod;
    /**
     * Holds the instance passed to addValueEventListener, because removeEventListener in onDestroy
     * needs that same object.
     */
    private ValueEventListener duaListener;
    /**
     * tvRohaniIlajClick is bound and can be copied and shared, but no database field is ever
     * written into it.
     */
    TextView tvDaroodPak,tvRohaniFaida, tvRohaniIlaj,tvRohaniTitle,tvRohaniIlajClick;
    private Bitmap bitmap;
    private RelativeLayout llPdf;
    String directory_path;
    String RESULTNAME = " ";
    String FILENAME = "-";
    /**
     * Fetched once in onCreate and reused by every copy handler.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Refers to this activity; it serves as the toast context inside the anonymous click handlers.
     */
    Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as DuaNo15 and DuaNo17; only the child key passed to the database
        // differs.
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();


        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Keeps all of Duaen mirrored in the local cache, so the entry can be shown without a
        // network connection once it has been fetched.
        databaseMethod.keepSynced(true);

        // Assigns duaListener inside the argument, so the field and the registered listener are
        // one object. onDataChange uses the TextView fields set further down, and this works
        // because Firebase calls back on the main thread only after onCreate finishes.
        databaseMethod.child("-M7PmJ4cJ98-3C7UGRdt").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The child names do not match the view names one to one: rohaniamal goes to
                // tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();



                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // GONE is chosen only for an exactly empty string, so the view collapses and takes
                // no layout space; any other text makes it visible.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);


            }

            // A failed or denied read shows a toast, and the views keep the text from the layout.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(DuaNo16.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // These lookups must complete before the first onDataChange arrives, since the callback
        // writes straight into these fields.
        tvDaroodPak= findViewById(R.id.tvDaroodPak);

        tvRohaniTitle= findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj= findViewById(R.id.tvRohaniIlaj);

        tvRohaniFaida= findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvDaroodPak.getText().toString();
                // The clip takes the text the view shows now, so a tap before data arrives copies
                // the layout's placeholder text.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Toast toast = Toast.makeText(context,
                        "Text Copied", Toast.LENGTH_LONG);
                toast.show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Toast toast = Toast.makeText(context,
                        "Text Copied", Toast.LENGTH_LONG);
                toast.show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Toast toast = Toast.makeText(context,
                        "Text Copied", Toast.LENGTH_LONG);
                toast.show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Toast toast = Toast.makeText(context,
                        "Text Copied", Toast.LENGTH_LONG);
                toast.show();
            }
        });

        // This label never receives database text, so copying it yields its layout text.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Toast toast = Toast.makeText(context,
                        "Text Copied", Toast.LENGTH_LONG);
                toast.show();
            }
        });



        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")) {
            tvDaroodPak.setVisibility(View.GONE);
        }

        else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if (tvRohaniTitle.getText().toString().equals("")) {
            tvRohaniTitle.setVisibility(View.GONE);
        }
        else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if (tvRohaniIlaj.getText().toString().equals("")) {
            tvRohaniIlaj.setVisibility(View.GONE);
        }
        else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")) {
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
    /**
     * Builds the message from the five views in the order DaroodPak, IlajClick, Title, Ilaj,
     * Faida, separated by "\n \n", then appends appDesc. For example, texts X, Y, "", Z and W give
     * "X\n \nY\n \n\n \nZ\n \nW": an empty, hidden view still adds a separator. The result is sent
     * with ACTION_SEND to the WhatsApp package.
     */
    public void sendWhatsappMsg() {
        String rohaniString = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString();
        String appDesc = "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // Created as ACTION_MAIN, but setAction(ACTION_SEND) overrides it before the intent is
        // started.
        Intent waIntent = new Intent(Intent.ACTION_MAIN);


        waIntent.putExtra(Intent.EXTRA_TEXT,rohaniString+appDesc);
        waIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        waIntent.setPackage("com.whatsapp");
        // Together with EXTRA_TEXT, this marks the intent as a plain-text share.
        waIntent.setType("text/plain");
        try {
            startActivity(waIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo16.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    public void openIstikhara( View v ) {

        PackageManager packageManager = getPackageManager();
        // getLaunchIntentForPackage returns null if the package is absent or has no launcher
        // activity.
        Intent i = packageManager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if ( i != null ) {
            i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity( i );
        } else {Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Must name the same key as the registration in onCreate, because a listener left
        // registered would keep writing into a destroyed activity's views.
        databaseMethod.child("-M7PmJ4cJ98-3C7UGRdt").removeEventListener(duaListener);
        super.onDestroy();
    }

}
