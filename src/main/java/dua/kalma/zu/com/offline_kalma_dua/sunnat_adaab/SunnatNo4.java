/*
 * Presents one "Sunnat Adaab" entry read from the Firebase Realtime Database and shares its text
 * to WhatsApp on request. onCreate registers a value listener on one fixed child and stores it in
 * entryListener. On each data change the listener fills four TextViews and hides those whose value
 * is exactly empty. The share button composes a message from the current view texts, so it works
 * both before and after data arrives. onDestroy detaches the stored listener from the same
 * reference.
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

public class SunnatNo4 extends AppCompatActivity {
    /**
     * tvRohaniIlajClick gets its text only from the layout, but sendWhatsappMsg always includes
     * it.
     */
    TextView tvRohaniFaida,tvDaroodPak, tvRohaniTitle, tvRohaniIlaj,tvRohaniIlajClick;
    String RESULTNAME=" ", FILENAME="-",directory_path;
    private RelativeLayout llPdf;
    private Bitmap bitmap;
    private DatabaseReference databaseMethod;
    private DatabaseReference entryRef;
    /**
     * Kept so that onDestroy can remove the exact listener registered in onCreate.
     */
    private ValueEventListener entryListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnat_no1);
        getSupportActionBar().hide();

        FirebaseDatabase firebaseDatabase=FirebaseDatabase.getInstance();
        databaseMethod=firebaseDatabase.getReference().child("Sunnat Adaab");
        // Keeps the full "Sunnat Adaab" node synced locally, which is more than the single entry
        // this screen shows.
        databaseMethod.keepSynced(true);
        entryRef = databaseMethod.child("-M7ROkYVXmvnjz7evKm7");
        // The listener is assigned to the field inside this call. Its callback uses view fields
        // set below, which works because Firebase calls back on the main thread only after
        // onCreate finishes.
        entryRef.addValueEventListener(entryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot ds) {
                // Keys are case-sensitive and must match the stored names. The value under
                // "rohaniamal" fills tvRohaniFaida.
                String daroodPak=ds.child("daroodpak").getValue().toString();
                String rohaniIlaj=ds.child("rohaniIlaj").getValue().toString();
                String rohaniTitle=ds.child("rohaniTitle").getValue().toString();
                String rohaniAmal=ds.child("rohaniamal").getValue().toString();
                tvDaroodPak.setText(daroodPak);
                tvRohaniTitle.setText(rohaniTitle);
                tvRohaniIlaj.setText(rohaniIlaj);
                tvRohaniFaida.setText(rohaniAmal);
                // Visibility is rechecked on every change. Exactly "" hides a view, while " " or
                // any other text shows it.
                tvDaroodPak.setVisibility(daroodPak.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniTitle.setVisibility(rohaniTitle.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniIlaj.setVisibility(rohaniIlaj.equals("") ? View.GONE : View.VISIBLE);
                tvRohaniFaida.setVisibility(rohaniAmal.equals("") ? View.GONE : View.VISIBLE);

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When a read is cancelled, for example by database rules, the message is toasted
                // and the current texts remain.
                Toast.makeText(SunnatNo4.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        tvDaroodPak=findViewById(R.id.tvDaroodPak);
        tvRohaniTitle=findViewById(R.id.tvRohaniTitle);
        tvRohaniIlaj=findViewById(R.id.tvRohaniIlaj);
        tvRohaniFaida=findViewById(R.id.tvRohaniFaida);
        tvRohaniIlajClick=findViewById(R.id.RohaniIlajClick);

        // These checks see the layout's starting text. onDataChange sets visibility again
        // from the loaded text.
        if (tvDaroodPak.getText().toString().equals("")){
            tvDaroodPak.setVisibility(View.GONE);
        }else {
            tvDaroodPak.setVisibility(View.VISIBLE);
        }
        if (tvRohaniTitle.getText().toString().equals("")){
            tvRohaniTitle.setVisibility(View.GONE);
        }else {
            tvRohaniTitle.setVisibility(View.VISIBLE);
        }
        if (tvRohaniIlaj.getText().toString().equals("")){
            tvRohaniIlaj.setVisibility(View.GONE);
        }else {
            tvRohaniIlaj.setVisibility(View.VISIBLE);
        }
        if (tvRohaniFaida.getText().toString().equals("")){
            tvRohaniFaida.setVisibility(View.GONE);
        }else {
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
        // Using the same entryRef and listener as onCreate ensures the detach matches the
        // registration, so no callback reaches this destroyed activity.
        entryRef.removeEventListener(entryListener);
        super.onDestroy();
    }

    public void sendWhatsappMsg()
    {
        String daroodPak = tvDaroodPak.getText().toString();
        String rohaniIlajClick = tvRohaniIlajClick.getText().toString();
        String rohaniTitle = tvRohaniTitle.getText().toString();
        String rohaniIlaj = tvRohaniIlaj.getText().toString();
        String rohaniFaida = tvRohaniFaida.getText().toString();
        // The action is replaced by ACTION_SEND through setAction below.
        Intent sendIntent = new Intent("android.intent.action.MAIN");
        // Parts are joined in view order with "\n \n" after each, including empty ones. Texts "A",
        // "B", "T", "", "F" give "A\n \nB\n \nT\n \n\n \nF\n \n" and then the trailer.
        String msgToSend = daroodPak+"\n \n"+rohaniIlajClick+"\n \n"+rohaniTitle+"\n \n"+rohaniIlaj+"\n \n"+rohaniFaida+"\n \n"+"*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgToSend);
        sendIntent.setAction(Intent.ACTION_SEND);
        // Targeting one package bypasses the chooser. A missing package makes startActivity throw
        // ActivityNotFoundException, which is reported by a toast.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
    public void openIstikhara(View view){
        // Starts the named app if it has a launch intent. A null result sends the user to its
        // store listing through a market: URI instead.
        Intent intent=getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");
        if (intent!=null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            intent=new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
            startActivity(intent);
        }
    }
}
