/*
 * Menu screen with its action bar hidden, whose two click handlers each start one activity:
 * Namaz_Activity or Janaza_Activity.
 */
package dua.kalma.zu.com.new_design_2021.namaz_and_janaza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.offline_kalma_dua.namaz.Namaz_Activity;

public class Namaz_And_Janaza extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz_and_namaz_janaza);
        // getSupportActionBar() returns null when the theme has no action bar, so this call relies
        // on the activity's theme providing one.
        getSupportActionBar().hide();
    }

    public void namazComplete(View view) {
        startActivity(new Intent(this, Namaz_Activity.class));
    }

    public void namazJanazaActivity(View view) {
        startActivity(new Intent(this, Janaza_Activity.class));
    }
}
