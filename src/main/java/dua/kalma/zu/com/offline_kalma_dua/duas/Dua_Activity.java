/*
 * Shows a menu screen whose handlers each open one dua screen: duano1 through duano42 each build
 * an explicit Intent for the matching DuaNo class and start it. Each handler is public, returns
 * void and takes a single View, which is the form Android requires for a method named in a
 * layout's android:onClick attribute. If a layout names one of them, renaming it here without
 * updating the layout makes that click fail at run time. No state is kept between calls, and the
 * opened screens do not depend on one another.
 */
package dua.kalma.zu.com.offline_kalma_dua.duas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Dua_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the menu layout whose clickable views reach the handlers below, so it must run
        // before any of them can be called.
        setContentView(R.layout.activity_dua_);

        // getSupportActionBar returns null when the activity's theme provides no action bar, so
        // this line relies on an action-bar theme and would throw a NullPointerException without
        // one.
        getSupportActionBar().hide();

    }

    /**
     * Opens the first dua screen. The View argument is the clicked view and is not read; it is
     * there only to fit the onClick handler form.
     */
    public void duano1(View view) {

        // An explicit Intent targets the class directly, so DuaNo1 must be declared in the
        // manifest; otherwise startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(this,DuaNo1.class);
        // This menu is not finished, so it stays on the back stack and Back returns to it from the
        // dua screen.
        startActivity(intent);
    }

    public void duano2(View view) {

        Intent intent = new Intent(this,DuaNo2.class);
        startActivity(intent);
    }

    public void duano3(View view) {

        Intent intent = new Intent(this,DuaNo3.class);
        startActivity(intent);
    }

    public void duano4(View view) {

        Intent intent = new Intent(this,DuaNo4.class);
        startActivity(intent);
    }

    public void duano5(View view) {

        Intent intent = new Intent(this,DuaNo5.class);
        startActivity(intent);
    }

    public void duano6(View view) {

        Intent intent = new Intent(this,DuaNo6.class);
        startActivity(intent);
    }

    public void duano7(View view) {

        Intent intent = new Intent(this,DuaNo7.class);
        startActivity(intent);
    }

    public void duano8(View view) {

        Intent intent = new Intent(this,DuaNo8.class);
        startActivity(intent);
    }

    public void duano9(View view) {

        Intent intent = new Intent(this,DuaNo9.class);
        startActivity(intent);
    }

    /**
     * Same pattern as every other handler here: the number in the method name matches the number
     * in the target class. For example, duano10 opens DuaNo10.
     */
    public void duano10(View view) {

        Intent intent = new Intent(this,DuaNo10.class);
        startActivity(intent);
    }

    public void duano11(View view) {

        Intent intent = new Intent(this,DuaNo11.class);
        startActivity(intent);
    }

    public void duano12(View view) {

        Intent intent = new Intent(this,DuaNo12.class);
        startActivity(intent);
    }

    public void duano13(View view) {

        Intent intent = new Intent(this,DuaNo13.class);
        startActivity(intent);
    }

    public void duano14(View view) {

        Intent intent = new Intent(this,DuaNo14.class);
        startActivity(intent);
    }

    public void duano15(View view) {

        Intent intent = new Intent(this,DuaNo15.class);
        startActivity(intent);
    }

    public void duano16(View view) {

        Intent intent = new Intent(this,DuaNo16.class);
        startActivity(intent);
    }

    public void duano17(View view) {

        Intent intent = new Intent(this,DuaNo17.class);
        startActivity(intent);
    }

    public void duano18(View view) {

        Intent intent = new Intent(this,DuaNo18.class);
        startActivity(intent);
    }

    public void duano19(View view) {

        Intent intent = new Intent(this,DuaNo19.class);
        startActivity(intent);
    }

    /**
     * A handler can be copied to add a screen, but its class reference must change together with
     * the name, or two buttons will open the same dua.
     */
    public void duano20(View view) {

        Intent intent = new Intent(this,DuaNo20.class);
        startActivity(intent);
    }

    public void duano21(View view) {

        Intent intent = new Intent(this,DuaNo21.class);
        startActivity(intent);
    }

    public void duano22(View view) {

        Intent intent = new Intent(this,DuaNo22.class);
        startActivity(intent);
    }

    public void duano23(View view) {

        Intent intent = new Intent(this,DuaNo23.class);
        startActivity(intent);
    }

    public void duano24(View view) {

        Intent intent = new Intent(this,DuaNo24.class);
        startActivity(intent);
    }

    public void duano25(View view) {

        Intent intent = new Intent(this,DuaNo25.class);
        startActivity(intent);
    }

    public void duano26(View view) {

        Intent intent = new Intent(this,DuaNo26.class);
        startActivity(intent);
    }

    public void duano27(View view) {

        Intent intent = new Intent(this,DuaNo27.class);
        startActivity(intent);
    }

    public void duano28(View view) {

        Intent intent = new Intent(this,DuaNo28.class);
        startActivity(intent);
    }

    public void duano29(View view) {

        Intent intent = new Intent(this,DuaNo29.class);
        startActivity(intent);
    }

    /**
     * Each call creates a new instance of the target activity, so tapping twice quickly can stack
     * two copies of the same dua screen.
     */
    public void duano30(View view) {

        Intent intent = new Intent(this,DuaNo30.class);
        startActivity(intent);
    }

    public void duano31(View view) {

        Intent intent = new Intent(this,DuaNo31.class);
        startActivity(intent);
    }

    public void duano32(View view) {

        Intent intent = new Intent(this,DuaNo32.class);
        startActivity(intent);
    }

    public void duano33(View view) {

        Intent intent = new Intent(this,DuaNo33.class);
        startActivity(intent);
    }

    public void duano34(View view) {

        Intent intent = new Intent(this,DuaNo34.class);
        startActivity(intent);
    }

    public void duano35(View view) {

        Intent intent = new Intent(this,DuaNo35.class);
        startActivity(intent);
    }

    public void duano36(View view) {

        Intent intent = new Intent(this,DuaNo36.class);
        startActivity(intent);
    }

    public void duano37(View view) {

        Intent intent = new Intent(this,DuaNo37.class);
        startActivity(intent);
    }

    public void duano38(View view) {

        Intent intent = new Intent(this,DuaNo38.class);
        startActivity(intent);
    }

    public void duano39(View view) {

        Intent intent = new Intent(this,DuaNo39.class);
        startActivity(intent);
    }

    public void duano40(View view) {

        Intent intent = new Intent(this,DuaNo40.class);
        startActivity(intent);
    }

    public void duano41(View view) {

        Intent intent = new Intent(this,DuaNo41.class);
        startActivity(intent);
    }

    public void duano42(View view) {

        // This is the highest-numbered handler. Adding a dua needs a new DuaNo activity, a
        // matching public handler that takes a View, and a view that calls it.
        Intent intent = new Intent(this,DuaNo42.class);
        startActivity(intent);
    }


}
