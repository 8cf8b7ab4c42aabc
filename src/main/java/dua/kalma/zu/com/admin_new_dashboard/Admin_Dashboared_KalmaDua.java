/*
 * Admin menu screen that hides the action bar and starts one content-management activity per
 * public handler. Each handler takes a View, the signature Android needs for onClick handlers
 * named in layout XML, and builds an explicit Intent for its target class. LastTenSurah has an
 * empty body, so it opens nothing.
 */
package dua.kalma.zu.com.admin_new_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.admin_fragment_home.Admin_Kalma_Dua;
import dua.kalma.zu.com.admin_fragment_home.Home_Fragment_Admin;
import dua.kalma.zu.com.kalmadua.R;

public class Admin_Dashboared_KalmaDua extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma__dua_admin);
        getSupportActionBar().hide();
    }

    public void KalmaDuaAdmin(View view) {

        Intent kalma = new Intent(this,Admin_Dash_Kalma.class);
        startActivity(kalma);
    }

    public void MasnoonDuaenAdmin(View view) {

        Intent dua = new Intent(this,Admin_Dash_Dua.class);
        startActivity(dua);
    }

    /**
     * Returns at once with no action.
     */
    public void LastTenSurah(View view) {
    }

    /**
     * Opens the Sunnat Adaab admin list, where records can be added, edited and deleted.
     */
    public void SunnateAdab(View view) {

        Intent sunnatAdaab = new Intent(this,Admin_Dash_Sunnat_Adaab.class);
        startActivity(sunnatAdaab);
    }

    public void AzanMethod(View view) {

        Intent azaan = new Intent(this,Admin_Dash_Azaan_Jawab.class);
        startActivity(azaan);
    }

    public void NamazJanaza(View view) {

        Intent namazJanaza = new Intent(this,Admin_Dash_Namaz_Janaza.class);
        startActivity(namazJanaza);
    }

    public void KalmaTopicsAdmin(View view) {

        Intent kalmaTopics = new Intent(this,Admin_Kalma_Dua.class);
        startActivity(kalmaTopics);
    }

    public void HomeTopicsAdmin(View view) {

        Intent homeTopics = new Intent(this,Home_Fragment_Admin.class);
        startActivity(homeTopics);
    }
}
