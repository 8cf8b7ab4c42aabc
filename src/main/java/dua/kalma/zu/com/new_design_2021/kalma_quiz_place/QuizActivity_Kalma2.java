/*
 * Runs a timed multiple-choice quiz over a fixed list of eight questions, shown one at a time.
 * setNextQuestion restarts the shared 30-second CountDownTimer and fills the question and four
 * option views from questions at index. Tapping an option stops the timer, grades the choice in
 * checkAnswer and enables the next button; the next button clears the styling, increments index
 * and calls setNextQuestion again. If the timer finishes first, the question counts as missed, and
 * a dialog's OK button clicks the next button. When index reaches the list size, a completion
 * dialog opens ResultActivity with the correct, wrong and missed counts and the total.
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

public class QuizActivity_Kalma2 extends AppCompatActivity {

    //for log cat
    private static final String TAG = "--myTag";

    ArrayList<Question> questions;
    /**
     * Position of the current question in questions. It runs from 0 up to questions.size(), and
     * reaching the size is what makes setNextQuestion show the completion dialog instead of a
     * question.
     */
    int index = 0;
    /**
     * The three tallies are passed to ResultActivity by showComplete. correctAnswers and
     * wrongAnswer grow in checkAnswer, and missedAnswer grows when the timer finishes.
     */
    int correctAnswers = 0;
    int wrongAnswer = 0, missedAnswer = 0;
    /**
     * The question now on screen. checkAnswer and showAnswer read its answer, so it must be set by
     * setNextQuestion before any option can be graded.
     */
    Question questionmodel;

    private TextView option1,option2,option3,option4,question,questionCounter,nextBtn,quizBtn;
    /**
     * A single timer shared by all questions. It is built once in resetTimer and restarted by
     * setNextQuestion, and every other path only cancels it.
     */
    CountDownTimer timer;
    private MediaPlayer mediaPlayer;

    private ProgressBar quizQuestionProgress;
    /**
     * Must stay equal to numberOfSeconds times 1000, because onTick turns the remaining
     * milliseconds into a percentage of numberOfSeconds.
     */
    private static final int START_TIME_IN_MILLIS = 30000;
    private Animation myFabCloseAnim;
    private Animation myFabOpenAnim;
    private ImageView muteSound;
    private boolean isPlayingSingle = true;
    public static boolean isplayingAudio = true;
    boolean isplaying = true;
    /**
     * The divisor in onTick's progress calculation, and it must match START_TIME_IN_MILLIS.
     */
    int numberOfSeconds = 30; //30 seconds

    // TextView to display the time left
    private TextView tvTimer;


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
        questions = questionList();

        getIntent().getStringExtra("catId");
        // The timer must exist before setNextQuestion, because setNextQuestion calls timer.start()
        // right away.
        resetTimer();

        // The quiz button goes through the same confirmation dialog as the system back action.
        quizBtn.setOnClickListener(v -> {
            onBackPressed();
        });

        // Shows the first question, because index starts at 0, and it also starts the countdown.
        setNextQuestion();
        myFabCloseAnim = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        myFabOpenAnim = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        nextFalse();
    }

    /**
     * This quiz's questions, in order. QuizActivity_Kalma1, QuizActivity_Kalma3 and
     * QuizActivity_Namaz23 run the same quiz with their own list.
     */
    protected ArrayList<Question> questionList() {
        ArrayList<Question> questions = new ArrayList<>();
        questions.add(new Question(
                "\u062f\u0648\u0633\u0631\u0627 \u06a9\u0644\u0645\u06c1 \u06c1\u06d2\u061f", "\u0634\u06c1\u0627\u062f\u062a", "\u062a\u0645\u062c\u06cc\u062f","\u0637\u06cc\u0651\u0628","\u062a\u0648\u062d\u06cc\u062f", "\u0634\u06c1\u0627\u062f\u062a"
        ));
        questions.add(new Question(
                "\u0634\u06c1\u0627\u062f\u062a \u0645\u0639\u0646\u06cc \u06c1\u06d2\u061f", "\u06af\u0648\u0627\u06c1\u06cc","\u067e\u0627\u06a9","\u0628\u0632\u0631\u06af\u06cc","\u0627\u06a9\u06cc\u0644\u0627", "\u06af\u0648\u0627\u06c1\u06cc"
        ));
        questions.add(new Question(
                "\u062f\u0648\u0633\u0631\u0627 \u06a9\u0644\u0645\u06c1  \u06a9\u06d2 \u0634\u0631\u0648\u0639 \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06a9\u0648\u0646\u0633\u06d2 \u06c1\u06cc\u06ba\u061f", "\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0652 \u0627\u0644\u0651\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e", "\u0644\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f","\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f\u0644\u0650\u0644\u0651\u0670\u0647\u0650", "\u0627\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f\u0627\u0644\u0644\u0651\u0670\u0647\u064e \u0631\u064e\u0628\u0650\u06cc\u0652", "\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0652 \u0627\u0644\u0651\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e"
        ));
        questions.add(new Question(
                "\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0652 \u0627\u0644\u0651\u064e\u0622 \u0627\u0650\u0644\u0670\u0647\u064e \u06a9\u06d2 \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba", "\u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064c \u0631\u0651\u064e\u0633\u064f\u0648\u0652\u0644\u064f \u0627\u0644\u0644\u0647","\u0627\u0650\u0644\u0651\u064e\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u064f","\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u06cc\u0652\u0643\u064e","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657", "\u0627\u0650\u0644\u0651\u064e\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u064f"
        ));
        questions.add(new Question(
                "\u0627\u0650\u0644\u0651\u064e\u0627\u0627\u0644\u0644\u0651\u0670\u0647\u064f \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba", "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ", " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657", "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 ","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 "
        ));
        questions.add(new Question(
                "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba", "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ", " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657", "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 ","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657"," \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657"
        ));
        questions.add(new Question(
                "\u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657 \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba", "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ", " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657", "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 ","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e "
        ));
        questions.add(new Question(
                " \u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e \u06a9\u06d2  \u0628\u0639\u062f \u06a9\u06d2 \u06a9\u0644\u0645\u0627\u062a \u06c1\u06cc\u06ba", "\u0648\u064e\u0627\u064e\u0634\u0652\u0647\u064e\u062f\u064f\u0627\u064e\u0646\u0651\u064e ", " \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0652\u0643\u064e \u0644\u064e\u0647\u0657", "\u0648\u064e\u062d\u0652\u062f\u064e\u0647\u0657 ","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657","\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064b \u0627\u0639\u064e\u0628\u0652\u062f\u064f\u0647\u0657 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0652\u0644\u064f\u0647\u0657"
        ));
        return questions;
    }

    /**
     * The enabled state of nextBtn doubles as the answered flag for the current question. Disabled
     * means no option has been graded yet, and onClick ignores option taps while it is enabled.
     */
    private void nextFalse(){
        nextBtn.setEnabled(false);
        nextBtn.setBackgroundResource(R.drawable.bg_gray_btn);
    }

    private void nextEnable(){
        nextBtn.setEnabled(true);
        nextBtn.setBackgroundResource(R.drawable.button_2);
    }

    /**
     * Only builds the timer and does not start it. Each tick shows the whole seconds left and
     * fills the progress bar as time runs out.
     */
    void resetTimer(){
        timer = new CountDownTimer(START_TIME_IN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
                // This counts the elapsed seconds. For example, with 21000 ms left, 21000 / 1000 =
                // 21, 21 % 60 = 21, and t = 30 - 21 = 9.
                int t = (int) ((numberOfSeconds - (millisUntilFinished / 1000) % 60));
                // This turns the elapsed seconds into a percentage of the limit. Continuing the
                // example, 9 * 100 / 30 = 30, so the bar shows 30.
                int progressStatus = t * 100 / numberOfSeconds;
                quizQuestionProgress.setProgress(progressStatus);
            }

            @Override
            public void onFinish() {
                missedAnswer ++;
                // time ran out without an answer, so the question counts as missed
                playTimeUp();
            }
        };


    }

    /**
     * Marks the option whose text equals the current answer with the right-answer background and a
     * check icon. Because of the else-if chain, only the first matching option is marked, and
     * nothing changes if no option matches.
     */
    void showAnswer(){
        if (questionmodel.getAnswer().equals(option1.getText().toString())){
            option1.setBackground(getResources().getDrawable(R.drawable.option_right));
            option1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }else if (questionmodel.getAnswer().equals(option2.getText().toString())){
            option2.setBackground(getResources().getDrawable(R.drawable.option_right));
            option2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }else if (questionmodel.getAnswer().equals(option3.getText().toString())){
            option3.setBackground(getResources().getDrawable(R.drawable.option_right));
            option3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }else if (questionmodel.getAnswer().equals(option4.getText().toString())){
            option4.setBackground(getResources().getDrawable(R.drawable.option_right));
            option4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
        }
    }

    /**
     * Cancelling before starting makes each question get a full 30 seconds, even if the previous
     * countdown was still running.
     */
    void setNextQuestion(){
        if (timer!=null){
            timer.cancel();
        }

        timer.start();
        if (index < questions.size()){
            // Shows the position as one-based over the total. For example, index 0 with eight
            // questions shows "1/8".
            questionCounter.setText(String.format("%d/%d",(index+1),questions.size()));
            questionmodel = questions.get(index);
            question.setText(questionmodel.getQuestion());
            option1.setText(questionmodel.getOption1());
            option2.setText(questionmodel.getOption2());
            option3.setText(questionmodel.getOption3());
            option4.setText(questionmodel.getOption4());
            // The next button is disabled again so the new question can take exactly one answer.
            nextFalse();
        }else {
            // Once index reaches the size, no question is shown. The completion dialog takes over,
            // and the timer that was just started is cancelled.
            nextBtn.setText("Result");
            showComplete(this);
            if (timer!=null){
                timer.cancel();
            }
        }
    }

    /**
     * Grading compares the tapped view's text with the answer using exact string equality. So the
     * answer string must match an option character for character, including any leading or
     * trailing spaces.
     */
    void checkAnswer(TextView textView){
        String selectedAns = textView.getText().toString();
        if (selectedAns.equals(questionmodel.getAnswer())){
            //Correct
            correctAnswers++;
            textView.setBackground(getResources().getDrawable(R.drawable.option_right));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp,0,0,0);
            playSuccess();
        }else {
            //Wrong
            showAnswer();
            wrongAnswer++;
            textView.setBackground(getResources().getDrawable(R.drawable.option_wrong));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_close_24,0,0,0);
            playError();
        }
    }

    /**
     * Undoes the styling that checkAnswer and showAnswer apply. Each option gets its own
     * background back and loses its icon, so the next question starts unmarked.
     */
    void reset(){
        option1.setBackground(getResources().getDrawable(R.drawable.button_quiz1));
        option2.setBackground(getResources().getDrawable(R.drawable.button_quiz2));
        option3.setBackground(getResources().getDrawable(R.drawable.button_quiz3));
        option4.setBackground(getResources().getDrawable(R.drawable.button_quiz4));

        option1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        option4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    /**
     * Handles clicks by view id: the four options, which grade an answer, and the next button,
     * which advances.
     */
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.option_1:
            case R.id.option_2:
            case R.id.option_3:
            case R.id.option_4:

                // An enabled next button means this question was already answered, so further
                // option taps are ignored and cannot change the counts.
                if (nextBtn.isEnabled()){
                    break;
                }
                // The timer is stopped before grading so that onFinish cannot also count this
                // question as missed.
                if (timer!=null){
                    timer.cancel();
                }
                checkAnswer((TextView) view);
                nextEnable();
                break;
            case R.id.nextBtn:
                reset();
                // All four options replay the same open animation as the next question appears.
                option1.startAnimation(myFabOpenAnim);
                option2.startAnimation(myFabOpenAnim);
                option3.startAnimation(myFabOpenAnim);
                option4.startAnimation(myFabOpenAnim);
                // Example: on the eighth question index is 7. The click raises it to 8, and
                // setNextQuestion then finds index equal to the size and opens the completion
                // dialog.
                if (index <= questions.size()){
                    index++;
                    setNextQuestion();
                }else {
                    //quiz finished
                    showComplete(this);
                    if (timer!=null){
                        timer.cancel();
                    }
                    Toast.makeText(QuizActivity_Kalma2.this, "Quiz Finished.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Plays the time-up sound and opens the dialog whose OK button moves to the next question. An
     * exception from the sound is printed, and the dialog still opens.
     */
    private void playTimeUp(){
        try {
            // Releasing the previous player first means only one MediaPlayer is held at a time.
            // Starting a new sound cuts off any sound still playing.
            releasePlayer();
            mediaPlayer = MediaPlayer.create(QuizActivity_Kalma2.this, R.raw.error_eng);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeup(this);
        Toast.makeText(QuizActivity_Kalma2.this, "Time up!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Plays the wrong-answer sound. Any exception is printed so that a failed sound does not
     * interrupt grading.
     */
    private void playError(){
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(QuizActivity_Kalma2.this, R.raw.wrong_ans_eng);
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays the correct-answer sound through the same single mediaPlayer field.
     */
    private void playSuccess(){
        releasePlayer();
        mediaPlayer = MediaPlayer.create(QuizActivity_Kalma2.this, R.raw.correct_ans_eng);
        mediaPlayer.start();
    }


    /**
     * Plays the result sound and shows a dialog that cannot be dismissed by tapping outside it.
     * Its button is the only way on, and it starts ResultActivity.
     */
    private void showComplete(Context context) {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(QuizActivity_Kalma2.this, R.raw.result_screen_eng);
        mediaPlayer.start();
        final PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog.setIcon(R.drawable.ic_check_circle_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
            @Override
            public void onClick() {

            }
        })
                .setTitle("\u0645\u06a9\u0645\u0644")
                .setMessage("\u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627!!!")
                .addButton("\u0686\u06cc\u06a9 \u0631\u0632\u0644\u0679", R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(QuizActivity_Kalma2.this,ResultActivity.class);
                                // The extras are read by key name, so these four keys must match
                                // what ResultActivity expects.
                                intent.putExtra("correct",correctAnswers);
                                // The total is the list size, whatever number of questions was
                                // answered.
                                intent.putExtra("total",questions.size());
                                intent.putExtra("wrong",wrongAnswer);
                                intent.putExtra("missed",missedAnswer);

                                startActivity(intent);
                                pDialog.dismiss();

                            }

                        }).show();
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK to continue.
     */
    private void timeup(Context context) {
        final PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog.setIcon(R.drawable.ic_timer, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
            @Override
            public void onClick() {

            }
        })
                .setTitle("Time up!")
                .setMessage("\u0679\u0627\u0626\u0645 \u062e\u062a\u0645 \u06c1\u0648\u06af\u06cc\u0627 \u06c1\u06d2")
                .addButton("OK", R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // OK runs the next button's click, so a timed-out question
                                // advances through the same reset, index increment and
                                // setNextQuestion path as a normal next tap.
                                nextBtn.performClick();
                                pDialog.dismiss();
                            }

                        }).show();
    }
    /**
     * Asks whether to stop the quiz. Yes hands off to onBackPressed, which shows its own
     * confirmation, then cancels the timer; No only closes this dialog.
     */
    private void finishQuiz() {
        final PrettyDialog pDialog = new PrettyDialog(QuizActivity_Kalma2.this);
        pDialog.setCancelable(false);
        pDialog.setIcon(R.drawable.ic_error_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
            @Override
            public void onClick() {

            }
        })
                .setTitle("Are you sure?")
                .setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0631\u0648\u06a9\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba")
                .addButton("Yes", R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                onBackPressed();
                                // cancel running timer
                                if (timer != null) {
                                    timer.cancel();
                                }
                                pDialog.dismiss();
                            }

                        })
                .addButton("No", R.color.pdlg_color_white,
                        R.color.email_color, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                pDialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Back navigation does not leave at once; it asks for confirmation first. Yes finishes the
     * activity and cancels the timer, and No leaves the quiz and its countdown running.
     */
    @Override
    public void onBackPressed() {
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.setCancelable(false);
        pDialog.setIcon(R.drawable.ic_error_black_24dp, libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
            @Override
            public void onClick() {

            }
        })
                .setTitle("Are you sure?")
                .setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0630\u06c1\u0646\u06cc \u0622\u0632\u0645\u0627\u0626\u0634 \u0631\u0648\u06a9\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba")
                .addButton("Yes", R.color.pdlg_color_white,
                        libs.mjn.prettydialog.R.color.pdlg_color_green, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                QuizActivity_Kalma2.this.finish();
                                // Without this cancel, the countdown would keep running after
                                // finish() and could later call onFinish on an activity that is
                                // closing.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                pDialog.dismiss();
                            }

                        })
                .addButton("No", R.color.pdlg_color_white,
                        R.color.email_color, new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                pDialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Releases the player and clears the field. The null check lets it be called before any sound
     * has played, and setting the field to null stops it being released twice.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A CountDownTimer is not tied to the activity lifecycle. Cancelling it here stops onFinish
     * from opening the time-up dialog after the activity is destroyed, and the player is released
     * so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }
}
