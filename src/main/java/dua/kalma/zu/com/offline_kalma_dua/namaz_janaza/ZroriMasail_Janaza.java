/*
 * Shows one record from the "Namaz Janaza" node of Firebase Realtime Database in four text views
 * and lets the user share it through WhatsApp. onCreate attaches a value listener to one fixed
 * child key, which is not the key the neighbouring screens use, and then finds the views. Each
 * onDataChange writes four string fields into those views and hides any view whose text is empty.
 * onDestroy detaches the listener by the same key. sendWhatsappMsg reads the views' current text,
 * so it shares whatever the last update left there.
 */
package dua.kalma.zu.com.offline_kalma_dua.namaz_janaza;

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

public class ZroriMasail_Janaza extends AppCompatActivity {

  /**
   * tvRohaniIlajClick is read only when sharing; nothing here sets its text, so it keeps the
   * layout's text.
   */
  TextView tvDaroodPak, tvRohaniTitle, tvRohaniIlaj, tvRohaniFaida, tvRohaniIlajClick;
  String directory_path;
  String RESULTNAME = " ";
  String FILENAME = "-";
  private Bitmap bitmap;
  private RelativeLayout llPdf;
  /**
   * Parent node reference. The child key taken from it in onCreate must match the one in
   * onDestroy, or the remove misses dataListener.
   */
  private DatabaseReference databaseMethod;
  private ValueEventListener dataListener;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_namazjanaza);
    getSupportActionBar().hide();

    databaseMethod = FirebaseDatabase.getInstance().getReference().child("Namaz Janaza");
    // keepSynced applies to the whole parent node, not only the child listened to below.
    databaseMethod.keepSynced(true);
    // The callback runs once with the child's current data and again on each later change.
    // Firebase posts it to the main thread, so it cannot run before onCreate has found the views.
    dataListener = databaseMethod.child("-M7Rcgu6e1bzBgYJ7elq")
        .addValueEventListener(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot dataSnapshot) {

            // Keys are case-sensitive: rohaniIlaj and rohaniTitle are camel case, daroodpak and
            // rohaniamal are not, and each must match the stored key exactly.
            String daroodpak =
                dataSnapshot.child("daroodpak").getValue().toString();
            String rohaniilaj =
                dataSnapshot.child("rohaniIlaj").getValue().toString();
            String rohanititle =
                dataSnapshot.child("rohaniTitle").getValue().toString();
            String rohaniamal =
                dataSnapshot.child("rohaniamal").getValue().toString();

            tvDaroodPak.setText(daroodpak);
            tvRohaniTitle.setText(rohanititle);
            tvRohaniIlaj.setText(rohaniilaj);
            // The rohaniamal value lands in tvRohaniFaida.
            tvRohaniFaida.setText(rohaniamal);
            // Visibility is recomputed on every update. A value that becomes "" hides its view, a
            // later non-empty one shows it again, and a GONE view takes no layout space.
            tvDaroodPak.setVisibility(daroodpak.equals("") ? View.GONE : View.VISIBLE);
            tvRohaniTitle.setVisibility(rohanititle.equals("") ? View.GONE : View.VISIBLE);
            tvRohaniIlaj.setVisibility(rohaniilaj.equals("") ? View.GONE : View.VISIBLE);
            tvRohaniFaida.setVisibility(rohaniamal.equals("") ? View.GONE : View.VISIBLE);
          }

          // Errors show a toast and the views keep their current text.
          @Override public void onCancelled(DatabaseError databaseError) {
              Toast.makeText(ZroriMasail_Janaza.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
          }
        });

    tvDaroodPak = findViewById(R.id.tvDaroodPak);
    tvRohaniTitle = findViewById(R.id.tvRohaniTitle);
    tvRohaniIlaj = findViewById(R.id.tvRohaniIlaj);
    tvRohaniFaida = findViewById(R.id.tvRohaniFaida);
    tvRohaniIlajClick = findViewById(R.id.RohaniIlajClick);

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
    shareToFriend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        sendWhatsappMsg();
      }
    });
  }

  @Override protected void onDestroy() {
    // Detaching by the child path from onCreate stops later updates from touching this destroyed
    // activity's views.
    databaseMethod.child("-M7Rcgu6e1bzBgYJ7elq").removeEventListener(dataListener);
    super.onDestroy();
  }

  /**
   * All five views are read whatever their visibility; in this code a GONE view only ever holds
   * "", so it adds an empty section.
   */
  public void sendWhatsappMsg() {
    String daroodPakMsg = tvDaroodPak.getText().toString();
    String rohaniIlajClickMsg = tvRohaniIlajClick.getText().toString();
    String rohaniTitleMsg = tvRohaniTitle.getText().toString();
    String rohaniIlajMsg = tvRohaniIlaj.getText().toString();
    String rohaniFaidaMsg = tvRohaniFaida.getText().toString();

    // Sections are joined by "\n \n". For texts A, B, C, D, E the result is "A\n \nB\n \nC\n \nD\n
    // \nE\n \n" plus the fixed footer. Empty sections keep their separators, so blank lines pile
    // up.
    String completeMsg = daroodPakMsg
        + "\n \n"
        + rohaniIlajClickMsg
        + "\n \n"
        + rohaniTitleMsg
        + "\n \n"
        + rohaniIlajMsg
        + "\n \n"
        + rohaniFaidaMsg
        + "\n \n*80 Bimaryon K 200 Rohani Ilaj* \n Rohani Ilaj, per bhot he Zabardast Nayab App \n Get It Free Download Now \n https://play.google.com/store/apps/details?id=com.eightyrohaniilaj.twohundred.a80bemaryonk200rohaniilaj";

    // The ACTION_MAIN given here is overwritten by setAction below, so the intent started is
    // ACTION_SEND with the text in EXTRA_TEXT.
    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
    whatsappIntent.putExtra(Intent.EXTRA_TEXT, completeMsg);
    whatsappIntent.setAction(Intent.ACTION_SEND);
    // Only WhatsApp may handle this. If it is not installed, a toast says so.
    whatsappIntent.setPackage("com.whatsapp");
    whatsappIntent.setType("text/plain");
    try {
        startActivity(whatsappIntent);
    } catch (ActivityNotFoundException e) {
        Toast.makeText(ZroriMasail_Janaza.this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
    }
  }

  public void openIstikhara(View view) {
    // The View argument is not read. getLaunchIntentForPackage gives null when the named app is
    // not installed or has no launcher activity, which selects the branch below.
    Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.zahrauniversity.istikharaonline");

    if (launchIntentForPackage != null) {
      launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(launchIntentForPackage);//null pointer check in case package name was not found
    } else {
        // The fallback opens a market: details URI for the same package in a new task.
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.zahrauniversity.istikharaonline"));
        startActivity(intent);

    }
  }
}
