/*
 * Shows the home menu and turns each tap into the start of one screen. onCreate sets the
 * activity_home layout. Each public method that takes a View then builds an explicit Intent for
 * one target class and starts it with no extras, so every target opens in its default state. The
 * handlers share no state and can run in any order. Each start puts the new screen above this one,
 * so Back returns here.
 */
package dua.kalma.zu.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.card_room.Kalma_Card;
import dua.kalma.zu.com.free_course.Free_Course_Offer;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;
import dua.kalma.zu.com.new_design_2021.azan_jawab.Azaan_Jawabat;
import dua.kalma.zu.com.new_design_2021.duaen.Duaen_2021;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Kalma_Dua;
import dua.kalma.zu.com.new_design_2021.namaz_and_janaza.Namaz_And_Janaza;
import dua.kalma.zu.com.new_design_2021.ramdhan.Ramdhan;
import dua.kalma.zu.com.offline_kalma_dua.Six_Kalmas_Activity;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan_Jawab_Activity;
import dua.kalma.zu.com.offline_kalma_dua.duas.Dua_Activity;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo1;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo2;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo3;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo4;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo5;
import dua.kalma.zu.com.offline_kalma_dua.kalmas.KalmaNo6;
import dua.kalma.zu.com.offline_kalma_dua.last_ten_surah.Last_Ten_Surah;
import dua.kalma.zu.com.offline_kalma_dua.namaz_janaza.Namaz_Janaza_Activity;
import dua.kalma.zu.com.offline_kalma_dua.sunnat_adaab.Sunnaten_Adaab;
import dua.kalma.zu.com.user_display.Taharat_List;

/**
 * The start: a menu whose handlers each open one section that no other screen opens.
 */
public class Home_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handlers below are public and take the tapped View, the form a layout click
        // attribute calls, so renaming one breaks any layout entry that names it.
        setContentView(R.layout.activity_home);
        // Hides the action bar so the menu fills the screen; this relies on the theme supplying
        // one, since getSupportActionBar returns null when there is none.
        getSupportActionBar().hide();
    }

    /**
     * No handler here reads its View argument, so each can also be called directly with null.
     */
    public void duaen(View view) {
        startActivity(new Intent(Home_Activity.this, Dua_Activity.class));
    }

    public void sunnatenAdaab(View view) {
        startActivity(new Intent(Home_Activity.this, Sunnaten_Adaab.class));
    }

    public void namazJanaza(View view) {
        startActivity(new Intent(Home_Activity.this, Namaz_Janaza_Activity.class));
    }

    public void azaanJawab(View view) {
        startActivity(new Intent(Home_Activity.this, Azaan_Jawab_Activity.class));
    }

    public void kalmaCard(View view) {
        startActivity(new Intent(Home_Activity.this, Kalma_Card.class));
    }

    /**
     * AudioLessonsTest reaches Kalma_Dua by tapping the text Kalma Dua, and from it the first and
     * sixth kalma lessons.
     */
    public void kalmaDua(View view) {
        startActivity(new Intent(Home_Activity.this, Kalma_Dua.class));
    }

    public void sixKalmas(View view) {
        startActivity(new Intent(Home_Activity.this, Six_Kalmas_Activity.class));
    }

    /**
     * duaen2021 and duaen open different classes, Duaen_2021 and Dua_Activity, from separate
     * packages; the same split holds for azaanJawabat and azaanJawab, and for namazAndJanaza and
     * namazJanaza.
     */
    public void duaen2021(View view) {
        startActivity(new Intent(Home_Activity.this, Duaen_2021.class));
    }

    public void ramdhan(View view) {
        startActivity(new Intent(Home_Activity.this, Ramdhan.class));
    }

    public void azaanJawabat(View view) {
        startActivity(new Intent(Home_Activity.this, Azaan_Jawabat.class));
    }

    public void namazAndJanaza(View view) {
        startActivity(new Intent(Home_Activity.this, Namaz_And_Janaza.class));
    }

    public void lastTenSurah(View view) {
        startActivity(new Intent(Home_Activity.this, Last_Ten_Surah.class));
    }

    public void taharatList(View view) {
        startActivity(new Intent(Home_Activity.this, Taharat_List.class));
    }

    public void freeCourseOffer(View view) {
        startActivity(new Intent(Home_Activity.this, Free_Course_Offer.class));
    }

    /**
     * kalmaNo1 to kalmaNo6 each open a single kalma screen directly, without going through
     * Six_Kalmas_Activity, which sixKalmas opens.
     */
    public void kalmaNo1(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo1.class));
    }

    public void kalmaNo2(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo2.class));
    }

    public void kalmaNo3(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo3.class));
    }

    public void kalmaNo4(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo4.class));
    }

    public void kalmaNo5(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo5.class));
    }

    public void kalmaNo6(View view) {
        startActivity(new Intent(Home_Activity.this, KalmaNo6.class));
    }

    /**
     * NotificationView sits in this same package, which is why it has no import.
     */
    public void notificationView(View view) {
        startActivity(new Intent(Home_Activity.this, NotificationView.class));
    }

    /**
     * Login_Activity checks the admin name and password itself and, on success, starts
     * Admin_Dashboared_KalmaDua, as AdminPanelTest checks.
     */
    public void adminLogin(View view) {
        startActivity(new Intent(Home_Activity.this, Login_Activity.class));
    }
}
