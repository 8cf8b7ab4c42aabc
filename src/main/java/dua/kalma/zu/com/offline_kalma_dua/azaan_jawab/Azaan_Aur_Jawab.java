/*
 * Shows one record from the "Azaan Jawab" node of the Firebase Realtime Database in four text
 * views and keeps them current while the screen is open. onCreate first registers a value listener
 * on a fixed child key, then binds the views, attaches copy-to-clipboard handlers and wires the
 * share button. Each time the record changes, the listener fills the views and hides or shows
 * them. sendWhatsappMsg reads back whatever the views hold at that moment, so a share reflects the
 * latest delivered data. onDestroy detaches the same listener from the same child reference, which
 * is why both are kept in fields.
 */
package dua.kalma.zu.com.offline_kalma_dua.azaan_jawab;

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

public class Azaan_Aur_Jawab extends AppCompatActivity {
    /**
     * System clipboard service, fetched once in onCreate and reused by all five copy handlers.
     */
    private ClipboardManager myClipboard;
    /**
     * Last clip placed on the clipboard; each copy handler overwrites it.
     */
    private ClipData myClip;
    private RelativeLayout llPdf;
    /**
     * Reference to the "Azaan Jawab" node; onDestroy needs it to reach the same child when it
     * removes the listener.
     */
    private DatabaseReference databaseMethod;
    /**
     * Holds the instance returned by addValueEventListener, so that exactly this listener can be
     * removed in onDestroy.
     */
    private ValueEventListener azaanListener;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;
    TextView tvDaroodPak;
    TextView tvRohaniTitle;
    TextView tvRohaniIlaj;
    TextView tvRohaniFaida;
    /**
     * Bound to the layout's RohaniIlajClick view. The database never fills or hides it, so it
     * keeps its layout text and still appears in copies and shares.
     */
    TextView tvRohaniIlajClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azaan);
        getSupportActionBar().hide();


        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Azaan Jawab");
        // keepSynced(true) keeps the local copy of this node synchronized, even while no listener
        // is attached to it.
        databaseMethod.keepSynced(true);
        // The callback arrives asynchronously on the main thread, after onCreate has bound the
        // text view fields below. It fires once with the current value and again on every later
        // change to this child.
        azaanListener = databaseMethod.child("-M7RdqYgw7Zgri7t0Vxn").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each of the four fields is read by name and turned into a string; the key
                // rohaniamal feeds the tvRohaniFaida view.
                String daroodpak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // Visibility is recomputed on every update. A field that becomes the empty string
                // collapses its view with GONE, so it takes no layout space, and a field that gets
                // text again makes its view reappear.
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Once onCancelled fires, this listen has ended; the error's message is shown and
                // the views keep whatever text they last had.
                Toast.makeText(Azaan_Aur_Jawab.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // Tapping any of the five text views copies that view's current text as plain text
        // labelled "text" and confirms with a toast. The handlers below repeat the same pattern.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = tvDaroodPak.getText().toString();
                myClip = ClipData.newPlainText("text", message);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(Azaan_Aur_Jawab.this, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", message);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(Azaan_Aur_Jawab.this, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", message);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(Azaan_Aur_Jawab.this, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });


        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", message);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(Azaan_Aur_Jawab.this, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });
        // The RohaniIlajClick view copies its fixed layout text in the same way.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text", message);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(Azaan_Aur_Jawab.this, "Text Copied", Toast.LENGTH_LONG).show();

            }
        });

//       Hide text views whose text is empty
        if (tvDaroodPak.getText().toString().equals("")) {
            // The callback has not run yet at this point, so only the layout's own text is
            // checked; the callback later repeats the check with the fetched values.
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


        // Share button; its click handler only forwards to sendWhatsappMsg.
        ImageView shareToFriend = findViewById(R.id.shareToFriend);

        shareToFriend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                sendWhatsappMsg();

            }
        });

    }

    /**
     * Builds one plain-text message from five views in this order: DaroodPak, RohaniIlajClick,
     * RohaniTitle, RohaniIlaj, RohaniFaida. The parts are joined with "\n \n", and the fixed
     * footer, which itself starts with "\n \n", comes last. Hidden views still contribute their
     * empty text, so their separators remain. For example, if only the first two views hold "A"
     * and "B", the body is "A\n \nB\n \n\n \n\n \n" followed by the footer.
     */
    public void sendWhatsappMsg() {
        final String daroodPak = tvDaroodPak.getText().toString();
        final String rohaniIlajClick = tvRohaniIlajClick.getText().toString();

        final String rohaniTitle = tvRohaniTitle.getText().toString();
        final String rohaniIlaj = tvRohaniIlaj.getText().toString();
        final String rohaniFaida = tvRohaniFaida.getText().toString();

        final String playstore = "\n \n" + "*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        final String text = daroodPak + "\n \n" + rohaniIlajClick + "\n \n" + rohaniTitle + "\n \n" + rohaniIlaj + "\n \n" + rohaniFaida + playstore;
        // The ACTION_MAIN given here is replaced by setAction(ACTION_SEND) two lines down. The
        // text travels in EXTRA_TEXT with MIME type text/plain.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Azaan_Aur_Jawab.this, "App not installed", Toast.LENGTH_LONG).show();
        }
    }

    public void openIstikhara(View view) {
        String packageName = "com.zahrauniversity.istikharaonline";
        Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the same child key it was added to, before super.onDestroy
        // runs. Without this, the callback would keep firing after the screen is gone and would
        // write into a destroyed activity's views.
        databaseMethod.child("-M7RdqYgw7Zgri7t0Vxn").removeEventListener(azaanListener);
        super.onDestroy();
    }
}
