/*
 * Runs a timed multiple-choice quiz of twelve questions on one Android screen, then hands the
 * score to ResultActivity. onCreate builds the question list, creates a 30-second CountDownTimer
 * and shows the first question. setNextQuestion restarts that same timer for each question.
 * Tapping an option cancels the timer, scores the pick in checkAnswer, colours the options and
 * enables Next; if the time runs out instead, a missed answer is counted and a dialog appears
 * whose OK simulates a Next tap. Next restores the option styles, advances index and either loads
 * the next question or, once index reaches the list size, opens the completion dialog.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.kalmadua.R;

import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class QuizActivity_Kalma4 extends AppCompatActivity {

    private static final String TAG = "--myTag";
    /**
     * The question on screen. setNextQuestion sets it and checkAnswer and showAnswer read it, so
     * it is null until the first setNextQuestion call in onCreate.
     */
    Question questionmodel;

    private TextView option1, option2, option3, option4;
    private TextView question;
    private TextView questionCounter;

    /**
     * Next also serves as the answered flag: enabled means the current question has been scored,
     * disabled means it is still open.
     */
    private TextView nextBtn;
    private TextView quizBtn;
    /**
     * At most one player is held; each sound routine releases the previous one before creating its
     * own.
     */
    private MediaPlayer mediaPlayer;
    private ProgressBar quizQuestionProgress;
    private Animation myFabClose;
    private Animation myFabOpen;
    ArrayList<Question> questions;
    /**
     * Zero-based position of the current question. It is shown as index + 1, so index 0 reads
     * "1/12", and reaching questions.size() means the quiz is complete.
     */
    int index = 0;
    /**
     * One of correctAnswers, wrongAnswer and missedAnswer grows per question, depending on how it
     * ended: a right tap, a wrong tap, or the timer running out. They are read only when the
     * completion dialog sends them on.
     */
    int correctAnswers = 0;
    int wrongAnswer = 0;
    int missedAnswer = 0;
    private boolean isPlayingSingle = true;
    boolean isplaying = true;

    private ImageView muteSound;
    public static boolean isplayingAudio = true;
    private TextView tvTimer;


    /**
     * Per-question countdown length in milliseconds; the timer ticks once a second.
     */
    private static final int START_TIME_IN_MILLIS = 30000;
    CountDownTimer timer;

    /**
     * The bar shows the elapsed share of it, from 0 to 100. For example, 12 seconds left gives
     * (30 - 12) * 100 / 30 = 60. Keep numberOfSeconds equal to START_TIME_IN_MILLIS / 1000, or the
     * bar and the countdown drift apart.
     */
    int numberOfSeconds = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        quizQuestionProgress = findViewById(R.id.quiz_question_progress);
        tvTimer = findViewById(R.id.timer);


        questionCounter = findViewById(R.id.questionCounter);
        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option_1);
        option2 = findViewById(R.id.option_2);
        option3 = findViewById(R.id.option_3);
        option4 = findViewById(R.id.option_4);
        nextBtn = findViewById(R.id.nextBtn);
        quizBtn = findViewById(R.id.quizBtn);
        getSupportActionBar().hide();

        //For Question
        questions = new ArrayList<>();
        // Scoring compares getAnswer() with the displayed option text using equals. In each entry
        // the last argument repeats one of the four option strings before it exactly, including
        // the leading or trailing spaces several of them carry, and a one-character difference
        // would leave no option marked right. List order is quiz order, and the list size is the
        // total reported to ResultActivity.
        questions.add(new Question("\u0686\u0648\u062a\u06be\u0627 \u06a9\u0644\u0645\u06c1 \u06c1\u06d2\u061f",
                "\u0634\u06c1\u0627\u062f\u062a", "\u062a\u0645\u062c\u06cc\u062f", "\u0637\u06cc\u0651\u0628",
                "\u062a\u0648\u062d\u06cc\u062f", "\u062a\u0648\u062d\u06cc\u062f"));
        questions.add(new Question("\u062a\u0648\u062d\u06cc\u062f \u0645\u0639\u0646\u06cc \u06c1\u06d2\u061f",
                "\u06af\u0648\u0627\u06c1\u06cc", "\u067e\u0627\u06a9", "\u0628\u0632\u0631\u06af\u06cc",
                "\u0627\u06a9\u06cc\u0644\u0627", "\u0627\u06a9\u06cc\u0644\u0627"));
        questions.add(new Question("\u0686\u0648\u062a\u06be\u0627 \u06a9\u0644\u0645\u06c1  \u06a9\u06d2 \u0634\u0631\u0648\u0639 \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06a9\u0648\u0646\u0633\u06d2 \u06c1\u06cc\u06ba\u061f",
                "\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0652 \u0627\u0644\u0651\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e",
                "\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f",
                "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f\u0644\u0650\u0644\u0651\u0670\u0647\u0650",
                "\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0627\u0644\u0644\u0651\u0670\u0647\u064e \u0631\u064e\u0628\u0650\u06cc\u0652",
                "\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f"));
        questions.add(new Question("\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f  \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064c \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647",
                "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u06cc\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u06cc\u0652\u0643\u064e",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657",
                "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u06cc\u0652\u0643\u064e \u0644\u064e\u0647\u0657"));
        questions.add(new Question("\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u06cc\u0652\u0643\u064e \u0644\u064e\u0647\u0657 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                " \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f ",
                "\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657",
                " \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f "));
        questions.add(new Question(" \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f ",
                "\u0648\u064e\u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u064e\u0643\u0652\u0628\u064e\u0631\u0652 ",
                "\u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f "));
        questions.add(new Question("\u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u06cc\u064f\u062d\u0652\u06cc\u0656 \u0648\u064e\u06cc\u064f\u0645\u0650\u06cc\u0652\u062a\u064f",
                "\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657",
                "\u06cc\u064f\u062d\u0652\u06cc\u0656 \u0648\u064e\u06cc\u064f\u0645\u0650\u06cc\u0652\u062a\u064f"));
        questions.add(new Question("\u06cc\u064f\u062d\u0652\u06cc\u0656 \u0648\u064e\u06cc\u064f\u0645\u0650\u06cc\u0652\u062a\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0648\u064e\u0647\u064f\u0648\u064e \u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f",
                "\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657",
                "\u0648\u064e\u0647\u064f\u0648\u064e \u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f"));
        questions.add(new Question("\u0648\u064e\u0647\u064f\u0648\u064e \u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627 ",
                "\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0652\u06e0 ",
                "\u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627 "));
        questions.add(new Question("\u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0630\u064f\u0648\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650 ",
                "\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0652\u06e0 ",
                "\u0630\u064f\u0648\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650 "));
        questions.add(new Question("\u0630\u064f\u0648\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0630\u064f\u0648\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650 ",
                "\u0628\u0650\u06cc\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u06cc\u0652\u0631",
                "\u0628\u0650\u06cc\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u06cc\u0652\u0631"));
        questions.add(new Question("\u0628\u0650\u06cc\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u06cc\u0652\u0631 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba",
                "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ",
                " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657",
                "\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c",
                "\u0628\u0650\u06cc\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u06cc\u0652\u0631",
                "\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c"));

        getIntent().getStringExtra("catId");


        // Only creates the timer. It must run before setNextQuestion, which calls timer.start()
        // without a null check.
        resetTimer();

        // TextView Button
        quizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header button goes through the same confirmation dialog as the system back
                // key.
                onBackPressed();
            }
        });


        // Shows question 1 and starts its countdown.
        setNextQuestion();

        // These are loaded after the first question is shown; they are used only in the Next
        // branch of onClick, so the order does no harm.
        myFabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        myFabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open);


        // Next stays disabled until an option is scored, and that disabled state is what lets
        // option taps through in onClick.
        nextFalse();

    }

    /**
     * Disables Next and greys it out. Besides blocking Next, the disabled state makes onClick
     * accept an option tap.
     */
    private void nextFalse() {
        nextBtn.setEnabled(false);
        nextBtn.setBackgroundResource(R.drawable.bg_gray_btn);
    }

    /**
     * Called right after checkAnswer; switches Next to its active background so the user can move
     * on.
     */
    private void nextEnable() {
        nextBtn.setEnabled(true);
        nextBtn.setBackgroundResource(R.drawable.button_2);
    }

    /**
     * Frees the current player, if there is one, and clears the field so a second call does
     * nothing. It runs before every new sound and from onDestroy.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending onFinish from counting a miss and opening the time-up
        // dialog on an activity that is being destroyed.
        if (timer != null)
            timer.cancel();
        releasePlayer();
        super.onDestroy();
    }

    void resetTimer() {
        // Builds a 30-second timer with one-second ticks but does not start it. setNextQuestion
        // starts and restarts this same instance for every question.
        timer = new CountDownTimer(START_TIME_IN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 truncates. For example, 29,400 ms shows 29 and gives
                // (30 - 29) * 100 / 30 = 3 percent on the bar.
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
                int progress = (numberOfSeconds - (int) (millisUntilFinished / 1000)) * 100 / numberOfSeconds;
                quizQuestionProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Fires only when the full 30 seconds pass with no cancel: an option tap, the
                // completion path, a back confirmation and onDestroy all cancel the timer. A
                // timed-out question therefore adds one miss.
                missedAnswer++;
                // Plays the time-up sound, then shows the time-up dialog, whose OK moves on to the
                // next question.
                playTimeUp();
            }
        };
    }

    /**
     * Marks the option whose text equals the answer with the right-answer background and a check
     * icon. The else-if chain stops at the first match, so if two options share the answer text
     * only the upper one is marked; if none matches, nothing changes.
     */
    void showAnswer() {
        if (questionmodel.getAnswer().equals(option1.getText().toString())) {
            option1.setBackground(getResources().getDrawable(R.drawable.option_right));
            option1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        } else if (questionmodel.getAnswer().equals(option2.getText().toString())) {
            option2.setBackground(getResources().getDrawable(R.drawable.option_right));
            option2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        } else if (questionmodel.getAnswer().equals(option3.getText().toString())) {
            option3.setBackground(getResources().getDrawable(R.drawable.option_right));
            option3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        } else if (questionmodel.getAnswer().equals(option4.getText().toString())) {
            option4.setBackground(getResources().getDrawable(R.drawable.option_right));
            option4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        }
    }

    void setNextQuestion() {
        // Cancel followed by start makes the countdown begin again from the full 30 seconds for
        // the newly shown question.
        if (timer != null)
            timer.cancel();
        // The timer is started before the index check, so on the completion path it runs briefly
        // and the else branch cancels it again.
        timer.start();
        if (index < questions.size()) {
            // With the twelve questions built in onCreate, index 4 gives "5/12".
            questionCounter.setText(String.format("%d/%d", (index + 1), questions.size()));
            questionmodel = questions.get(index);
            question.setText(questionmodel.getQuestion());
            option1.setText(questionmodel.getOption1());
            option2.setText(questionmodel.getOption2());
            option3.setText(questionmodel.getOption3());
            option4.setText(questionmodel.getOption4());

            // Locks Next again until the user picks an option for this question.
            nextFalse();
        } else {
            // Completion path: index has reached questions.size(), for example 12 after Next is
            // tapped on the twelfth question.
            nextBtn.setText("Result");

            showComplete(QuizActivity_Kalma4.this);
            if (timer != null)
                timer.cancel();
        }
    }

    /**
     * Scores a tapped option against questionmodel and styles it. A right pick adds to
     * correctAnswers and plays the success sound. A wrong pick first highlights the right option
     * through showAnswer, then adds to wrongAnswer, gives the tapped view the wrong background and
     * a close icon, and plays the error sound.
     */
    void checkAnswer(TextView textView) {
        String selectedAnswer = textView.getText().toString();
        if (selectedAnswer.equals(questionmodel.getAnswer())) {
            correctAnswers++;
            textView.setBackground(getResources().getDrawable(R.drawable.option_right));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);

            playSuccess();

        } else {
            // The correct option is marked alongside the wrong pick, so the player sees both at
            // once.
            showAnswer();
            wrongAnswer++;
            textView.setBackground(getResources().getDrawable(R.drawable.option_wrong));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_close_24, 0, 0, 0);

            playError();

        }
    }

    /**
     * Undoes the styling that checkAnswer and showAnswer leave behind: each option gets back its
     * own background and loses its icon. Runs on every Next tap before the new question loads.
     */
    void reset() {
        option1.setBackground(getResources().getDrawable(R.drawable.button_quiz1));
        option2.setBackground(getResources().getDrawable(R.drawable.button_quiz2));
        option3.setBackground(getResources().getDrawable(R.drawable.button_quiz3));
        option4.setBackground(getResources().getDrawable(R.drawable.button_quiz4));

        option1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }


    /**
     * Handles taps on the four options and on Next, chosen by view id. An option tap is scored at
     * most once per question; a Next tap restores the option styles, replays the open animation
     * and advances.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.option_1:
            case R.id.option_2:
            case R.id.option_3:
            case R.id.option_4:
                // Next is enabled once an option has been scored, so a further tap is ignored.
                if (nextBtn.isEnabled())
                    break;
                // Stopping the countdown here keeps the time-up path from also counting this
                // question as missed.
                if (timer != null)
                    timer.cancel();
                // The cast holds because these ids belong to the views bound to the option
                // TextView fields in onCreate.
                checkAnswer((TextView) view);
                nextEnable();
                break;
            case R.id.nextBtn:
                reset();
                // Replays the animation loaded as myFabOpen on every option as the next question
                // appears.
                option1.startAnimation(myFabOpen);
                option2.startAnimation(myFabOpen);
                option3.startAnimation(myFabOpen);
                option4.startAnimation(myFabOpen);
                // With twelve questions, Next on the last one finds index 11, which passes the
                // check and becomes 12, so setNextQuestion takes its completion branch.
                if (index <= questions.size()) {
                    index++;
                    setNextQuestion();
                } else {
                    // Reached only when index is already above questions.size() at the time of the
                    // tap.
                    showComplete(QuizActivity_Kalma4.this);
                    if (timer != null)
                        timer.cancel();
                    Toast.makeText(this, "Quiz Finished.", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Timeout handler called from the timer's onFinish: plays the time-up sound, then shows the
     * time-up dialog and a toast.
     */
    private void playTimeUp() {
        try {
            releasePlayer();
            // MediaPlayer.create returns null if the sound cannot be prepared, and start() then
            // throws; the catch logs it.
            mediaPlayer = MediaPlayer.create(this, R.raw.error_eng);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog opens even if creating or starting the player throws, so the quiz can
        // advance.
        timeup(QuizActivity_Kalma4.this);

        Toast.makeText(QuizActivity_Kalma4.this, "Time up!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Same pattern for a wrong answer: drop the previous player, then play the wrong-answer sound,
     * logging any failure instead of stopping the quiz.
     */
    private void playError() {
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans_eng);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the correct-answer sound. The old player is released first, so any sound still playing
     * is cut off.
     */
    private void playSuccess() {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.correct_ans_eng);
        mediaPlayer.start();
    }


    /**
     * Shown when the question list is used up: plays the result sound and opens a dialog that
     * cannot be cancelled, whose button carries the tallies to ResultActivity.
     */
    private void showComplete(Context context) {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.result_screen_eng);
        mediaPlayer.start();

        final PrettyDialog pDialog = new PrettyDialog(context);
        // Not cancellable, so neither back nor a tap outside can close it; the button is the only
        // way out.
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_check_circle_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                    }
                })
                .setTitle("\u0645\u06a9\u0645\u0644")
                .setMessage("\u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627!!!")
                .addButton("\u0686\u06cc\u06a9 \u0631\u0632\u0644\u0679", R.color.pdlg_color_white, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // For example, 9 right, 2 wrong and 1 missed arrive as correct=9, wrong=2
                        // and missed=1, with total=12 from the list size.
                        Intent intent = new Intent(QuizActivity_Kalma4.this, ResultActivity.class);
                        intent.putExtra("correct", correctAnswers);
                        intent.putExtra("total", questions.size());
                        intent.putExtra("wrong", wrongAnswer);
                        intent.putExtra("missed", missedAnswer);
                        // This activity is not finished here, so it stays on the back stack
                        // beneath ResultActivity.
                        startActivity(intent);

                        pDialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Modal time-up notice; its only button moves the quiz forward.
     */
    private void timeup(Context context) {
        final PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_timer, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                    }
                })
                .setTitle("Time up!")
                .setMessage("\u0679\u0627\u0626\u0645 \u062e\u062a\u0645 \u06c1\u0648\u06af\u06cc\u0627 \u06c1\u06d2")
                .addButton("OK", R.color.pdlg_color_white, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // Simulates a tap on Next. performClick does not check the enabled state,
                        // which matters here because Next is still disabled when the time runs
                        // out.
                        nextBtn.performClick();

                        pDialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Asks for confirmation before quitting. Yes hands off to onBackPressed, which opens its own
     * confirmation dialog, and then cancels the timer.
     */
    private void finishQuiz() {
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_error_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                    }
                })
                .setTitle("Are you sure?")
                .setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0631\u0648\u06a9\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba")
                .addButton("Yes", R.color.pdlg_color_white, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                        if (timer != null)
                            timer.cancel();
                        pDialog.dismiss();
                    }
                })
                .addButton("No", R.color.pdlg_color_white, R.color.email_color, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        pDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {

        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_error_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                    }
                })
                .setTitle("Are you sure?")
                .setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0631\u0648\u06a9\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba")
                .addButton("Yes", R.color.pdlg_color_white, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // finish() only schedules the close, so the timer is cancelled right away
                        // to keep it from firing onFinish and opening the time-up dialog in the
                        // meantime.
                        finish();
                        if (timer != null)
                            timer.cancel();
                        pDialog.dismiss();
                    }
                })
                .addButton("No", R.color.pdlg_color_white, R.color.email_color, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // No only closes the dialog; the countdown kept running while the dialog
                        // was open.
                        pDialog.dismiss();
                    }
                })
                .show();
    }


}
