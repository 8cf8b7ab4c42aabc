/*
 * Menu screen whose six click handlers each open one kalma screen. From first to sixth, the
 * handlers start Pehla_Kalma, Dosra_Kalma, Tesra_Kalma, Chota_Kalma, Panchwa_Kalma and
 * Chatta_Kalma.
 */
package dua.kalma.zu.com.offline_kalma_dua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Chatta_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Chota_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Dosra_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Panchwa_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Pehla_Kalma;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Tesra_Kalma;

public class Six_Kalmas_Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six__kalmas_);
        getSupportActionBar().hide();

    }

    /**
     * Each handler takes a View so it fits the click-handler signature. It starts its activity on
     * top of this one and does not finish this screen, so Back returns to the menu.
     */
    public void awalKalma(View view) {

        Intent intent = new Intent(this, Pehla_Kalma.class);
        startActivity(intent);
    }

    public void SecondKalma(View view) {

        Intent intent = new Intent(this, Dosra_Kalma.class);
        startActivity(intent);
    }

    public void ThirdKalma(View view) {

        Intent intent = new Intent(this,Tesra_Kalma.class);
        startActivity(intent);
    }

    public void ForthKalma(View view) {

        Intent intent = new Intent(this,Chota_Kalma.class);
        startActivity(intent);
    }

    public void FifthKalma(View view) {

        Intent intent = new Intent(this,Panchwa_Kalma.class);
        startActivity(intent);
    }

    public void SixKalma(View view) {

        Intent intent = new Intent(this,Chatta_Kalma.class);
        startActivity(intent);
    }
}
