/*
 * Shows one dua entry loaded from the Firebase Realtime Database and lets the user copy or share
 * it. onCreate opens a fixed child of Duaen and registers a value listener whose callback writes
 * four strings into the text views and hides any view whose string is empty. It then finds those
 * views and wires copy-to-clipboard clicks on them, plus a share button. sendWhatsappMsg joins the
 * views' current text into one message. onDestroy removes the listener from the same child key
 * registered in onCreate.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class DuaNo20 extends AppCompatActivity {

    private RelativeLayout llPdf;
    private Bitmap bitmap ;
    String RESULTNAME=" ";
    String directory_path;
    String FILENAME             =   "-";
    /**
     * Fetched once in onCreate from the clipboard system service and shared by all five copy
     * handlers.
     */
    private ClipboardManager myClipboard;
    /**
     * Holds the most recent clip; each copy click builds a new one and replaces it here.
     */
    private ClipData myClip;
    TextView tvDaroodPak ;
    TextView tvRohaniTitle;
    TextView tvRohaniIlaj ;
    TextView tvRohaniFaida;
    TextView tvRohaniIlajClick ;
    /**
     * Set to the activity itself when the instance is built; the click handlers pass it to Toast
     * because inside an anonymous listener this refers to the listener.
     */
    Context context = this;

    /**
     * Reference to the Duaen node; onDestroy uses it with the same child key to detach the
     * listener, so both places must name the same key.
     */
    private DatabaseReference databaseMethod;
    /**
     * Kept so onDestroy can pass the exact registered listener object to removeEventListener.
     */
    private ValueEventListener duaListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the other dua screens, so every view id looked up below must
        // exist in it.
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced asks the client to keep the whole Duaen node synchronized locally, not just
        // the one child read below.
        databaseMethod.keepSynced(true);

        // The callback runs for the current value and again on each change, and it writes to the
        // TextView fields, so it relies on the findViewById assignments further down having run
        // before it is called.
        duaListener = databaseMethod.child("-M7PnUW2TUJLC7RG0Mpo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // All four children must be present, since toString is called directly on
                // getValue's result; non-string values are shown in their toString form.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String faida=dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(faida);
                // A view is hidden only when its string is exactly empty: "" gives GONE, while " "
                // (one space) stays VISIBLE because equals does no trimming.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(faida.equals("") ? View.GONE : View.VISIBLE);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a read failure the error message is shown in a long toast and the views keep
                // the text they already had.
                Toast.makeText(DuaNo20.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });






        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // This view is never filled from the database; its text comes from the layout, yet it is
        // copied and shared like the others.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Each copy handler follows one pattern: read the view's text at click time, replace the
        // primary clip with it, confirm with a toast.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToCopy = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", textToCopy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToCopy = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", textToCopy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToCopy = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", textToCopy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToCopy = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", textToCopy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textToCopy = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", textToCopy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if(tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);} else { tvDaroodPak.setVisibility(View.VISIBLE); }
        if(tvRohaniTitle.getText().toString().equals("")){ tvRohaniTitle.setVisibility(View.GONE); } else { tvRohaniTitle.setVisibility(View.VISIBLE); }
        if(tvRohaniIlaj.getText().toString().equals("")){ tvRohaniIlaj.setVisibility(View.GONE); } else { tvRohaniIlaj.setVisibility(View.VISIBLE); }
        if(tvRohaniFaida.getText().toString().equals("")){ tvRohaniFaida.setVisibility(View.GONE); } else { tvRohaniFaida.setVisibility(View.VISIBLE); }


        ImageView shareToFriend=findViewById(R.id.shareToFriend);
        // The share icon only builds and sends the message from the views' current text.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener before super.onDestroy so later database changes no longer reach
        // this activity's views.
        databaseMethod.child("-M7PnUW2TUJLC7RG0Mpo").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * Reads whatever the views show at click time, so a field not yet loaded is sent with the
     * layout's starting text.
     */
    public void sendWhatsappMsg(){
        String shareBody ="";
        // Order is daroodpak, the layout-only view, title, ilaj, faida, each but the last followed
        // by newline, space, newline; empty parts still add their separator, e.g. "A", "B", ""
        // give "A\n \nB\n \n\n \n" before the rest.
        shareBody +=tvDaroodPak.getText().toString()+"\n \n";
        shareBody +=tvRohaniIlajClick.getText().toString()+"\n \n";
        shareBody +=tvRohaniTitle.getText().toString()+"\n \n";
        shareBody +=tvRohaniIlaj.getText().toString()+"\n \n";
        shareBody +=tvRohaniFaida.getText().toString() ;
        // A fixed promotional trailer with a store link is appended after two more line breaks.
        shareBody +="\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The ACTION_MAIN given here is overwritten by setAction below, so the intent goes out as
        // ACTION_SEND.
        Intent sharing = new Intent(Intent.ACTION_MAIN);
        sharing.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharing.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        sharing.setPackage("com.whatsapp");
        sharing.setType("text/plain");
        try {
            startActivity(sharing);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo20.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens a separate app by package name if it can be launched, otherwise its store page; the
     * view argument is not used.
     */
    public void openIstikhara(View view) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the store branch.
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);//null pointer check in case package name was not found
        } else {
            // The market: URI asks for the app's store listing; both branches add NEW_TASK.
            final Intent intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }
}
