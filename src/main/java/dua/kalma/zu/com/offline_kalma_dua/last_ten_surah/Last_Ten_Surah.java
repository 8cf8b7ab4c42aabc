/*
 * Shows a menu for ten surahs, where each entry opens that surah's own activity. Every handler
 * builds an explicit Intent for one screen class and starts it. The activity is not finished, so
 * it stays on the back stack and the back button returns to the menu.
 */
package dua.kalma.zu.com.offline_kalma_dua.last_ten_surah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Last_Ten_Surah extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last__ten__surah);
        // The action bar is hidden after the layout is set, so only the layout's own views are
        // shown.
        getSupportActionBar().hide();
    }


    /**
     * Each handler takes the clicked View, as a click handler bound by name must, and ignores it.
     * Only the target class differs between handlers, so a renamed method must also be renamed
     * wherever it is bound.
     */
    public void FurahFeel(View view) {
        Intent intent = new Intent(this, Surah_Feel.class);
        startActivity(intent);
    }

    public void SurahQuresh(View view) {
        Intent intent = new Intent(this, Surah_Quresh.class);
        startActivity(intent);
    }

    public void SurahMaoon(View view) {
        Intent intent = new Intent(this, Surah_Maoon.class);
        startActivity(intent);
    }

    public void SurahKosar(View view) {
        Intent intent = new Intent(this, Surah_Kosar.class);
        startActivity(intent);
    }

    public void SurahKafroon(View view) {
        Intent intent = new Intent(this, Surah_Kafroon.class);
        startActivity(intent);
    }

    public void SurahNasr(View view) {
        Intent intent = new Intent(this, Surah_Nasr.class);
        startActivity(intent);
    }

    public void SurahLahab(View view) {
        Intent intent = new Intent(this, Surah_Lahab.class);
        startActivity(intent);
    }

    public void SurahIkhlas(View view) {
        Intent intent = new Intent(this, Surah_Ikhlas.class);
        startActivity(intent);
    }

    public void SurahFalaq(View view) {
        Intent intent = new Intent(this, Surah_Falaq.class);
        startActivity(intent);
    }

    public void SurahNaas(View view) {
        Intent intent = new Intent(this, Surah_Naas.class);
        startActivity(intent);
    }
}
