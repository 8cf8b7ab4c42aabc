/*
 * Menu screen whose click handlers each start one activity through an explicit Intent, leaving
 * this screen on the back stack so back returns here. Each handler has the public void name(View)
 * form that a layout onClick attribute can bind to.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Kalma_Dua extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma__dua);
        getSupportActionBar().hide();
    }

    public void FirstKalma(View view) {
        startActivity(new Intent(Kalma_Dua.this, Pehla_Kalma.class));

    }

    public void DosraKalma(View view) {

        startActivity(new Intent(Kalma_Dua.this, Dosra_Kalma.class));
    }

    public void teesraKalma(View view) {
        startActivity(new Intent(Kalma_Dua.this, Tesra_Kalma.class));

    }

    public void FourthKalma(View view) {
        startActivity(new Intent(Kalma_Dua.this, Chota_Kalma.class));

    }

    public void kalma5th(View view) {
        startActivity(new Intent(Kalma_Dua.this, Panchwa_Kalma.class));

    }

    public void kalma6th(View view) {
        startActivity(new Intent(Kalma_Dua.this, Chatta_Kalma.class));

    }

    /**
     * These two handlers open the audio screens Emaan_Munfasil and Emaan_Mujmal, whose players
     * stop or release their audio when the user leaves them.
     */
    public void emanmunfasil(View view) {
        startActivity(new Intent(Kalma_Dua.this, Emaan_Munfasil.class));

    }

    public void emaanmujmal(View view) {
        startActivity(new Intent(Kalma_Dua.this, Emaan_Mujmal.class));

    }
}
