/*
 * Shows one entry of the "Sunnat Adaab" node from the Firebase Realtime Database and lets the user
 * share it through WhatsApp. onCreate attaches a ValueEventListener to one fixed child key; each
 * callback copies four string fields into four TextViews and hides any that are empty. The
 * listener is kept in entryListener so onDestroy can detach it from the same child.
 * sendWhatsappMsg reads the views' current text, so what is shared depends on whether data has
 * arrived yet.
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

public class SunnatNo5 extends AppCompatActivity {

    /**
     * The four TextViews filled by onDataChange are assigned in onCreate only after the listener
     * is attached, so they must be set before any data callback runs.
     */
    TextView tvDaroodPak;

    TextView tvRohaniTitle;

    TextView tvRohaniIlaj;

    TextView tvRohaniFaida;

    /**
     * Never written from the database; its layout text is only read into the share message.
     */
    TextView tvRohaniIlajClick;


    String RESULTNAME=" ";

    String FILENAME="-";


    private Bitmap bitmap;
    String directory_path;
    private RelativeLayout llPdf;

    private DatabaseReference databaseMethod;

    /**
     * Holds the exact listener instance so onDestroy can remove it.
     */
    private ValueEventListener entryListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnat_no1);
        getSupportActionBar().hide();

        databaseMethod = FirebaseDatabase.getInstance().getReference().child("Sunnat Adaab");
        // Keeps the local copy of this node refreshed even while no listener is attached.
        databaseMethod.keepSynced(true);

        databaseMethod.child("-M7ROxfmLfmleS0TzHTA").addValueEventListener(entryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Values go through toString(), so a number stored in a field would show as its
                // digits, for example 42 as "42".
                String daroodpak = dataSnapshot.child("daroodpak").getValue().toString();
                String rohaniIlaj = dataSnapshot.child("rohaniIlaj").getValue().toString();
                String rohaniTitle = dataSnapshot.child("rohaniTitle").getValue().toString();
                String  rohaniamal = dataSnapshot.child("rohaniamal").getValue().toString();
                tvDaroodPak.setText(daroodpak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniamal);
                // An empty string hides the view with GONE so it takes no space; any other text,
                // even a single space, shows it.
                tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read only a long toast with the error message appears; the views
                // keep their current text.
                Toast.makeText(SunnatNo5.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        tvDaroodPak = findViewById(R.id.tvDaroodPak);
        tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

        // These checks run once, on the layout's initial text. onDataChange updates visibility
        // when the loaded text arrives.
        if(tvDaroodPak.getText().toString().equals(""))
        {
            tvDaroodPak.setVisibility(View.GONE);
        }
        else{
            tvDaroodPak.setVisibility(View.VISIBLE);
        }

        if(tvRohaniTitle .getText().toString().equals(""))
        {
            tvRohaniTitle.setVisibility(View.GONE);
        }
        else{
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }

        if(tvRohaniIlaj .getText().toString().equals(""))
        {
            tvRohaniIlaj.setVisibility(View.GONE);
        }
        else{
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }

        if(tvRohaniFaida .getText().toString().equals(""))
        {
            tvRohaniFaida.setVisibility(View.GONE);
        }
        else{
            tvRohaniFaida.setVisibility(View.VISIBLE);
        }

        ImageView shareToFriend = findViewById(R.id.shareToFriend);

        // Before the first data load this shares the layout's starting text.
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsappMsg();
            }
        });




    }


    @Override
    protected void onDestroy() {
        // The child key must match the one used in onCreate, or the listener stays attached after
        // the activity is gone.
        databaseMethod.child("-M7ROxfmLfmleS0TzHTA").removeEventListener(entryListener);
        super.onDestroy();
    }


    /**
     * Joins darood pak, the click label, title, ilaj and faida text in that order, each followed
     * by a blank-line separator, then a fixed footer; a hidden view still adds its separator, so
     * an empty title leaves two separators in a row.
     */
    public void sendWhatsappMsg(){
        String msg =tvDaroodPak.getText().toString()+"\n \n"
                +tvRohaniIlajClick.getText().toString()+"\n \n"
                +tvRohaniTitle.getText().toString()+"\n \n"
                +tvRohaniIlaj.getText().toString()+"\n \n"
                +tvRohaniFaida.getText().toString()+"\n \n"
                +"*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";


        Intent whatsappIntentM = new Intent(Intent.ACTION_MAIN);
        whatsappIntentM.putExtra(Intent.EXTRA_TEXT, msg);
        // setAction replaces the ACTION_MAIN given to the constructor.
        whatsappIntentM.setAction(Intent.ACTION_SEND);
        // Only WhatsApp may handle this. If it is not installed, a toast says so.
        whatsappIntentM.setPackage("com.whatsapp");
        whatsappIntentM.setType("text/plain");

        try {
            startActivity(whatsappIntentM);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SunnatNo5.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Starts the installed app for the package if the package manager gives a launch intent;
     * otherwise opens that package's store page through a market: URI.
     */
    public void openIstikhara(View view) {
        Intent launchIntent=getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if(launchIntent!=null){
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//null pointer check in case package name was not found
            startActivity(launchIntent);
        }
        else{
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(marketIntent);
        }
    }
}
