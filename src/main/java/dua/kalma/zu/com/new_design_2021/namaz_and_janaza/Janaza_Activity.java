/*
 * A menu screen whose three click handlers each open one activity: BaligMardAurat, Na_Balig_Bachi
 * or Na_Balig_Bacha. Each handler is public and takes a single View, a signature usable from a
 * layout onClick attribute.
 */
package dua.kalma.zu.com.new_design_2021.namaz_and_janaza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Janaza_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz_janama);
        getSupportActionBar().hide();

    }

    public void baligmardaurat(View view) {
       // Each handler starts a new activity on top of this one without finishing it, so pressing
       // back returns here.
       Intent intent= new Intent(this, BaligMardAurat.class);
       startActivity(intent);
    }

    public void nabaligbachi(View view) {
        Intent intent= new Intent(this, Na_Balig_Bachi.class);
        startActivity(intent);
    }

    public void nabaligbacha(View view) {
        Intent intent= new Intent(this, Na_Balig_Bacha.class);
        startActivity(intent);
    }
}
