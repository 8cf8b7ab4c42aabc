/*
 * Shows one entry from the "Sunnat Adaab" node of the Firebase Realtime Database, keeps it
 * current, and lets the user share its text or open a companion app. onCreate inflates the layout,
 * registers a value listener on one child, and then binds the TextViews. Each snapshot fills four
 * of those views and hides any whose text is empty. The share button builds its message from the
 * text the views show at that moment, not from the snapshot. onDestroy removes the listener that
 * onCreate stored in the two reference fields.
 */
package dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab;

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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dua.kalma.zu.com.kalmadua.R;

public class SunnatNo19 extends AppCompatActivity {


    private DatabaseReference databaseMethod;
    /**
     * Reference and listener are kept together because removeEventListener must be given the same
     * listener instance that was added to this same reference.
     */
    private DatabaseReference sunnatEntryRef;
    private ValueEventListener sunnatListener;
    String RESULTNAME = " ";
    String FILENAME = "-";
    private Bitmap bitmap;
    private RelativeLayout llPdf;

    /**
     * The first four views are filled from the database; tvRohaniIlajClick keeps its layout text
     * and is only read when building the share message.
     */
    TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida,tvRohaniIlajClick;
    String directory_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SunnatNo2, SunnatNo20 and SunnatNo21 inflate this same layout and register the same
        // listener; the entry key is what differs.
        setContentView(R.layout.activity_sunnat_no1);
       // Needs a theme that provides an action bar, because getSupportActionBar() returns null
       // when there is none.
       getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Sunnat Adaab");
        // Keeps the whole node synced into the local cache, so this entry can still be read from
        // the local copy when no fresh read is possible.
        databaseMethod.keepSynced(true);

       // Key of the single child of "Sunnat Adaab" that this screen displays.
       final String entryKey = "-M7RQzRMwyFcZa_yezCW";


        // The listener stays registered until onDestroy and fires again on every change to this
        // entry. Callbacks arrive on the main thread after onCreate returns, so the TextView
        // fields below are set by then.
        sunnatEntryRef = databaseMethod.child(entryKey);
        sunnatListener = sunnatEntryRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Expects all four children to exist on the entry, because getValue() returns null
                // for an absent child. A non-string value is shown in its toString() form.
                String daroodPak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String rohaniAmal = dataSnapshot.child("rohaniamal").getValue().toString();


                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniAmal);
                // Visibility is decided again on every callback. If rohaniTitle changes from "abc"
                // to "", tvRohaniTitle goes from VISIBLE to GONE, and it reappears once the title
                // has text again.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniAmal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Firebase calls this when the read is refused, for example by security rules. No
                // further updates reach this listener after that.
                Toast.makeText(SunnatNo19.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        // Not touched by the listener; this view keeps the text from the layout.
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // Hides any view that starts out empty in the layout, so blank rows are not shown before
        // the first snapshot arrives.
        if(tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        } else{
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if(tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if(tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if(tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else {
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }
        ImageView shareToFriend = findViewById(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares what is on screen now, which is still the layout's text if no snapshot
                // has arrived yet.
                sendWhatsappMsg();
            }
        });



    }



    @Override
    protected void onDestroy() {
        // Stops database callbacks from updating the views of an activity that is being destroyed.
        sunnatEntryRef.removeEventListener(sunnatListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg(){

        // Order is darood, click label, title, ilaj, faida, each followed by "\n \n", then a fixed
        // promotion block. Hidden views still add their text; an empty title leaves "\n \n\n \n"
        // at its place.
        String shareData=tvDaroodPak.getText().toString()+"\n \n"+tvRohaniIlajClick.getText().toString()+"\n \n"+tvRohaniTitle.getText().toString()+"\n \n"+
                tvRohaniIlaj.getText().toString()+ "\n \n"+
                tvRohaniFaida.getText().toString()+
                "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n" +
                " Rohani Ilaj, per bhot he Zabardast Nayab App \n" +
                " Get It Free Download Now \n" +
                " https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        // The setAction call below overrides ACTION_MAIN, so the intent actually started is
        // ACTION_SEND with EXTRA_TEXT.
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareData);
        sendIntent.setAction(Intent.ACTION_SEND);
        //launching whatsapp
        sendIntent.setPackage("com.whatsapp");
        // Because the intent targets one package, no chooser is shown; if that package is not
        // installed, startActivity throws the exception caught below.
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SunnatNo19.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The View argument is not read. Opens the companion app if it is installed, otherwise opens
     * its store listing.
     */
    public void openIstikhara(View view){
        // Returns null when the package is not installed or has no launcher activity, which
        // selects the store branch.
        Intent istikaraIntent = getPackageManager().
                getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (istikaraIntent != null) {
            // We found the activity now start the activity
            istikaraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(istikaraIntent);
        } else {
            // Bring user to the market
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A market: URI is handled by the device's app store.
            i.setData(Uri.parse("market://details?id=" + "com.zahrauniversity.istikharaonline"));
            startActivity(i);
        }
    }
}
