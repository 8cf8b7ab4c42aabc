/*
 * Shows one record from the Firebase Realtime Database "Duaen" node. onCreate subscribes to one
 * child of that node, and each onDataChange writes four of its string children into TextViews and
 * hides the ones that are empty. Tapping any of the five text views copies its current text to the
 * clipboard. The share icon calls sendWhatsappMsg, which joins the same on-screen text with a
 * fixed footer and sends it to WhatsApp. The TextView fields are the state shared by the listener,
 * the click handlers and the share method, and onDestroy detaches the listener from the same child
 * path it was added to.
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

public class DuaNo23 extends AppCompatActivity {
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Captures the activity itself at construction, so code inside the anonymous listeners can
     * pass it to Toast without writing DuaNo23.this.
     */
    Context context = this;

    /**
     * Four of these are filled from the database; tvRohaniIlajClick keeps its layout text and is
     * only read when copying or sharing.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private DatabaseReference databaseMethod;
    /**
     * Holds the exact listener instance, because removeEventListener in onDestroy only detaches
     * the same object that was added.
     */
    private ValueEventListener duaListener;


    String RESULTNAME = " ", FILENAME = "-";
    String directory_path;

    private RelativeLayout llPdf;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) keeps a local copy of the whole "Duaen" node current, not just the
        // child read below, so a record synced before can still appear when offline.
        databaseMethod.keepSynced(true);
        // The assignment inside the argument stores the listener while registering it. The
        // callback writes to TextView fields that are assigned further down, so those assignments
        // must be done before the first snapshot is delivered.
        databaseMethod.child("-M7PoW1ivLT-7bt5jzfw").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child value is turned into a String; the "rohaniamal" child is the one
                // shown in tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniAmal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniAmal);
                // An empty value sets GONE, so the view takes no space; for example, a blank
                // rohaniTitle hides the title while the other three stay visible.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniAmal.equals("") ? View.GONE : View.VISIBLE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read only the error message is shown; the views keep whatever text
                // they already had.
                Toast.makeText(DuaNo23.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        //**Assign variable
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        //**Define Clipboard Manager
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        //**Set Click For Copy Text
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvDaroodPak.getText().toString();
                // The clip label is "text"; the content is whatever the view shows at click time,
                // which is layout text if no snapshot has arrived yet.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (!tvDaroodPak.getText().toString().equals("")) {
            tvDaroodPak.setVisibility(View.VISIBLE);
        } else {
            tvDaroodPak.setVisibility(View.GONE);
        }

        if (!tvRohaniTitle.getText().toString().equals("")) {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        } else {
            tvRohaniTitle.setVisibility(View.GONE);
        }


        if (!tvRohaniIlaj.getText().toString().equals("")) {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        } else {
            tvRohaniIlaj.setVisibility(View.GONE);
        }

        if (!tvRohaniFaida.getText().toString().equals("")) {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        } else {
            tvRohaniFaida.setVisibility(View.GONE);
        }
        ImageView shareButton = findViewById(R.id.shareToFriend);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }


        });
    }

    /**
     * Joins daroodPak, the RohaniIlajClick text, title, ilaj and faida in that order, each
     * followed by "\n \n" (newline, space, newline), then the fixed footer. Views hidden for being
     * empty still add their separator, so a blank title leaves two separators in a row.
     */
    public void sendWhatsappMsg() {
        String daroodPak, rohaniTitle, rohaniIlaj, rohaniFaida, rohaniIlajClick, shareText;
        daroodPak = tvDaroodPak.getText().toString();
        rohaniTitle = tvRohaniTitle.getText().toString();
        rohaniIlaj = tvRohaniIlaj.getText().toString();
        rohaniFaida = tvRohaniFaida.getText().toString();
        rohaniIlajClick = tvRohaniIlajClick.getText().toString();
        shareText = daroodPak + "\n \n" + rohaniIlajClick + "\n \n" + rohaniTitle + "\n \n" + rohaniIlaj + "\n \n" + rohaniFaida + "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The ACTION_MAIN passed here is overwritten by setAction(ACTION_SEND) two lines down;
        // only the last action set counts.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same child path and listener object as the registration in onCreate, and runs
        // before super.onDestroy so later snapshots stop writing into this activity's views.
        databaseMethod.child("-M7PoW1ivLT-7bt5jzfw").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * The public void method(View) signature is the form a layout android:onClick attribute needs.
     */
    public void openIstikhara(View view) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; that null selects the store branch.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goToMarket.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(goToMarket);
        }
    }
}
