/*
 * Shows a static card layout when opened. On back, it finishes through the default handling and
 * then plays the right-in, left-out slide transition.
 */
package dua.kalma.zu.com.card_room;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class Kalma_Card extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma__card);



        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }
    }
