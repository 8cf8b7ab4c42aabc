/*
 * Presents a single record from the "Duaen" node of the realtime database in four text views of
 * the layout shared with DuaNo42 and DuaNo5. A tap copies a view's text, and a share icon sends
 * all of them. onCreate gets the clipboard, attaches a value listener to the record's key and then
 * looks up the views. Each delivery sets the four texts and hides empty ones. onDestroy removes
 * the same listener through the same key, and sendWhatsappMsg and openIstikhara act only on user
 * taps.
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

public class DuaNo6 extends AppCompatActivity {
    private RelativeLayout llPdf;
    /**
     * Reference to the "Duaen" node. Both attaching and removing the listener resolve the record's
     * child from it.
     */
    private DatabaseReference databaseMethod;
    /**
     * Holds the registered listener so onDestroy can remove that exact instance. Removal is
     * matched by instance, not by type.
     */
    private ValueEventListener duaListener;

    /**
     * The listener fills only the first four. tvRohaniIlajClick keeps its text from the layout.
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
        // Obtained before the handlers exist, so each copy handler can use it unconditionally.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Synchronization covers the entire "Duaen" subtree in the local cache, even though only
        // one record is shown.
        databaseMethod.keepSynced(true);

        // Storing the listener through the inline assignment lets onDestroy detach the same
        // object. Deliveries come on the main thread after onCreate finishes, by which time the
        // views are assigned.
        databaseMethod.child("-M7Pj6B-vuck5BKbxfv5").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Values are looked up by stored child name ("daroodpak" and "rohaniamal" differ
                // from the local names) and converted with toString.
                String daroodPak = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // Only an exactly empty string hides a view. For example, " " is not equal to ""
                // and leaves the view visible but blank.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Reports the database error text in a long toast and leaves the views unchanged.
                Toast.makeText(DuaNo6.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // The listener never sets this view's text or visibility.
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);

        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvDaroodPak.getText().toString();

                // Replaces the primary clip with the view's current text under the label "text".
                // Before the first delivery, this is the layout's initial text.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo6.this, "Text Copied",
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

                Toast.makeText(DuaNo6.this, "Text Copied",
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

                Toast.makeText(DuaNo6.this, "Text Copied",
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

                Toast.makeText(DuaNo6.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });
        // Always copies the layout-provided text, because this view is never updated.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(DuaNo6.this, "Text Copied",
                        Toast.LENGTH_LONG).show();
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


        // The icon's click simply delegates to sendWhatsappMsg.
        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                sendWhatsappMsg();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // The same key and instance as in onCreate detach the listener before super.onDestroy
        // runs, so later changes cannot reach views of this activity.
        databaseMethod.child("-M7Pj6B-vuck5BKbxfv5").removeEventListener(duaListener);
        super.onDestroy();
    }
    /**
     * Builds one plain-text message from the views' current texts and targets the app package set
     * below directly, without a chooser. A missing app ends in a toast, not a crash.
     */
    public void sendWhatsappMsg() {
        String daroodPak=tvDaroodPak.getText().toString();
        // The fifth view's text goes second, between the first record field and the title.
        String rohaniIlajClick=tvRohaniIlajClick.getText().toString();
        String rohaniTitle=tvRohaniTitle .getText().toString();
        String rohaniIlaj=tvRohaniIlaj.getText().toString();
        String rohaniFaida=tvRohaniFaida.getText().toString();

        String application="80 Bimaryon K 200 Rohani Ilaj";

        String AppStoreLink="https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";


        // setAction replaces the ACTION_MAIN given here with ACTION_SEND.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The parts are separated by "\n \n". An empty field still adds its separator, so an empty
        // title yields two separators in a row. The app name in asterisks, the promotional lines
        // and the store link come last.
        intent.putExtra(Intent.EXTRA_TEXT,  daroodPak+"\n \n"+rohaniIlajClick+"\n \n"+rohaniTitle+"\n \n"+rohaniIlaj+"\n \n"+rohaniFaida+
                "\n \n*"+application+"* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n "+AppStoreLink );
        intent.setAction(Intent.ACTION_SEND);
        // With a package set, the intent can only resolve to that app. When it is absent,
        // startActivity throws the exception caught below.
        intent.setPackage("com.whatsapp");
        intent.setType("text/plain");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo6.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }////// ye contact nhi dega ye contact ka popup khole ga click krny ky liye
    }
    /**
     * The View argument is unused and only gives this the click-handler shape. It launches the
     * other app when possible, otherwise its store page.
     */
    public void openIstikhara(View view){
        // This is null when the package is missing or has no launcher activity, which selects the
        // store branch.
        Intent i =
                getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        // Not installed: open its store page

        else {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any installed handler of the market scheme opens the details page for this package
            // id.
            i.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(i);
        }
    }
}
