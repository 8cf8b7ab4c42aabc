/*
 * Loads one entry from the "Duaen" node of the Firebase Realtime Database into four text views and
 * offers copy and share actions on the result. onCreate builds and stores a value listener,
 * registers it on a fixed child key, finds the views, wires a clipboard copy to each text view,
 * sets visibility from the text each view holds, and binds the share icon. Copy and share read the
 * views at tap time. onDestroy removes the stored listener from the same key.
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

public class DuaNo35 extends AppCompatActivity
{
    /**
     * Holds the "Duaen" node so that registration and removal can address the same child key.
     */
    private DatabaseReference databaseMethod;
    /**
     * Assigned before registration, so onDestroy removes the very instance registered in onCreate.
     */
    private ValueEventListener duaListener;
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;
    Context context = this;
    private ClipboardManager myClipboard;
    /**
     * One clip field serves all five copy handlers. Each tap replaces it before putting it on the
     * clipboard.
     */
    private ClipData myClip;
    private RelativeLayout llPdf;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_dua_no1 );
        getSupportActionBar().hide();
        databaseMethod = FirebaseDatabase.getInstance().getReference().child( "Duaen" );
        // Keeps the whole "Duaen" node's local copy up to date, beyond the single child this
        // activity listens on.
        databaseMethod.keepSynced( true );
        duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // All four children must be present, since getValue() yields null for a missing
                // child and toString() on it would throw. The "rohaniamal" child goes to
                // tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                // Show the loaded texts
                tvDaroodPak.setText( daroodPak );
                tvRohaniTitle.setText( rohaniTitle );
                tvRohaniIlaj.setText( rohaniIlaj );
                tvRohaniFaida.setText( rohaniFaida );


            }

            // A failed or denied read shows a toast, and the views keep their layout text.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(DuaNo35.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Registration comes before the views are found, so the callback's writes rely on the view
        // fields below being set before data is delivered.
        databaseMethod.child( "-M7PtExRlwSPVEcecUza" ).addValueEventListener( duaListener );

        tvDaroodPak = findViewById( R.id.tvDaroodPak );
        tvRohaniIlaj = findViewById( R.id.tvRohaniIlaj );
        tvRohaniTitle = findViewById( R.id.tvRohaniTitle );
        tvRohaniFaida = findViewById( R.id.tvRohaniFaida );
        // This view is never given database text. Its layout text is what copying and sharing use.
        tvRohaniIlajClick = findViewById( R.id.RohaniIlajClick );

        // ClipBoard
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The handler reads the text at the moment of the tap: the layout text before onDataChange
        // runs, the loaded text after it.
        tvDaroodPak.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String text = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniTitle.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniIlaj.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniFaida.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        // Hide empty views

        if( tvDaroodPak.getText().toString().equals( "" ) )
        {
            // Each view's visibility is set once here from its current text, and onDataChange does
            // not recheck it after setText. GONE removes the view from the layout rather than
            // leaving a blank gap.
            tvDaroodPak.setVisibility( View.GONE );
        }
        else
        {
            tvDaroodPak.setVisibility( View.VISIBLE );
        }
        if( tvRohaniTitle.getText().toString().equals( "" ) )
        {
            tvRohaniTitle.setVisibility( View.GONE );
        }
        else
        {
            tvRohaniTitle.setVisibility( View.VISIBLE );
        }
        if( tvRohaniIlaj.getText().toString().equals( "" ) )
        {
            tvRohaniIlaj.setVisibility( View.GONE );
        }
        else
        {
            tvRohaniIlaj.setVisibility( View.VISIBLE );
        }
        if( tvRohaniFaida.getText().toString().equals( "" ) )
        {
            tvRohaniFaida.setVisibility( View.GONE );
        }
        else
        {
            tvRohaniFaida.setVisibility( View.VISIBLE );
        }



        //Whatsapp Share
        ImageView whatsapp = findViewById(R.id.shareToFriend);
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        if( duaListener != null )
        {
            // Must use the same key as the registration in onCreate, or the listener remains
            // attached.
            databaseMethod.child( "-M7PtExRlwSPVEcecUza" ).removeEventListener( duaListener );
        }
        super.onDestroy();
    }

    //Whatsapp
    public void sendWhatsappMsg() {
        String appname = "80 Bimaryon K 200 Rohani Ilaj";
        String appPlaystore = "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        String daroodPak = tvDaroodPak.getText().toString();
        String rohaniIlajClick = tvRohaniIlajClick.getText().toString();
        String rohaniTitle = tvRohaniTitle.getText().toString();
        String rohaniIlaj = tvRohaniIlaj.getText().toString();
        String rohaniFaida = tvRohaniFaida.getText().toString();

        // The message joins five view texts with "\n \n" between them, then adds the app name in
        // asterisks, two promo lines and the store link. With texts A, B, C, D, E it begins "A\n
        // \nB\n \nC\n \nD\n \nE". A view holding empty text still contributes its separator, so
        // blank lines can repeat.
        String shareText =   daroodPak + "\n \n" + rohaniIlajClick + "\n \n" + rohaniTitle + "\n \n" + rohaniIlaj + "\n \n" + rohaniFaida + "\n \n*" + appname + "* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n " + appPlaystore;

        // setAction below overwrites this MAIN action, and the intent goes out as ACTION_SEND.
        Intent whatsappIntent = new Intent("android.intent.action.MAIN");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        // With text/plain and EXTRA_TEXT, the receiving app is handed the message as plain text.
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo35.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The View parameter is unused, so the result depends only on whether the fixed package can be
     * launched.
     */
    public void openIstikhara( View v )
    {
        final String packageName = "com.zahrauniversity.istikharaonline";
        // Returns null if the package is missing or has no launchable activity, which sends
        // control to the store branch.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage( packageName );

        if( launchIntent != null )
        {
            launchIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity( launchIntent );
        }
        else
        {
            Intent intent = new Intent( Intent.ACTION_VIEW );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            // A market: URI built from the package id asks the device's store app to show that
            // package's page.
            intent.setData( Uri.parse( "market://details?id=" + packageName ) );
            startActivity( intent );
        }
    }
}
