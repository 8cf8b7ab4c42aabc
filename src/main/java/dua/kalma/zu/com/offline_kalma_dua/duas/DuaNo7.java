/*
 * Shows one record from the "Duaen" node of a Firebase Realtime Database and lets the user copy or
 * share its text. onCreate attaches a value listener to a single child key. Each time that record
 * changes, its four string children fill four TextViews, and any view whose text is empty is
 * hidden. Tapping a text view copies its text to the system clipboard, and the share image sends
 * all texts plus fixed lines to WhatsApp only. onDestroy detaches the listener from the same child
 * key, and openIstikhara launches another app by package name or falls back to its store page.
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

public class DuaNo7 extends AppCompatActivity {
    /**
     * The first four views are filled from the database. tvRohaniIlajClick keeps whatever text the
     * layout gives it, yet it is still copied and shared like the others.
     */
    TextView tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvDaroodPak,tvRohaniIlajClick;

    private DatabaseReference databaseMethod;
    /**
     * Kept so onDestroy can pass this same object to removeEventListener; a new listener instance
     * would not match and nothing would be detached.
     */
    private ValueEventListener duaListener;
    private ClipboardManager myClipboard;
    /**
     * Holds the clip from the most recent tap; every click listener overwrites it before handing
     * it to the clipboard.
     */
    private ClipData myClip;

    String RESULTNAME = " ";
    String FILENAME="-";

    private Bitmap bitmap;
    private RelativeLayout llPdf;
    String directory_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DuaNo8 and DuaNo9 use the same layout resource, so the view ids looked up below must all
        // exist in it.
        setContentView(R.layout.activity_dua_no1);

        getSupportActionBar().hide();

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        //Here to get data from firebase database
        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced(true) makes the Firebase client keep its local copy of the whole "Duaen" node
        // current, so the record can still be shown from that copy without a connection.
        databaseMethod.keepSynced(true);

        // The listener fires with the current value and again after each change to this record,
        // until onDestroy removes it. It reads the TextView fields only inside its callbacks, so
        // it relies on the findViewById assignments below having run before the first callback
        // arrives.
        databaseMethod.child("-M7PjjZxL08z8zuL4432").addValueEventListener(duaListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The record must hold all four children, because getValue() gives null for an
                // absent child and toString() needs an object. A non-string value is shown through
                // toString(), e.g. a stored number 5 becomes "5".
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniFaida = dataSnapshot.child("rohaniamal").getValue().toString();

                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniFaida);
                // An empty value sets GONE, so the view takes no space. For example, rohaniTitle
                // "" collapses the title while the other three stay shown. Any non-empty value,
                // even one space, sets VISIBLE.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniFaida.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Shows the database error text, for example when the read is denied; the views
                // keep whatever they last showed.
                Toast.makeText(DuaNo7.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

//TextViews Declaration
        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        //Here to copy the dua to the clipboard mode
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvDaroodPak.getText().toString();
                // "text" is only the clip's label. The copied content is the view's current text,
                // which is still the layout text if no snapshot has arrived yet.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                //Show toast when text is copied
                Toast.makeText(DuaNo7.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniTitle.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                //Show toast when text is copied
                Toast.makeText(DuaNo7.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniIlaj.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                //Show toast when text is copied
                Toast.makeText(DuaNo7.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniFaida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvRohaniFaida.getText().toString();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                //Show toast when text is copied
                Toast.makeText(DuaNo7.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });

        tvRohaniIlajClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No code here changes this view's visibility, so it stays tappable even when the
                // four data views are hidden.
                String text = tvRohaniIlajClick.getText().toString();
                myClip = ClipData.newPlainText("text",text);
                myClipboard.setPrimaryClip(myClip);

                //Show Toast when text is copied
                Toast.makeText(DuaNo7.this,"Text Copied", Toast.LENGTH_LONG).show();
            }
        });


        //Here if the textview text is empty then the textview is hidden
        if (tvDaroodPak.getText().toString().equals("")) {
            // These checks see the layout's starting text. onDataChange sets visibility again
            // from the loaded text.
            tvDaroodPak.setVisibility(View.GONE);
        }else{
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if (tvRohaniTitle.getText().toString().equals("")) {
            tvRohaniTitle.setVisibility(View.GONE);
        }else{
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        if (tvRohaniIlaj.getText().toString().equals("")) {
            tvRohaniIlaj.setVisibility(View.GONE);
        }else{
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }

        if (tvRohaniFaida.getText().toString().equals("")) {
            tvRohaniFaida.setVisibility(View.GONE);
        }else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }


        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The key must be the one used in onCreate. Removing from another path would leave the
        // listener attached, still writing into the views of a destroyed activity.
        databaseMethod.child("-M7PjjZxL08z8zuL4432").removeEventListener(duaListener);
        super.onDestroy();
    }

    // Here to share the dua text on whatsapp
    public void sendWhatsappMsg() {
        // Joins the five view texts in a fixed order: daroodPak, the layout-only view, title,
        // ilaj, faida. It puts "\n \n" between them and then appends fixed lines. Hidden views
        // still add their empty text, so an empty title gives "A\n \n\n \nB", an extra blank gap.
        String message = tvDaroodPak.getText().toString()
                + "\n \n" + tvRohaniIlajClick.getText().toString()
                + "\n \n" + tvRohaniTitle.getText().toString()
                + "\n \n" + tvRohaniIlaj.getText().toString()
                + "\n \n" + tvRohaniFaida.getText().toString()+
                "\n \n*80 Bimaryon K 200 Rohani Ilaj*"+" \n "+
                "Rohani Ilaj, per bhot he Zabardast Nayab App"+" \n "+
                "Get It Free Download Now"+" \n "+
                "https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The ACTION_MAIN passed here is replaced by setAction(ACTION_SEND) two lines below, so
        // only ACTION_SEND reaches the receiver.
        Intent waIntent = new Intent(Intent.ACTION_MAIN);
        waIntent.putExtra(Intent.EXTRA_TEXT, message);
        waIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        waIntent.setPackage("com.whatsapp");
        // With type text/plain, the receiving app reads the message from EXTRA_TEXT.
        waIntent.setType("text/plain");

        try {
            startActivity(waIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo7.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }}

    /**
     * The View parameter matches the click-handler signature and is not read.
     */
    public void openIstikhara(View view){
        String packageName = "com.zahrauniversity.istikharaonline";

        PackageManager manager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the store branch below.
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK starts the other app in a task of its own rather than on this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else{
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market: scheme is handled by an installed app store, which opens the details
            // page for the same package name looked up above.
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

}
