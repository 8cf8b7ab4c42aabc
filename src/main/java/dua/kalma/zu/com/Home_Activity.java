package dua.kalma.zu.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.card_room.Kalma_Card;
import dua.kalma.zu.com.kalmadua.R;
import dua.kalma.zu.com.new_design_2021.admin_login_panel.Login_Activity;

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

    public void kalmaCard(View view) {
        startActivity(new Intent(Home_Activity.this, Kalma_Card.class));
    }

    public void adminLogin(View view) {
        startActivity(new Intent(Home_Activity.this, Login_Activity.class));
    }
}
