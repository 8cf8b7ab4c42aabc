/*
 * Runs a timed multiple-choice quiz over a fixed in-memory list of 27 questions, shown one at a
 * time, and hands the tallies to ResultActivity. onCreate builds the list and the timer, then
 * setNextQuestion shows the entry at index and restarts the 30-second CountDownTimer. A tap on an
 * option cancels the timer, scores it through checkAnswer and unlocks the next button. The next
 * button clears the highlights, raises index and calls setNextQuestion again; when the timer runs
 * out instead, the time-up dialog drives that same next-button path. Once index passes the last
 * entry, showComplete opens a dialog whose button starts ResultActivity with the correct, wrong
 * and missed counts, while a single MediaPlayer field is released and recreated for each sound.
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

/**
 * All quiz state lives in fields of this activity. The public onClick(View) dispatches option and
 * next-button taps by view id, and quizBtn routes to the back confirmation dialog.
 */
public class QuizActivity_Kalma6 extends AppCompatActivity {
    private static final String TAG = "--myTag";
    /**
     * Position in questions of the entry on screen. It starts at 0 and is raised only by the
     * next-button branch of onClick, so index == questions.size() means every entry has been
     * shown.
     */
    int index = 0;
    /**
     * Tallies sent to ResultActivity: checkAnswer raises correctAnswers and wrongAnswer, and the
     * timer's onFinish raises missedAnswer. An option tap cancels the timer before scoring, so an
     * answered question is not also counted as missed.
     */
    int correctAnswers = 0,wrongAnswer = 0,missedAnswer = 0;
    /**
     * Created once by resetTimer and reused for every question. setNextQuestion cancels and
     * restarts it, and option taps, the completion branch, the back dialog and onDestroy cancel
     * it.
     */
    CountDownTimer timer;
    /**
     * The entry currently on screen, set by setNextQuestion. showAnswer and checkAnswer compare
     * option text against its answer, so it must be set before any option tap is handled.
     */
    Question questionmodel;
    /**
     * Holds at most one player at a time: each play method calls releasePlayer before replacing
     * this field, and onDestroy releases whatever is left.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Filled once in onCreate and not changed afterwards. Its size is both the denominator of the
     * counter text and the 'total' extra sent to ResultActivity.
     */
    ArrayList<Question> questions;
    private ImageView muteSound;
    private TextView quizBtn;
    private boolean isPlayingSingle = true;
    boolean isplaying = true;
    public static boolean isplayingAudio = true;
    private ProgressBar quizQuestionProgress;
    private TextView questionCounter,question,nextBtn;
    private TextView option1,option2,option3,option4;
    private TextView tvTimer;
    /**
     * Countdown length in seconds, used by the progress formula in onTick. It has to agree with
     * START_TIME_IN_MILLIS / 1000 or the bar won't span 0 to 100; with 30 and 30000 they match.
     */
    int numberOfSeconds = 30;
    /**
     * Per-question time limit given to the CountDownTimer, which ticks every 1000 ms.
     */
    private static final int START_TIME_IN_MILLIS = 30000;
    /**
     * Loaded at the end of onCreate; myFabOpen is replayed on all four options each time the next
     * button is pressed.
     */
    private Animation myFabClose,myFabOpen;
    /**
     * Binds the views, builds the question list, creates the timer and shows the first question.
     * resetTimer has to run before setNextQuestion because setNextQuestion calls timer.start()
     * straight away. nextFalse runs last, so the next button starts disabled, and that disabled
     * state is what lets the first option tap be accepted.
     */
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

        // Each entry is read back through getQuestion, getOption1 to getOption4 and getAnswer.
        // Scoring is exact String.equals on the option text, so an answer must match one option
        // character for character, leading and trailing spaces included. If none matches,
        // showAnswer highlights nothing and every tap counts as wrong. The 27 entries added below
        // make the counter run from 1/27 to 27/27.
        questions = new ArrayList<>();

        //questions data set
        questions.add(new Question("\u0634\u0634\u0645 \u06a9\u0644\u0645\u06c1 \u06c1\u06d2\u061f","\u0634\u06c1\u0627\u062f\u062a","\u0631\u062f\u0650 \u06a9\u064f\u0641\u0631","\u0627\u0633\u062a\u063a\u0641\u0627\u0631","\u062a\u0648\u062d\u06cc\u062f","\u0631\u062f\u0650 \u06a9\u064f\u0641\u0631"));
        questions.add(new Question("\u0631\u062f\u0650 \u06a9\u064f\u0641\u0631 \u0645\u0639\u0646\u06cc \u06c1\u06d2\u061f","\u06af\u0648\u0627\u06c1\u06cc","\u062a\u0648\u0628\u06c1 \u06a9\u0631\u0646\u0627","\u06a9\u0641\u0631 \u0645\u0679\u0627\u0646\u0627","\u0627\u06a9\u06cc\u0644\u0627","\u06a9\u0641\u0631 \u0645\u0679\u0627\u0646\u0627"));
        questions.add(new Question("\u0686\u06be\u0679\u0627 \u06a9\u0644\u0645\u06c1  \u06a9\u06d2 \u0634\u0631\u0648\u0639 \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06a9\u0648\u0646\u0633\u06d2 \u06c1\u06cc\u06ba\u061f","\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0627\u0650\u0646\u0651\u0650\u06cc\u0652","\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f","\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f\u0644\u0650\u0644\u0651\u0670\u0647\u0650","\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0627\u0644\u0644\u0651\u0670\u0647\u064e","\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0627\u0650\u0646\u0651\u0650\u06cc\u0652"));
        questions.add(new Question("\u064e\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0627\u0650\u0646\u0651\u0650\u06cc\u0652 \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064c \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647","\u0627\u0650\u0644\u0651\u064e\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u064f","\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0643\u064e","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0643\u064e"));
        questions.add(new Question(" \u0627\u064e\u0639\u064f\u0648\u0652\u0630\u064f \u0628\u0650\u0643\u064e \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ","\u0645\u0650\u0646\u0652 \u0643\u064f\u0644\u0651\u0650  \u0630\u064e\u0646\u0652\u0628\u064d","\u0645\u0650\u0646\u0652 \u0627\u064e\u0646\u0652 \u0627\u064f\u0634\u0652\u0631\u0650\u0643\u064e","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0645\u0650\u0646\u0652 \u0627\u064e\u0646\u0652 \u0627\u064f\u0634\u0652\u0631\u0650\u0643\u064e"));
        questions.add(new Question("\u0645\u0650\u0646\u0652 \u0627\u064e\u0646\u0652 \u0627\u064f\u0634\u0652\u0631\u0650\u0643\u064e \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e "," \u0628\u0650\u0643\u064e \u0634\u064e\u06cc\u0652\u0623\u064b\u0648\u0651","\u0627\u064e\u0630\u0652\u0646\u064e\u0628\u0652\u062a\u064f\u0647\u0657","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657"," \u0628\u0650\u0643\u064e \u0634\u064e\u06cc\u0652\u0623\u064b\u0648\u0651"));
        questions.add(new Question(" \u0628\u0650\u0643\u064e \u0634\u064e\u06cc\u0652\u0623\u064b\u0648\u0651 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0639\u064e\u0645\u064e\u062f\u064b\u0627 \u0627\u064e\u0648\u0652 \u062e\u064e\u0637\u064e\u0623","  \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f ","\u0648\u0651\u064e \u0627\u064e\u0646\u064e\u0627 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0648\u0651\u064e \u0627\u064e\u0646\u064e\u0627 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f"));
        questions.add(new Question("\u0648\u0651\u064e \u0627\u064e\u0646\u064e\u0627 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ","\u0648\u064e\u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e","\u0628\u0650\u0647\u0656","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0628\u0650\u0647\u0656"));
        questions.add(new Question("\u0628\u0650\u0647\u0656 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0643\u064e","\u06cc\u064f\u062d\u0652\u06cc\u0656","\u0627\u064e\u0648\u0652 \u0639\u064e\u0644\u064e\u0627\u0646\u0650\u06cc\u064e\u0629\u064b","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0648\u064e\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0643\u064e"));
        questions.add(new Question("\u0648\u064e\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0643\u064e \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ","\u0648\u0651\u064e\u0627\u064e\u062a\u064f\u0648\u0652\u0628\u064f \u0627\u0650\u0644\u064e\u06cc\u0652\u0647","\u0644\u0650\u0645\u064e\u0627 \u0644\u064e\u0627\u0653 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0644\u0650\u0645\u064e\u0627 \u0644\u064e\u0627\u0653 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f"));
        questions.add(new Question("\u0644\u0650\u0645\u064e\u0627 \u0644\u064e\u0627\u0653 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e "," \u062a\u064f\u0628\u0652\u062a\u064f \u0639\u064e\u0646\u0652\u0647\u064f","\u0648\u064e\u06cc\u064f\u0645\u0650\u06cc\u0652\u062a\u064f","\u0645\u0650\u0646\u064e \u0627\u0644\u0630\u0651\u064e\u0646\u0652\u0628\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u06cc\u0652\u0653"," \u062a\u064f\u0628\u0652\u062a\u064f \u0639\u064e\u0646\u0652\u0647\u064f"));
        questions.add(new Question(" \u062a\u064f\u0628\u0652\u062a\u064f \u0639\u064e\u0646\u0652\u0647\u064f  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f ","\u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e ","\u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f ","\u0648\u064e\u062a\u064e\u0628\u064e\u0631\u0651\u064e\u0623\u0652\u062a\u064f ","\u0648\u064e\u062a\u064e\u0628\u064e\u0631\u0651\u064e\u0623\u0652\u062a\u064f "));
        questions.add(new Question("\u0648\u064e\u062a\u064e\u0628\u064e\u0631\u0651\u064e\u0623\u0652\u062a\u064f  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0650","\u0648\u064e\u0645\u0650\u0646\u064e \u0627\u0644\u0630\u0651\u064e\u0646\u0652\u0628\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u06cc\u0652","\u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f ","\u0648\u064e\u0647\u064f\u0648\u064e ","\u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0650"));
        questions.add(new Question("\u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627 "," \u0644\u064e\u0622 \u0627\u064e\u0639\u0652\u0644\u064e\u0645\u064f","\u0648\u064e\u0627\u0644\u0634\u0650\u0651\u0631\u0652\u0643\u0650","\u0648\u064e\u0647\u064f\u0648\u064e ","\u0648\u064e\u0627\u0644\u0634\u0650\u0651\u0631\u0652\u0643\u0650"));
        questions.add(new Question(" \u0648\u064e\u0627\u0644\u0634\u0650\u0651\u0631\u0652\u0643\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0627\u064e\u0628\u064e\u062f\u064b\u0627 \u0627\u064e\u0628\u064e\u062f\u064b\u0627 ","\u0630\u064f\u0648\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0627\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0650  ","\u062d\u064e\u06cc\u0651\u064c \u0644\u0651\u064e\u0627 \u06cc\u064e\u0645\u064f\u0648\u0652\u062a\u064f ","\u0648\u064e\u0627\u0644\u0652\u0643\u0650\u0630\u0652\u0628\u0650","\u0648\u064e\u0627\u0644\u0652\u0643\u0650\u0630\u0652\u0628\u0650"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u0643\u0650\u0630\u0652\u0628\u0650  \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u0644\u0652\u063a\u0650\u06cc\u0652\u0628\u064e\u0629\u0650 ","\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c","\u0639\u064e\u0644\u0651\u064e\u0627\u0645\u064f \u0627\u0644\u0652\u063a\u064f\u06cc\u064f\u0648\u0652\u0628\u0650","\u0628\u0650\u06cc\u064e\u062f\u0650\u0647\u0650 \u0627\u0644\u0652\u062e\u064e\u06cc\u0652\u0631  ","\u0648\u064e\u0627\u0644\u0652\u063a\u0650\u06cc\u0652\u0628\u064e\u0629\u0650 "));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u063a\u0650\u06cc\u0652\u0628\u064e\u0629\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0633\u064e\u062a\u0651\u064e\u0627\u0631\u064f\u0627\u0644\u0652\u0639\u064f\u06cc\u064f\u0648\u0628\u0650","\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c","\u0639\u064e\u0644\u0651\u064e\u0627\u0645\u064f \u0627\u0644\u0652\u063a\u064f\u06cc\u064f\u0648\u0652\u0628\u0650","\u0648\u064e\u0627\u0644\u0652\u0628\u0650\u062f\u0652\u0639\u064e\u0629\u0650","\u0648\u064e\u0627\u0644\u0652\u0628\u0650\u062f\u0652\u0639\u064e\u0629\u0650"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u0628\u0650\u062f\u0652\u0639\u064e\u0629\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0633\u064e\u062a\u0651\u064e\u0627\u0631\u064f\u0627\u0644\u0652\u0639\u064f\u06cc\u064f\u0648\u0628\u0650","\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c","\u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0645\u0650\u06cc\u0652\u0645\u064e\u0629\u0650","\u0648\u064e\u063a\u064e\u0641\u0651\u064e\u0627\u0631\u064f\u0627\u0644\u0630\u0651\u064f\u0646\u064f\u0648\u0652\u0628\u0650","\u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0645\u0650\u06cc\u0652\u0645\u064e\u0629\u0650"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0645\u0650\u06cc\u0652\u0645\u064e\u0629\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0633\u064e\u062a\u0651\u064e\u0627\u0631\u064f\u0627\u0644\u0652\u0639\u064f\u06cc\u064f\u0648\u0628\u0650","\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c","\u0639\u064e\u0644\u0651\u064e\u0627\u0645\u064f \u0627\u0644\u0652\u063a\u064f\u06cc\u064f\u0648\u0652\u0628\u0650","\u0648\u064e\u0627\u0644\u0652\u0641\u064e\u0648\u064e\u0627\u062d\u0650\u0634\u0650","\u0648\u064e\u0627\u0644\u0652\u0641\u064e\u0648\u064e\u0627\u062d\u0650\u0634\u0650"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u0641\u064e\u0648\u064e\u0627\u062d\u0650\u0634\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0627\u0644\u0652\u0628\u064f\u0647\u0652\u062a\u064e\u0627\u0646\u0650","\u0648\u064e\u0647\u064f\u0648\u064e \u0639\u064e\u0644\u0670\u06cc \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u0626\u064d \u0642\u064e\u062f\u0650\u06cc\u0652\u0631\u064c","\u0639\u064e\u0644\u0651\u064e\u0627\u0645\u064f \u0627\u0644\u0652\u063a\u064f\u06cc\u064f\u0648\u0652\u0628\u0650","\u0648\u064e\u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e","\u0648\u064e\u0627\u0644\u0652\u0628\u064f\u0647\u0652\u062a\u064e\u0627\u0646\u0650"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u0628\u064f\u0647\u0652\u062a\u064e\u0627\u0646\u0650 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e","\u0648\u064e\u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u06cc\u0652","\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0650","\u0648\u064e\u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e","\u0648\u064e\u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u06cc\u0652"));
        questions.add(new Question("\u0648\u064e\u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u06cc\u0652 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e","\u0648\u064e\u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u06cc\u0652","\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0650","\u0643\u064f\u0644\u0651\u0650\u0647\u064e\u0627","\u0643\u064f\u0644\u0651\u0650\u0647\u064e\u0627"));
        questions.add(new Question("\u0643\u064f\u0644\u0651\u0650\u0647\u064e\u0627 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e","\u0648\u064e\u0627\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0635\u0650\u06cc\u0652","\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0650","\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f","\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f"));
        questions.add(new Question("\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba","\u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u0651\u064e\u0629\u064e","\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f","\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0650","\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f","\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f"));
        questions.add(new Question("\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba"," \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e","\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f","\u0627\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u06cc\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u06cc\u0652\u0645\u0650","\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f"," \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e"));
        questions.add(new Question(" \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba"," \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e","\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f"," \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u0670\u0647","\u0648\u064e\u0627\u064e\u0633\u0652\u0644\u064e\u0645\u0652\u062a\u064f"," \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u0670\u0647"));
        questions.add(new Question(" \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u0670\u0647 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba"," \u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e","\u0648\u064e\u0627\u064e\u0642\u064f\u0648\u0652\u0644\u064f"," \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0651\u0670\u0647","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064c \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064c \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u0650"));

        getIntent().getStringExtra("catId");
        //for starting timer
        resetTimer();

        //btn back
        quizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts the timer and shows questions.get(0), since index is still 0 here.
        setNextQuestion();

        //animation
        myFabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        myFabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        // Disables the next button. onClick reads its enabled state to tell an answered question
        // from an open one.
        nextFalse();
    }

    /**
     * Locks and greys the next button. Paired with nextEnable, this enabled flag is the only
     * record onClick uses of whether the current question has been answered.
     */
    private void nextFalse() {
        nextBtn.setEnabled(false);
        nextBtn.setBackgroundResource(R.drawable.bg_gray_btn);
    }

    /**
     * Unlocks the next button after an answer. From then on onClick ignores further option taps
     * until setNextQuestion calls nextFalse for the next entry.
     */
    private void nextEnable(){
        nextBtn.setEnabled(true);
        nextBtn.setBackgroundResource(R.drawable.button_2);
    }

    //creates the per-question countdown timer
    void resetTimer(){
        // Builds the timer without starting it; setNextQuestion does the start. Each one-second
        // tick updates the seconds label and the progress bar, and finishing counts a miss and
        // shows the time-up dialog.
        timer = new CountDownTimer(START_TIME_IN_MILLIS,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, truncated: 29 999 ms reads as 29.
                tvTimer.setText(String.valueOf(millisUntilFinished/1000));
                // Elapsed whole seconds as a share of 100. With 20 000 ms left,
                // (30 - 20) * 100 / 30 = 33. The division truncates, so 20 999 ms also reads as 20.
                int percent = (numberOfSeconds-((int)(millisUntilFinished/1000))) * 100
                        / numberOfSeconds;
                // The bar fills as time runs out. The first tick, near 29 999 ms, gives (30 - 29)
                // * 100 / 30 = 3, and the value climbs from there toward 100.
                quizQuestionProgress.setProgress(percent);
            }
            @Override
            public void onFinish() {
                // onFinish only runs when no option tap cancelled the timer, so the question
                // counts as missed. playTimeUp then opens the dialog whose OK button moves on.
                missedAnswer++;
                playTimeUp();
            }
        };


    }

//    highlight the right answer
    void showAnswer(){
        // Marks the option whose text equals the answer with the right-answer background and a
        // check icon. The else-if chain stops at the first match, so if two options held the same
        // text only the earlier one would be marked; if none match, nothing changes.
        if (questionmodel.getAnswer().equals(option1.getText().toString()))
        {
            option1.setBackground(getResources().getDrawable(R.drawable.option_right));
            option1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }else if (questionmodel.getAnswer().equals(option2.getText().toString()))
        {
            option2.setBackground(getResources().getDrawable(R.drawable.option_right));
            option2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }
        else if (questionmodel.getAnswer().equals(option3.getText().toString()))
        {
            option3.setBackground(getResources().getDrawable(R.drawable.option_right));
            option3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }else if (questionmodel.getAnswer().equals(option4.getText().toString()))
        {
            option4.setBackground(getResources().getDrawable(R.drawable.option_right));
            option4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }
    }

//    load next Question
    void setNextQuestion(){
        // Restarts the countdown for the new question. The cancel comes first so a countdown
        // already running doesn't keep ticking alongside the new one. The start happens before the
        // bounds check, which is why the completion branch below cancels it again.
        if (timer != null){
            timer.cancel();
        }
        timer.start();
        if (index < questions.size()){
            // The counter is one-based: index 0 of 27 shows 1/27.
            questionCounter.setText(String.format("%d/%d",index+1,questions.size()));
            questionmodel = questions.get(index);
            question.setText(questionmodel.getQuestion());
            option1.setText(questionmodel.getOption1());
            option2.setText(questionmodel.getOption2());
            option3.setText(questionmodel.getOption3());
            option4.setText(questionmodel.getOption4());
            // Re-locks the next button so the new question accepts exactly one option tap.
            nextFalse();
        }
        else {
            // Reached past the last entry. For example, after the 27th question (index 26) the
            // next button raises index to 27, 27 < 27 fails, and this branch relabels the button
            // and opens the completion dialog.
            nextBtn.setText("Result");
            showComplete(QuizActivity_Kalma6.this);
            if (timer != null){
                timer.cancel();
            }
        }

    }

//    checking right or wrong
    void checkAnswer(TextView selectedOption){
        // Exact text comparison against the current question's answer. Each tap that onClick lets
        // through raises exactly one of correctAnswers or wrongAnswer here and plays the matching
        // sound.
        if (selectedOption.getText().toString().equals(questionmodel.getAnswer()))
        {
            //right answer
            correctAnswers++;
            selectedOption.setBackground(getResources().getDrawable(R.drawable.option_right));
            selectedOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
            playSuccess();

        }
        else {
            //wrong answer
            showAnswer();
            // showAnswer has already painted the correct option green. The selected option is then
            // painted red with the close icon; the two never coincide because the selected text
            // differs from the answer in this branch.
            wrongAnswer++;
            selectedOption.setBackground(getResources().getDrawable(R.drawable.option_wrong));
            selectedOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_close_24,0,0,0);
            playError();
        }
    }

//    reset options
    void reset(){
        // Gives each option its own default background (button_quiz1 to button_quiz4) and removes
        // the icons, undoing what checkAnswer and showAnswer painted. The next-button branch calls
        // it before the next entry is loaded.
        option1.setBackground(getResources().getDrawable(R.drawable.button_quiz1));
        option2.setBackground(getResources().getDrawable(R.drawable.button_quiz2));
        option3.setBackground(getResources().getDrawable(R.drawable.button_quiz3));
        option4.setBackground(getResources().getDrawable(R.drawable.button_quiz4));

        option1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

//    button clicks
    public void onClick(View view) {
        // Handles taps routed here by view id. The four options share one branch and the next
        // button has another.
        switch (view.getId()){
            case  R.id.option_1:
            case  R.id.option_2:
            case  R.id.option_3:
            case  R.id.option_4:
                // An enabled next button means this question was already answered, so extra option
                // taps are ignored and can't be scored twice.
                if (nextBtn.isEnabled()) {
                    break;
                }
                // Stops the countdown before scoring so onFinish can't also count this question as
                // missed.
                if(timer != null){
                    timer.cancel();
                }
                checkAnswer((TextView) view);
                // Unlocks moving on and, through the guard above, blocks a second answer to the
                // same question.
                nextEnable();
                break;

            case R.id.nextBtn:
                // Clears the previous highlights and replays the open animation on all four
                // options before the next entry is loaded.
                reset();
                option1.startAnimation(myFabOpen);
                option2.startAnimation(myFabOpen);
                option3.startAnimation(myFabOpen);
                option4.startAnimation(myFabOpen);

                // In the normal flow index is at most size - 1 here, so this branch runs, and
                // setNextQuestion decides between showing the next entry and showing the
                // completion dialog.
                if (index <= questions.size()) {
                    index++;
                    setNextQuestion();
                } else {
                    showComplete(QuizActivity_Kalma6.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    Toast.makeText(this, "Quiz Finished.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //    time up
    private void playTimeUp() {
        // Plays the time-up sound, then shows the time-up dialog and a toast. The dialog's OK
        // button is what advances the quiz after a timeout.
        try {
            // MediaPlayer.create returns null when the sound can't be prepared. The exception from
            // start() is then caught here, and the time-up dialog and toast below are still
            // shown.
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.error_eng);
            mediaPlayer.start();
        } catch (Exception e){ e.printStackTrace(); }
        timeup(QuizActivity_Kalma6.this);
        Toast.makeText(this, "Time up!", Toast.LENGTH_SHORT).show();
    }

    //    Error
    private void playError() {
        // Wrong-answer sound. The previous player is released first, so only one MediaPlayer is
        // held at a time.
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans_eng);
            mediaPlayer.start();
        } catch (Exception e){ e.printStackTrace(); }
    }

    //    Success
    private void playSuccess() {
        // Correct-answer sound, using the same release-then-create pattern on the shared
        // mediaPlayer field.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this,R.raw.correct_ans_eng);
        mediaPlayer.start();
    }


    //    Result
    private void showComplete(Context context) {
        // Plays the result sound and shows a non-cancelable completion dialog. Its only exit is
        // the button, which starts ResultActivity with the counters as they stand when it is
        // tapped.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this,R.raw.result_screen_eng);
        mediaPlayer.start();
        final PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_check_circle_black_24dp,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        })
                .setTitle("مکمل")
                .setMessage("ذہنی آزمائش مکمل ہوا!!!")
                .addButton("چیک رزلٹ",
                        R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // Passes the tallies under the keys 'correct', 'total', 'wrong'
                                // and 'missed'; 'total' is questions.size(), which is 27 here.
                                // finish() is not called, so this activity stays in the back stack
                                // beneath ResultActivity.
                                Intent intent = new Intent(QuizActivity_Kalma6.this, ResultActivity.class);
                                intent.putExtra("correct",correctAnswers);
                                intent.putExtra("total",questions.size());
                                intent.putExtra("wrong",wrongAnswer);
                                intent.putExtra("missed",missedAnswer);
                                startActivity(intent);
                                pDialog.dismiss();
                            }
                        })
                .show();
    }

//    time up after finish
    private void timeup(Context context) {
        // Non-cancelable time-up dialog. Its OK button calls nextBtn.performClick(), so a
        // timed-out question advances through the same next-button branch of onClick: reset,
        // index++, then setNextQuestion, which also restarts the timer.
        final PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_timer,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        })
                .setTitle("Time up!")
                .setMessage("ٹائم ختم ہوگیا ہے")
                .addButton("OK",
                        R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                //go for next question
                                nextBtn.performClick();
                                pDialog.dismiss();

                            }
                        })
                .show();
    }

//    Finish quiz manually while answering
    private void finishQuiz() {
        // Confirmation dialog for stopping the quiz. Its Yes button calls onBackPressed, which
        // opens the back confirmation dialog below, and then cancels the timer.
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_error_black_24dp,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        })
                .setTitle("Are you sure?")
                .setMessage("کیا آپ ذہنی آزمائش روکنا چاہتے ہیں")
                .addButton("Yes",
                        R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                onBackPressed();
                                if (timer != null){
                                    timer.cancel();
                                }
                                pDialog.dismiss();
                            }
                        })
                .addButton("No",
                        R.color.pdlg_color_white,
                        R.color.email_color,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                pDialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Frees the current MediaPlayer and nulls the field, so a second call does nothing and the
     * next create starts with no player held.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Cancels the timer so no further onTick or onFinish runs against this activity's views or
     * opens the time-up dialog after it is gone, then frees the player.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }

//    ask before going back
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog; quizBtn reaches this
        // method too. super.onBackPressed() is not called, so Back alone never leaves the quiz.
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(R.drawable.ic_error_black_24dp,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        })
                .setTitle("Are you sure?")
                .setMessage("کیا آپ ذہنی آزمائش روکنا چاہتے ہیں")
                .addButton("Yes",
                        R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // Yes finishes the activity and stops the countdown. No only
                                // dismisses the dialog and leaves the timer running.
                                finish();
                                if (timer != null){
                                    timer.cancel();
                                }
                                pDialog.dismiss();
                            }
                        })
                .addButton("No",
                        R.color.pdlg_color_white,
                        R.color.email_color,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                pDialog.dismiss();
                            }
                        })
                .show();
    }
}
