/*
 * Shows a menu layout with the action bar hidden. Each of the four public methods ignores the
 * tapped View and starts one detail activity with an explicit Intent.
 */
package dua.kalma.zu.com.offline_kalma_dua.namaz_janaza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Namaz_Janaza_Activity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_namaz__janaza_);
    getSupportActionBar().hide();
  }

  public void ZroriMasail(View view) {
    startActivity(new Intent(this, ZroriMasail_Janaza.class));
  }

  public void GirlDua(View view) {
    // Opens the screen that loads its text from one fixed Firebase child and can share it.
    startActivity(new Intent(this, Nabalig_Larki_Ki_Dua.class));
  }

  public void BoyDua(View view) {
    startActivity(new Intent(this, Nabalig_Larkey_Ki_Dua.class));
  }

  public void MaleFemaleDua(View view) {
    startActivity(new Intent(this, Balig_Mard_Aurat_Ki_Dua.class));
  }
}
