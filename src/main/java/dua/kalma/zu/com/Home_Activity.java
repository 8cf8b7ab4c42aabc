package dua.kalma.zu.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.card_room.Kalma_Card;
import dua.kalma.zu.com.free_course.Free_Course_Offer;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.offline_kalma_dua.azaan_jawab.Azaan_Jawab_Activity;
import dua.kalma.zu.com.offline_kalma_dua.duas.Dua_Activity;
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
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
    }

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

    public void taharatList(View view) {
        startActivity(new Intent(Home_Activity.this, Taharat_List.class));
    }

    public void freeCourseOffer(View view) {
        startActivity(new Intent(Home_Activity.this, Free_Course_Offer.class));
    }
}
