/*
 * Loads one fixed record from the "Duaen" node of the realtime database into four text views of
 * the layout that DuaNo42 and DuaNo6 also use. Each view's text can be copied, and a share button
 * sends everything. onCreate first fetches the clipboard, then registers a value listener on the
 * record's child key. Each delivery sets four texts and passes each view to updateVisibility,
 * which collapses it when empty. The fifth view, tvRohaniIlajClick, keeps its layout text.
 * sendWhatsappMsg builds the message from the views at tap time, and onDestroy detaches the
 * listener by the same key before the superclass teardown.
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

public class DuaNo5 extends AppCompatActivity {
    private RelativeLayout llPdf;
    /**
     * Base reference for the record. onDestroy rebuilds the child reference from it, so it must be
     * set in onCreate before anything else can use it.
     */
    private DatabaseReference databaseMethod;
    /**
     * The registered instance is kept here because removal matches by instance. Passing a
     * different object would leave this one attached.
     */
    private ValueEventListener duaListener;

    /**
     * Only the first four are fed by the database. tvRohaniIlajClick is read for copying and
     * sharing but never written.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    String RESULTNAME = " ";

    String FILENAME = "-";

    private Bitmap bitmap;


    String directory_path;
    private ClipData myClip;
    private ClipboardManager myClipboard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();
        // Fetched before any handler is registered, so every copy handler finds it assigned.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // The whole "Duaen" node is kept synchronized in the local cache, not just the single
        // record this screen reads.
        databaseMethod.keepSynced(true);

        // The assignment inside the call stores the instance in duaListener, which lets onDestroy
        // remove exactly this object. Callbacks arrive on the main thread after onCreate returns,
        // so the views below are assigned by then.
        databaseMethod.child("-M7PimjpqVceW1vqrW-E").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Fields are read by their stored child names, two of which ("daroodpak",
                // "rohaniamal") differ from the local names. toString turns any non-string value
                // into its text form.
                String daroodPak = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // updateVisibility reads back the text just set, so the result matches testing the
                // loaded string directly: an empty value hides the view, anything else shows it.
                updateVisibility(tvDaroodPak);
                updateVisibility(tvRohaniTitle);
                updateVisibility(tvRohaniIlaj);
                updateVisibility(tvRohaniFaida);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Shows the error text as a long toast. The views keep their current contents.
                Toast.makeText(DuaNo5.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // Nothing in the listener sets or hides this view, so it keeps the text and visibility
        // from the layout.
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);

        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvDaroodPak.getText().toString();

                // Each tap builds a new clip labelled "text" from the view's current text and
                // replaces the clipboard's primary clip. Before data arrives, that text is the
                // layout's initial text.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo5.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniTitle.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniTitle.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo5.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlaj.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo5.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniFaida.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo5.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });
        // Copies the layout text of the fifth view, since the listener never changes it.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo5.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });


        // Runs inside onCreate before the listener has delivered anything, so the layout's
        // initial text decides visibility until the listener delivers data and updates it.
        if (tvDaroodPak.getText().toString().equals("")) {
            tvDaroodPak.setVisibility(View.GONE);

        } else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if (tvRohaniTitle.getText().toString().equals("")) {
            tvRohaniTitle.setVisibility(View.GONE);

        } else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if (tvRohaniIlaj.getText().toString().equals("")) {
            tvRohaniIlaj.setVisibility(View.GONE);

        } else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")) {
            tvRohaniFaida.setVisibility(View.GONE);

        } else {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }


        // The share icon's handler only calls sendWhatsappMsg, so the message reflects the views
        // at the moment of the tap.
        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                sendWhatsappMsg();
            }
        });

    }
    /**
     * Sends the current view texts as one plain-text message directly to WhatsApp, with no
     * chooser. When WhatsApp is not installed, a short message is shown instead.
     */
    public void sendWhatsappMsg() {
        String daroodPak=tvDaroodPak.getText().toString();
        // This view's text goes second in the message, after the first record field.
        String rohaniIlajClick=tvRohaniIlajClick.getText().toString();
        String rohaniTitle=tvRohaniTitle .getText().toString();
        String rohaniIlaj=tvRohaniIlaj.getText().toString();
        String rohaniFaida=tvRohaniFaida.getText().toString();

        String application="80 Bimaryon K 200 Rohani Ilaj";

        String AppStoreLink="https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";


        // The ACTION_MAIN passed here is replaced by ACTION_SEND on the setAction line, so the
        // constructor's action has no effect on delivery.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The parts are joined with "\n \n". Empty fields still add their separator, so an empty
        // title produces two separators back to back. The app name sits between asterisks and is
        // followed by the promotional lines and the store link.
        intent.putExtra(Intent.EXTRA_TEXT,  daroodPak+"\n \n"+rohaniIlajClick+"\n \n"+rohaniTitle+"\n \n"+rohaniIlaj+"\n \n"+rohaniFaida+
                "\n \n*"+application+"* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n "+AppStoreLink );
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType("text/plain");
        try {
            startActivity(intent);////// ye contact nhi dega ye contact ka popup khole ga click krny ky liye
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo5.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The View parameter gives this the click-handler signature and is not used. It launches the
     * other app if it has a launch intent, otherwise it opens its store listing.
     */
    public void openIstikhara(View view){
        // The result is null if the package is not installed or has no launcher entry, which leads
        // to the else branch.
        Intent i =
                getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {
            // The launched app starts as its own task instead of on this activity's back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        // Not installed: open its store page

        else {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market scheme goes to whichever installed app handles it, with the package id as
            // the details query.
            i.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        // The key must match the one in onCreate, and the same instance is passed. It is removed
        // before super.onDestroy, so no delivery can touch this activity's views afterwards.
        databaseMethod.child("-M7PimjpqVceW1vqrW-E").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * Collapses a view whose current text is exactly empty and shows it otherwise. A text of one
     * space counts as non-empty, so the view stays visible as a blank line.
     */
    private void updateVisibility(TextView tv) {
        tv.setVisibility(tv.getText().toString().equals("") ? View.GONE : View.VISIBLE);
    }
}
