/*
 * Displays a single entry of the Firebase "Duaen" node, chosen by a fixed child key, in the shared
 * activity_dua_no1 layout. A value listener registered in onCreate copies four database fields
 * into TextViews and hides each one whose text is empty, and onDestroy unregisters it. Tapping a
 * text view copies its text to the clipboard. The share icon sends all five view texts plus fixed
 * text to WhatsApp, and openIstikhara starts a separate app or its store page.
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

public class DuaNo30 extends AppCompatActivity {

    /**
     * Only the first four are written by the listener. tvRohaniIlajClick shows the layout's text
     * and is copied and shared as is.
     */
    TextView tvDaroodPak,tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;

    String RESULTNAME = " ";
    String FILENAME = "-";
    String directory_path;

    private RelativeLayout llPdf;
    /**
     * Set once in onCreate and shared by the five copy handlers.
     */
    private ClipboardManager myClipboard;
    /**
     * Reassigned on every copy, so it holds just the last clip.
     */
    private ClipData myClip;
    private Bitmap bitmap;
    private DatabaseReference databaseMethod;
    /**
     * Retained so the identical instance can be removed in onDestroy.
     */
    private ValueEventListener duaListener;
    /**
     * Assigned at construction and so refers to this activity. The copy toasts use it as their
     * context.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Duaen");
        // keepSynced covers the entire "Duaen" node, keeping all of its entries current in the
        // local cache rather than just this key.
        databaseMethod.keepSynced(true);

        // Delivers the current value and then every change to this child. The callback runs on the
        // main thread once onCreate has returned, so the TextView fields assigned below are ready
        // when it reads them.
        duaListener = databaseMethod.child("-M7PrXgVkBjBSXKmThX-").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The keys are matched exactly as written, and each value is converted with
                // toString(). Note that the rohaniamal text is shown in tvRohaniFaida.
                String DaroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String RohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String RohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String RohaniAmal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(DaroodPak);
                tvRohaniTitle.setText(RohaniTitle);

                tvRohaniIlaj.setText(RohaniIlaj);
                tvRohaniFaida.setText(RohaniAmal);
                // Only an exact "" gives GONE, so the view drops out of the layout.
                // Whitespace-only text stays VISIBLE. Example: daroodpak "" and rohaniIlaj "x"
                // hide the first view and show the third.
                tvDaroodPak.setVisibility(DaroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(RohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(RohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(RohaniAmal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the user sees only the error text, and the views keep their previous
                // content.
                Toast.makeText(DuaNo30.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);

        // Not touched by the listener. Its layout text is what gets copied on tap and shared
        // second.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A tap copies the view's current text into a plain clip labelled "text" and confirms with
        // a toast. The handlers that follow repeat this for their own views.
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
        // The share button reads the views when tapped, so it sends whatever text has arrived by
        // then.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Must use the same child key as the registration in onCreate. Otherwise the listener
        // would stay active after destruction and keep setting text on these views.
        databaseMethod.child("-M7PrXgVkBjBSXKmThX-").removeEventListener(duaListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg() {
        // Concatenates the five view texts in this order: daroodpak, the RohaniIlajClick text,
        // title, ilaj, amal. Each is followed by "\n \n", then fixed promotional text is added.
        // Empty, hidden fields still contribute their separator. For example, an empty ilaj leaves
        // a blank gap between title and amal.
        String Message =
                tvDaroodPak.getText().toString()+"\n \n"+
                        tvRohaniIlajClick.getText().toString()+"\n \n"+
                        tvRohaniTitle.getText().toString()+"\n \n"+
                        tvRohaniIlaj.getText().toString()+"\n \n"+
                        tvRohaniFaida.getText().toString()+"\n \n*80 Bimaryon K 200 Rohani Ilaj* \n " +
                        "Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The action set in this constructor is replaced by setAction just below. What is sent is
        // ACTION_SEND with the message in EXTRA_TEXT.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, Message);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DuaNo30.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The View argument is unused and only matches a click-handler signature.
     * getLaunchIntentForPackage returns null if the package is absent or has no launcher activity.
     */
    public void openIstikhara(View view) {
        PackageManager manager = getPackageManager();

        Intent istiIntent = manager.getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (istiIntent != null) {
            // NEW_TASK runs the other app in its own task rather than on top of this one.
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
