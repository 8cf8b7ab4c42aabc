/*
 * Shows a quiz score taken from four integer intent extras. It turns the correct answers into a
 * whole-number percentage, shown as text and on a progress bar. Two seconds later it plays a pass
 * or a fail sound. The activity owns the pending sound callback and both players, and clears them
 * in onDestroy. The restart control only finishes the activity, which returns to whatever started
 * it.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

public class ResultActivity extends AppCompatActivity {


    private TextView results_percent, results_correct_text,results_wrong_text, tv_missed, results_missed_text;
    private TextView restartBtn;
    private ProgressBar results_progress, resultProgress;
    int POINTS=10;
    private final Handler soundHandler = new Handler();
    private MediaPlayer playerfail, playerpass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        getSupportActionBar().hide();

        resultProgress = findViewById(R.id.results_progress);
        results_percent  = findViewById(R.id.results_percent);
        results_correct_text=findViewById(R.id.results_correct_text);
        results_wrong_text = findViewById(R.id.results_wrong_text);
        tv_missed = findViewById(R.id.tv_missed);
        results_missed_text=findViewById(R.id.results_missed_text);


        restartBtn = findViewById(R.id.restartBtn);

        // Each count defaults to 0 when its extra is absent.
        int correct = getIntent().getIntExtra("correct",0);
        int total = getIntent().getIntExtra("total",0);
        int wrong = getIntent().getIntExtra("wrong",0);
        int missed = getIntent().getIntExtra("missed",0);



        results_correct_text.setText(String.valueOf(correct));
        results_wrong_text.setText(String.valueOf(wrong));
        // The total goes into results_missed_text, while the missed count goes into tv_missed.
        results_missed_text.setText(String.valueOf(total));
        tv_missed.setText(String.valueOf(missed));

        // The percent is the correct count over the correct, wrong and missed counts combined,
        // truncated by integer division. For example, 7 correct, 2 wrong and 1 missed gives 700 /
        // 10 = 70, and 2 correct, 1 wrong and 0 missed gives 200 / 3 = 66.
        int marks = correct * 100;
        int divider = correct + wrong + missed;

        int percent = marks / divider;

        results_percent.setText(percent+"%");
        resultProgress.setProgress(percent);


        // Both players are created up front, so either one can start from the delayed callback
        // without loading anything at that point.
        playerfail= MediaPlayer.create(this, R.raw.result_fail);
        playerpass= MediaPlayer.create(this, R.raw.result_pass);


        // Exactly 70 percent still counts as a fail; 71 and above plays the pass sound.
        if(percent <= 70)
        {
            soundHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerfail.start();
                }
            }, 2000);
        }
        else
        {
            soundHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerpass.start();
                }
            }, 2000);
        }


        restartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops a sound callback that is still waiting out its delay, so it cannot start a player
        // that is released just below.
        soundHandler.removeCallbacksAndMessages(null);
        if (playerfail != null) {
            playerfail.release();
            playerfail = null;
        }
        if (playerpass != null) {
            playerpass.release();
            playerpass = null;
        }
        super.onDestroy();
    }

}
