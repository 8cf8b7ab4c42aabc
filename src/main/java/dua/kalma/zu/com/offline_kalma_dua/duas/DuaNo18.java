/*
 * Shows one record from the "Duaen" node of a Firebase Realtime Database in four text views.
 * Tapping any of five views copies its text to the clipboard, and the share icon sends the text of
 * all five views through WhatsApp. onCreate first starts a value listener on one child record,
 * then looks up the views, wires the click handlers and sets each view's visibility from its
 * layout text. Each data change writes the record's four strings into the views and hides the
 * empty ones, so the copy and share handlers always read the latest record. onDestroy removes the
 * listener added in onCreate, which is why the reference and listener are kept in fields.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class DuaNo18 extends AppCompatActivity {

    /**
     * The first four views are filled from the database. tvRohaniIlajClick keeps its layout text
     * and is only copied and shared.
     */
    TextView tvRohaniTitle,tvRohaniIlaj,tvRohaniIlajClick,tvRohaniFaida, tvDaroodPak;
    /**
     * Fetched once in onCreate and reused by all five copy handlers. myClip holds whichever clip
     * was set last.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    private Bitmap bitmap;

    /* Creating String Fields */

    String RESULTNAME = " ";
    String FILENAME = "-";

    String directory_path;


    private RelativeLayout llPdf;

    /**
     * Set at construction to the activity itself. The copy handlers use it as the toast context,
     * because inside an anonymous listener "this" names the listener, not the activity.
     */
    Context context = this;

    private DatabaseReference databaseMethod;

    /**
     * Kept together with its listener so that onDestroy can remove exactly the listener added
     * here.
     */
    private DatabaseReference singleMethodRef;
    private ValueEventListener singleMethodListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies every view id looked up below. The other dua screens here use the
        // same layout.
        setContentView(R.layout.activity_dua_no1);


        getSupportActionBar().hide();


        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced keeps the whole Duaen node loaded and updated locally, not just the one child
        // this screen reads.
        databaseMethod.keepSynced(true);

        // The one record this screen shows, chosen by its fixed key.
        singleMethodRef = databaseMethod.child("-M7PmssyRuPaOi-yh8j4");

        // Fires once with the current value and again on every later change. The listener is
        // removed in onDestroy.
        singleMethodListener = singleMethodRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each of the four children must exist, because getValue() returns null for a
                // missing child and toString() would then throw. The child names differ from the
                // view names: "daroodpak" fills tvDaroodPak and "rohaniamal" fills tvRohaniFaida.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();

                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);

                // An empty string hides the view with GONE, which also frees its space. Any other
                // string, even a single space, shows it. For example, "" for rohaniTitle hides
                // tvRohaniTitle, while " " keeps it visible.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            // A cancelled read shows a toast, and the views keep their layout text.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(DuaNo18.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });




        // These lookups come after the listener is added but still run inside onCreate. Firebase
        // delivers its callbacks on the main thread, so onDataChange cannot run until onCreate has
        // returned and these fields are set.
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);


        // Each copy handler reads the view's text at tap time, so after a database update the new
        // text is copied. Setting the primary clip replaces whatever the clipboard held. The label
        // "text" only describes the clip.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvDaroodPak.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniTitle.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlaj.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniFaida.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
        // Copied the same way, but its text comes only from the layout, because onDataChange never
        // writes this view.
        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;
                text = tvRohaniIlajClick.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });



        // These checks run in onCreate, before the database text arrives, so they see the layout's
        // text. onDataChange sets visibility again once the database text arrives.
        String daroodPak = tvDaroodPak.getText().toString();
        if(daroodPak.equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        } else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        String rohaniTitle = tvRohaniTitle.getText().toString();
        if(rohaniTitle.equals("")) {
            tvRohaniTitle.setVisibility(View.GONE);
        }else{
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        String rohaniIlaj = tvRohaniIlaj.getText().toString();
        if(rohaniIlaj.equals("")) {
            tvRohaniIlaj.setVisibility(View.GONE);
        }else{
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }

        String rohaniFaida = tvRohaniFaida.getText().toString();
        if(rohaniFaida.equals("")) {
            tvRohaniFaida.setVisibility(View.GONE);
        }else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }

        ImageView shareToFriend = findViewById(R.id.shareToFriend);

        // The message is built from the views' current text when the icon is tapped, not when the
        // data loads.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later database changes from calling onDataChange on a
        // destroyed activity. It also drops the listener's hold on this activity through the
        // anonymous class.
        singleMethodRef.removeEventListener(singleMethodListener);
    }

    // Function For share any message to other application
    public void sendWhatsappMsg()
    {
        // Joins the five view texts in this order: daroodPak, ilajClick, title, ilaj, faida. Each
        // is followed by "\n \n", and a fixed promotional footer comes last. Hidden views still
        // count: if the title is empty, two separators appear in a row with nothing between them.
        String daroodPak = tvDaroodPak.getText().toString();
        String ilajClick = tvRohaniIlajClick.getText().toString();
        String ilajTitle = tvRohaniTitle.getText().toString();
        String ilaj = tvRohaniIlaj.getText().toString();
        String faida = tvRohaniFaida.getText().toString();

        String fullResult = daroodPak + "\n \n" + ilajClick + "\n \n" + ilajTitle + "\n \n" + ilaj+ "\n \n" + faida +
                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

        // The action given here is replaced by setAction(ACTION_SEND) two lines later, so the
        // intent goes out as ACTION_SEND with the message in EXTRA_TEXT.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT,fullResult);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo18.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    // Function for Setting In App Button for take istikara

    public void openIstikhara(View view){
        // Opens another app by package name. getLaunchIntentForPackage returns null when that
        // package is not installed or has no launcher activity. In that case a market: URI asks a
        // store app to show the package's page instead. The View parameter matches the signature
        // that a layout onClick attribute calls.
        String packageName = "com.zahrauniversity.istikharaonline";
        PackageManager manager = getPackageManager();
        Intent istikhara = manager.getLaunchIntentForPackage(packageName);

        if(istikhara!=null)
        {
            // Starts the other app in its own task rather than on top of this activity's task.
            istikhara.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(istikhara);
        }
        else
        {
            // Fallback when the app cannot be launched: this intent only views the package's store
            // page and does not install anything by itself.
            istikhara = new Intent(Intent.ACTION_VIEW);
            istikhara.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            istikhara.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(istikhara);
        }
    }

}
