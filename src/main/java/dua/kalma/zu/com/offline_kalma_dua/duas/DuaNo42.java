/*
 * Displays one fixed record from the "Duaen" node of the realtime database in four text views, and
 * lets the user copy any view's text or share all of them. onCreate registers a value listener on
 * the record's child key. Each delivery rewrites the four views and hides the empty ones, while a
 * fifth view keeps the text it has in the layout. Tapping a text view copies its current text, and
 * the share icon calls sendWhatsappMsg, which reads back whatever the views hold at that moment.
 * onDestroy detaches the same listener instance through the same key, so the key string must stay
 * identical in both places.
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

public class DuaNo42 extends AppCompatActivity  {

    private RelativeLayout llPdf;
    /**
     * Points at the "Duaen" node. onCreate and onDestroy both derive the record's reference from
     * it, so it has to be assigned before the listener is attached.
     */
    private DatabaseReference databaseMethod;
    /**
     * Kept in a field so that onDestroy can pass the very instance that was registered. Removal
     * goes by instance, so a newly built listener would leave this one attached.
     */
    private ValueEventListener duaListener;

    /**
     * The listener writes only the first four views. tvRohaniIlajClick keeps its layout text and
     * is only read, for copying and sharing.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    String RESULTNAME = " ";

    String FILENAME = "-";

    private Bitmap bitmap;


    String directory_path;
    /**
     * Assigned when the activity object is constructed, so it is the activity itself. The copy and
     * share toasts use it as their Context.
     */
    Context context=this;
    /**
     * Each copy handler overwrites this with the clip it built, so it only ever holds the most
     * recent copy.
     */
    private ClipData myClip;
    private ClipboardManager myClipboard;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DuaNo5 and DuaNo6 inflate the same layout, so every id looked up below must exist in it.
        setContentView(R.layout.activity_dua_no1);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // Applies to the whole "Duaen" node, not only the record read here, keeping that subtree
        // synchronized in the client's local cache.
        databaseMethod.keepSynced(true);

        // The fixed child key ties this screen to its record. The listener is attached before the
        // views are looked up below. That works because Firebase delivers callbacks on the main
        // thread, so none can run until onCreate has returned. It stays attached until onDestroy
        // and runs again on every change.
        duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each field is read by its child name, and two of these names differ from the
                // local ones ("daroodpak" and "rohaniamal"). The value passes through toString, so
                // a stored number would show as its text.
                String daroodPak = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // A view is hidden only when its value is exactly empty. For example, a value of
                // one space is not equal to "" and leaves the view visible, showing as a blank
                // line.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Shows the database error text as a long toast. The views keep whatever they held
                // before, which may still be the layout's initial text.
                Toast.makeText(DuaNo42.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // Each delivery carries the whole record at this key, so every onDataChange replaces all
        // four texts rather than merging into them.
        databaseMethod.child("-M7PvZjJUVoKx9-tcxBI").addValueEventListener(duaListener);

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);

        // Fetched once and shared by all five copy handlers.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The handler copies the view's text at tap time, so a tap before the first delivery
        // copies the layout's initial text.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvDaroodPak.getText().toString();

                // "text" is only the clip's label. Setting the primary clip replaces whatever the
                // clipboard held.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied",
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

                Toast.makeText(context, "Text Copied",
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

                Toast.makeText(context, "Text Copied",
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

                Toast.makeText(context, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });
        // The listener never updates this view and its visibility is never toggled, so it always
        // copies its text from the layout.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied",
                        Toast.LENGTH_LONG).show();
            }
        });


        // These checks run during onCreate, before any data has arrived, so they test the layout's
        // initial text. The listener sets visibility again when data arrives.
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
        shareToFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                sendWhatsappMsg();
            }
        });

    }
    /**
     * Builds one plain-text message from the current view texts and hands it straight to WhatsApp,
     * with no chooser. If WhatsApp is not installed, a toast is shown instead.
     */
    public void sendWhatsappMsg() {
        // All texts are read at tap time, so a share before any data arrives sends the layout's
        // initial texts.
        String daroodPak=tvDaroodPak.getText().toString();
        // This view's text is placed second in the message, between the first record field and the
        // title.
        String rohaniIlajClick=tvRohaniIlajClick.getText().toString();
        String rohaniTitle=tvRohaniTitle .getText().toString();
        String rohaniIlaj=tvRohaniIlaj.getText().toString();
        String rohaniFaida=tvRohaniFaida.getText().toString();

        String application="80 Bimaryon K 200 Rohani Ilaj";

        String AppStoreLink="https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";


        // setAction below replaces this action with ACTION_SEND, so only the extra, the package
        // and the type carry the meaning.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The parts are joined by "\n \n", which is a newline, a space and a newline. A hidden
        // field still contributes its empty text: with an empty title, two separators follow each
        // other between rohaniIlajClick and rohaniIlaj. The app name is wrapped in asterisks, and
        // the promotional lines and store link follow it.
        intent.putExtra(Intent.EXTRA_TEXT,  daroodPak+"\n \n"+rohaniIlajClick+"\n \n"+rohaniTitle+"\n \n"+rohaniIlaj+"\n \n"+rohaniFaida+
                "\n \n*"+application+"* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n "+AppStoreLink );
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType("text/plain");
        try {
            startActivity(intent);////// ye contact nhi dega ye contact ka popup khole ga click krny ky liye
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and the same listener instance as onCreate, so no further deliveries
        // reach views of this destroyed activity. Here the listener is removed after
        // super.onDestroy.
        databaseMethod.child("-M7PvZjJUVoKx9-tcxBI").removeEventListener(duaListener);
    }
    /**
     * Takes a View only to match the click-handler signature and never reads it. Opens the other
     * app when it can be launched, otherwise its store listing.
     */
    public void openIstikhara(View view){
        // The result is null when the package is absent or has no launcher activity. In that case
        // control takes the store branch.
        Intent i =
                getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (i != null) {
            // Starts the launched app in its own task instead of stacking it onto this one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        // Not installed: open its store page

        else {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market scheme is opened by whichever installed app handles it, with the package
            // id as the details query.
            i.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(i);
        }
    }
}
