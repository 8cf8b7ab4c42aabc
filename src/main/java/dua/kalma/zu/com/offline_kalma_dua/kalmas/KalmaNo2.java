/*
 * Displays a second kalma entry from the "Six Kalma" database node, using the same layout and view
 * ids as KalmaNo1 but reading a different fixed child key. A live listener set in onCreate copies
 * four text fields into the views and hides any field that arrives empty. The share button sends
 * the views' current text to WhatsApp. openIstikhara launches another app, or opens its store
 * listing if it is not installed. onDestroy removes the stored listener from the same child path.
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

public class KalmaNo2 extends AppCompatActivity {
    /**
     * These views are assigned later in onCreate than the listener registration. Callbacks come on
     * the main thread after onCreate returns, so these fields are set before the first
     * onDataChange runs.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
    private Bitmap bitmap;
    String RESULTNAME = " ";
    String FILENAME = "-";
    private DatabaseReference databaseMethod;
    /**
     * Holds the registered listener so onDestroy can remove this exact instance.
     */
    private ValueEventListener kalmaListener;
    private RelativeLayout llPdf;
    String directory_path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_kalma_no1, so any view id looked up below must exist in that shared
        // layout.
        setContentView(R.layout.activity_kalma_no1);

        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Six Kalma");
        // Asks the client to keep this node's cached copy current, so data can be served locally.
        databaseMethod.keepSynced(true);
        // The child key differs from KalmaNo1's; it is the only thing that selects which entry
        // this screen shows.
        kalmaListener = databaseMethod.child("-M7NuwmOR5_vEaxhrfIy").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A later edit to this entry in the database triggers this method again and
                // refreshes the screen.
                String daroodPakSnap = snapshot.child("daroodpak").getValue().toString();
                String rohaniIlajSnap = snapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitleSnap = snapshot.child("rohaniTitle").getValue().toString();
                String rohaniamalSnap = snapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPakSnap);
                tvRohaniTitle.setText(rohaniTitleSnap);
                tvRohaniIlaj.setText(rohaniIlajSnap);
                tvRohaniFaida.setText(rohaniamalSnap);
                // Visibility follows the fetched string: empty means GONE, so the view takes no
                // space; anything else means VISIBLE.
                tvDaroodPak.setVisibility(daroodPakSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitleSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlajSnap.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamalSnap.equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shows the database error as a long toast; the views keep their earlier content.
                Toast.makeText(KalmaNo2.this, error.getMessage(), Toast.LENGTH_LONG).show();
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

        // The share icon calls sendWhatsappMsg, which snapshots the text at click time.
        ImageView button = findViewById(R.id.shareToFriend);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWhatsappMsg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Uses the same child key as the registration in onCreate; a different path here would
        // leave the listener attached.
        databaseMethod.child("-M7NuwmOR5_vEaxhrfIy").removeEventListener(kalmaListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg() {

        // Concatenates, in this order, the header, click label, title, remedy and benefit,
        // separated by newline-space-newline, then a fixed promotional footer.
        String text = tvDaroodPak.getText().toString() + "\n \n" + tvRohaniIlajClick.getText().toString() + "\n \n" + tvRohaniTitle.getText().toString() + "\n \n" + tvRohaniIlaj.getText().toString() + "\n \n" + tvRohaniFaida.getText().toString() +
                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The action is overwritten with ACTION_SEND two lines down; only the extra text, package
        // and type shape the final intent.
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.setType("text/plain");
        // With the package fixed, startActivity throws ActivityNotFoundException when WhatsApp is
        // not installed, and that case shows a toast.
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(KalmaNo2.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }
    public void openIstikhara(View view) {

        // Looks up the launcher intent of another app by its package name.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        // null when the app is not installed: open its store page instead
        if (launchIntentForPackage != null) {
            // NEW_TASK starts the other app in a separate task.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Falls back to the app store listing for the same package name.
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }

}
