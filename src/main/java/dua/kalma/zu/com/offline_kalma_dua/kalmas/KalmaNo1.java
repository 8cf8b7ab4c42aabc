/*
 * Loads one kalma entry from a Firebase Realtime Database node named "Six Kalma" and displays it
 * in four text views. onCreate attaches a live listener to one fixed child key and then binds the
 * views. Each data change writes the four fields into those views and hides any field that comes
 * back as an empty string. The listener is kept in a field so that onDestroy can detach it from
 * the same child path. Sharing reads the views' current text, so it sends whatever was last
 * loaded, or the layout's starting text if no data has arrived yet.
 */
package dua.kalma.zu.com.offline_kalma_dua.kalmas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

public class KalmaNo1 extends AppCompatActivity {
    /**
     * These fields are assigned after the listener is attached. Firebase delivers callbacks on the
     * main thread, so onDataChange cannot run until onCreate has returned and these fields are
     * set. tvRohaniIlajClick is never filled from the database; it is used only when sharing.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    private DatabaseReference databaseMethod;
    /**
     * Kept so that onDestroy can remove exactly this listener; if it were not removed, it would
     * keep firing for a destroyed activity.
     */
    private ValueEventListener kalmaListener;
    private RelativeLayout llPdf;
    String directory_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Six Kalma");
        // keepSynced keeps this node's local copy refreshed in the background, so later reads can
        // be answered from the local cache.
        databaseMethod.keepSynced(true);
        // addValueEventListener returns the listener passed to it, and that return value is stored
        // here for later removal.
        kalmaListener = databaseMethod.child("-M7NGBCbG8rtt29VqIW8").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Runs once with the current value and again on every change; each call overwrites
                // all four views.
                String daroodPakSnap = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlajSnap = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitleSnap = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniamalSnap = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPakSnap);
                tvRohaniTitle.setText(rohaniTitleSnap);
                tvRohaniIlaj.setText(rohaniIlajSnap);
                tvRohaniFaida.setText(rohaniamalSnap);
                // Example: if rohaniTitle is stored as an empty string, the title view is hidden,
                // and a later non-empty value makes it visible again.
                tvDaroodPak.setVisibility(daroodPakSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitleSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlajSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamalSnap.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed read, such as denied permission, the error message is shown and the
                // views keep their earlier text.
                Toast.makeText(KalmaNo1.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        }else{
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if(tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }else{
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if(tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }else{
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }

        ImageView button = findViewById(R.id.shareToFriend);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

    public void sendWhatsappMsg() {

        // Joins the text in a fixed order, with a blank line between each part: header, click
        // label, title, remedy, benefit, then a fixed footer. Hidden empty views still add their
        // separators, so an empty field leaves two blank gaps side by side.
        String text = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString() +
                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The intent starts as ACTION_MAIN, but setAction below replaces that, so the intent
        // actually sent is ACTION_SEND with text/plain content.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        // Restricting the intent to the WhatsApp package skips the chooser; if that package is
        // missing, startActivity throws ActivityNotFoundException, which is caught below.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(KalmaNo1.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }
    public void openIstikhara(View view) {

        // Asks the package manager for the launcher activity of another installed app.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // null when the app is not installed: open its store page instead
        if (launchIntentForPackage != null) {
            // NEW_TASK opens the other app in its own task instead of on this activity's back
            // stack.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The market scheme is opened by an installed app store, which shows that app's
            // listing.
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches from the same child path the listener was attached to, before the superclass
        // finishes teardown.
        databaseMethod.child("-M7NGBCbG8rtt29VqIW8").removeEventListener(kalmaListener);
        super.onDestroy();
    }

}
