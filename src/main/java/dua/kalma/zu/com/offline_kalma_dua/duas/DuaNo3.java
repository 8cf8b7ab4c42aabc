/*
 * Loads one fixed entry of the Firebase "Duaen" node into the activity_dua_no1 layout, lets the
 * user copy any tapped text, and can forward the whole entry to WhatsApp. onCreate looks up the
 * clipboard first, then registers a value listener whose updates set four TextViews and collapse
 * any that are empty. It then assigns the views and their copy handlers. onDestroy removes that
 * listener from the same child, and openIstikhara opens a separate app or its store listing.
 */
package dua.kalma.zu.com.offline_kalma_dua.duas;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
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

public class DuaNo3 extends AppCompatActivity {

    /**
     * Four of these views are filled by the listener. tvRohaniIlajClick keeps its layout text and
     * is used only for copying and sharing.
     */
    TextView tvDaroodPak,tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;

    private RelativeLayout llPdf;
    /**
     * Obtained at the start of onCreate, before any handler that uses it is set.
     */
    private ClipboardManager myClipboard;
    /**
     * Overwritten on every copy tap, so it only ever holds the latest clip.
     */
    private ClipData myClip;
    private Bitmap bitmap;
    private DatabaseReference databaseMethod;
    /**
     * Stored so that onDestroy can detach the same listener instance.
     */
    private ValueEventListener duaListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);

        getSupportActionBar().hide();



        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Syncing is set on the parent "Duaen" node, so every entry under it, not only this one,
        // is kept current in the local cache.
        databaseMethod.keepSynced(true);

        // Fires with the current data and again on each change. Callbacks run on the main thread
        // after onCreate has finished, so the view fields assigned further down are set by then.
        duaListener = databaseMethod.child("-M7O1SlH2_Mw3nvJteR5").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The four values come from the child keys daroodpak, rohaniIlaj, rohaniTitle and
                // rohaniamal, each converted with toString(). The rohaniamal text goes to
                // tvRohaniFaida.
                String DaroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String RohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String RohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String RohaniAmal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(DaroodPak);
                tvRohaniTitle.setText(RohaniTitle);

                tvRohaniIlaj.setText(RohaniIlaj);
                tvRohaniFaida.setText(RohaniAmal);
                // Only an exact "" hides a view. Example: rohaniTitle "" gives GONE for the title
                // while a title of " " stays VISIBLE.
                tvDaroodPak.setVisibility(DaroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(RohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(RohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(RohaniAmal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read only shows the error message; text already on screen stays as
                // it was.
                Toast.makeText(DuaNo3.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // This view is never updated from the database, so copying or sharing it uses the layout's
        // own text.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // Each of the five handlers copies its own view's current text into a plain clip labelled
        // "text", then shows a toast. DuaNo3.this is used because this activity has no stored
        // Context field.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvDaroodPak.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo3.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniTitle.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo3.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniIlaj.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo3.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniFaida.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo3.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo3.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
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

        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        // Sharing reads the views at tap time, so it sends whatever has loaded when the user taps.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the same child key it was added to in onCreate. With a
        // mismatched key it would stay registered and keep updating views after the activity ends.
        databaseMethod.child("-M7O1SlH2_Mw3nvJteR5").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * The message is the five view texts in this order: daroodpak, the RohaniIlajClick text,
     * title, ilaj, amal. Each is followed by "\n \n", and then fixed promotional text is appended.
     * Views hidden for being empty still add their separator, so two empty fields give three
     * separators in a row.
     */
    public void sendWhatsappMsg() {
        String Message =
                tvDaroodPak.getText().toString()+"\n \n"+
                        tvRohaniIlajClick.getText().toString()+"\n \n"+
                        tvRohaniTitle.getText().toString()+"\n \n"+
                        tvRohaniIlaj.getText().toString()+"\n \n"+
                        tvRohaniFaida.getText().toString()+"\n \n*80 Bimaryon K 200 Rohani Ilaj* \n " +
                        "Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The constructor's ACTION_MAIN is replaced by setAction below, so the sent intent is
        // ACTION_SEND carrying the text as EXTRA_TEXT.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, Message);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo3.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The View parameter is ignored and is there only to match a click-handler signature. A null
     * launch intent means the package is missing or has no launcher activity.
     */
    public void openIstikhara(View view) {
        PackageManager manager = getPackageManager();

        Intent istiIntent = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (istiIntent != null) {
            // FLAG_ACTIVITY_NEW_TASK opens the other app in a task of its own.
            istiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(istiIntent);
        } else {
            // App not installed: open its store page instead
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

}
