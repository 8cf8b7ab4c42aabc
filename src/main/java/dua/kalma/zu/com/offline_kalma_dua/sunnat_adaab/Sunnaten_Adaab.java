/*
 * Works as a menu for the Sunnat Adaab screens: it shows a layout and offers twenty-three public
 * handlers, each opening one SunnatNo activity numbered 1 to 23. Each handler takes the clicked
 * View only to match the public void name(View) shape that an XML onClick attribute expects, and
 * it ignores that View. The intents carry no extras, so each target screen decides for itself
 * which record to load, as SunnatNo9 does with its fixed key.
 */
package dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Sunnaten_Adaab extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnaten__adaab);
        // Hides the action bar that the theme provides, leaving only the layout's own content on
        // screen.
        getSupportActionBar().hide();
    }


    /**
     * Each handler builds an explicit intent naming the target class, so the new screen opens on
     * top of this one in the same task, and Back returns here.
     */
    public void sunnatno1(View view) {
        Intent intent = new Intent(this, SunnatNo1.class);
        startActivity(intent);
    }
    public void sunnatno2(View view) {
        Intent intent = new Intent(this, SunnatNo2.class);
        startActivity(intent);
    }
    public void sunnatno3(View view) {
        Intent intent = new Intent(this, SunnatNo3.class);
        startActivity(intent);
    }
    public void sunnatno4(View view) {
        Intent intent = new Intent(this, SunnatNo4.class);
        startActivity(intent);
    }
    public void sunnatno5(View view) {
        Intent intent = new Intent(this, SunnatNo5.class);
        startActivity(intent);
    }
    public void sunnatno6(View view) {
        Intent intent = new Intent(this, SunnatNo6.class);
        startActivity(intent);
    }
    public void sunnatno7(View view) {
        Intent intent = new Intent(this, SunnatNo7.class);
        startActivity(intent);
    }
    public void sunnatno8(View view) {
        Intent intent = new Intent(this, SunnatNo8.class);
        startActivity(intent);
    }
    /**
     * Opens the screen that loads one fixed Firebase record and offers sharing of its text.
     */
    public void sunnatno9(View view) {
        Intent intent = new Intent(this, SunnatNo9.class);
        startActivity(intent);
    }
    public void sunnatno10(View view) {
        Intent intent = new Intent(this, SunnatNo10.class);
        startActivity(intent);
    }
    public void sunnatno11(View view) {
        Intent intent = new Intent(this, SunnatNo11.class);
        startActivity(intent);
    }
    public void sunnatno12(View view) {
        Intent intent = new Intent(this, SunnatNo12.class);
        startActivity(intent);
    }
    public void sunnatno13(View view) {
        Intent intent = new Intent(this, SunnatNo13.class);
        startActivity(intent);
    }
    public void sunnatno14(View view) {
        Intent intent = new Intent(this, SunnatNo14.class);
        startActivity(intent);
    }
    public void sunnatno15(View view) {
        Intent intent = new Intent(this, SunnatNo15.class);
        startActivity(intent);
    }
    public void sunnatno16(View view) {
        Intent intent = new Intent(this, SunnatNo16.class);
        startActivity(intent);
    }
    public void sunnatno17(View view) {
        Intent intent = new Intent(this, SunnatNo17.class);
        startActivity(intent);
    }
    public void sunnatno18(View view) {
        Intent intent = new Intent(this, SunnatNo18.class);
        startActivity(intent);
    }
    public void sunnatno19(View view) {
        Intent intent = new Intent(this, SunnatNo19.class);
        startActivity(intent);
    }
    public void sunnatno20(View view) {
        Intent intent = new Intent(this, SunnatNo20.class);
        startActivity(intent);
    }
    public void sunnatno21(View view) {
        Intent intent = new Intent(this, SunnatNo21.class);
        startActivity(intent);
    }
    public void sunnatno22(View view) {
        Intent intent = new Intent(this, SunnatNo22.class);
        startActivity(intent);
    }
    /**
     * Last of the numbered handlers; a new entry needs its own method of the same shape and its
     * own activity class.
     */
    public void sunnatno23(View view) {
        Intent intent = new Intent(this, SunnatNo23.class);
        startActivity(intent);
    }
}
