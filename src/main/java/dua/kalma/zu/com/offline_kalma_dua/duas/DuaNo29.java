/*
 * Shows one entry from the Firebase "Duaen" node in the shared activity_dua_no1 layout, copies
 * tapped text to the clipboard and shares the whole entry through WhatsApp. onCreate attaches a
 * value listener to one fixed child key. Each update fills four TextViews and hides any whose text
 * is empty, and onDestroy detaches that same listener. The TextView fields and the clipboard are
 * assigned in onCreate and then read by the copy handlers and by sendWhatsappMsg. openIstikhara
 * launches a separate app if it is installed, or opens its store listing if not.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class DuaNo29 extends AppCompatActivity {

    /**
     * The first four views get their text from the database. tvRohaniIlajClick keeps whatever text
     * the layout gives it and is only copied and shared.
     */
    TextView tvDaroodPak,tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;

    private RelativeLayout llPdf;
    /**
     * Fetched once in onCreate and reused by all five copy handlers.
     */
    private ClipboardManager myClipboard;
    /**
     * Holds the most recently copied clip. Each tap replaces it before it is set as the primary
     * clip.
     */
    private ClipData myClip;
    private Bitmap bitmap;
    /**
     * Set when the activity object is constructed, so it refers to this activity. Most toasts here
     * use it as their context.
     */
    Context context = this;
    private DatabaseReference databaseMethod;
    /**
     * Kept so that onDestroy can pass this exact object to removeEventListener.
     */
    private ValueEventListener duaListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced applies to the whole "Duaen" node. The client therefore keeps every entry
        // under it current in its local cache, not just the one read here.
        databaseMethod.keepSynced(true);

        // The listener fires once with the current value and again on each later change to this
        // child. Its callbacks arrive on the main thread after onCreate returns, and by then the
        // TextView fields below are assigned. The returned listener is stored so onDestroy can
        // remove it.
        duaListener = databaseMethod.child("-M7PrDhuErCfC1lGJ9k5").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each child value is turned into text with toString(), and the keys are matched
                // exactly as written. The rohaniamal value ends up in tvRohaniFaida.
                String DaroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String RohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String RohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String RohaniAmal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(DaroodPak);
                tvRohaniTitle.setText(RohaniTitle);

                tvRohaniIlaj.setText(RohaniIlaj);
                tvRohaniFaida.setText(RohaniAmal);
                // A value that is exactly "" collapses its view with GONE, so the view takes no
                // space. Any other text, even a single space, keeps the view VISIBLE. Example:
                // daroodpak "" hides tvDaroodPak while the other three stay shown.
                tvDaroodPak.setVisibility(DaroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(RohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(RohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(RohaniAmal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read, only a toast with the error message appears, and the views
                // keep whatever text they already had.
                Toast.makeText(DuaNo29.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);

        // Not filled from the database. Its layout text is copied on tap and is placed second in
        // the shared message.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A tap copies the view's current text as a plain clip labelled "text" and confirms with a
        // toast. The four handlers below do the same for their own views.
        tvDaroodPak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvDaroodPak.getText().toString();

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

                Toast.makeText(DuaNo29.this.context, "Text Copied", Toast.LENGTH_LONG).show();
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
        // The share button delegates to sendWhatsappMsg, which reads the views at tap time, so it
        // sends whatever text has loaded so far.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });



    }

    /**
     * Joins the five views in a fixed order (daroodpak, the RohaniIlajClick text, title, ilaj,
     * amal), each followed by "\n \n", then appends fixed promotional text. Hidden views are still
     * read, so an empty field leaves an empty section. For example, an empty title puts two
     * separators back to back.
     */
    public void sendWhatsappMsg() {
        String Message =
                tvDaroodPak.getText().toString()+"\n \n"+
                        tvRohaniIlajClick.getText().toString()+"\n \n"+
                        tvRohaniTitle.getText().toString()+"\n \n"+
                        tvRohaniIlaj.getText().toString()+"\n \n"+
                        tvRohaniFaida.getText().toString()+"\n \n*80 Bimaryon K 200 Rohani Ilaj* \n " +
                        "Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The ACTION_MAIN given here is replaced by setAction below. The intent that is sent
        // therefore carries ACTION_SEND, with the message in EXTRA_TEXT.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, Message);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            // This copy of the method reports the missing app with a general "No app available to
            // share" message.
            Toast.makeText(context, "No app available to share", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The key must match the one used in onCreate. With any other key the listener would stay
        // attached after the activity is gone and keep writing to its views.
        databaseMethod.child("-M7PrDhuErCfC1lGJ9k5").removeEventListener(duaListener);
        super.onDestroy();
    }

    /**
     * Takes a View so it fits the click-handler signature, but the view is not used.
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry.
     */
    public void openIstikhara(View view) {
        PackageManager manager = getPackageManager();

        Intent istiIntent = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (istiIntent != null) {
            // NEW_TASK starts the other app in its own task instead of stacking it on this
            // activity's task.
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
