/*
 * Menu screen whose three handlers each start one activity with an explicit intent: Azaan,
 * Fajar_Azaan or Azaan_Aur_Jawab. None of them passes extras.
 */
package dua.kalma.zu.com.offline_kalma_dua.azaan_jawab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Azaan_Jawab_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azaan__jawab_);
        getSupportActionBar().hide();
    }

    /**
     * The View parameter fits the signature that android:onClick layout attributes call; none of
     * the three handlers reads it.
     */
    public void Azaan(View view) {
        Intent intent = new Intent(this, Azaan.class);
        startActivity(intent);
    }

    public void FajarAzaan(View view) {
        Intent intent = new Intent(this, Fajar_Azaan.class);
        startActivity(intent);
    }
    public void AzaanJawab(View view) {
        Intent intent = new Intent(this, Azaan_Aur_Jawab.class);
        startActivity(intent);
    }
}
