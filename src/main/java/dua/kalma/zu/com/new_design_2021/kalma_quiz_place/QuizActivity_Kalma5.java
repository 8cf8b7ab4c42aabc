/*
 * Runs a timed multiple-choice quiz over a fixed list of 21 questions, one at a time, with a
 * 30-second countdown per question. onCreate builds the list, creates the timer and shows the
 * first question. A tap on an option stops the timer, grades it by exact text match against the
 * stored answer, colours the options, plays a sound and unlocks the next button. The next button
 * restores the option styling, advances the index and shows the next question; once the index
 * passes the last question, a completion dialog sends the correct, wrong and missed tallies with
 * the total to ResultActivity. A timeout counts a miss and opens a dialog whose button advances
 * through the next button. One MediaPlayer and one CountDownTimer are shared by all of these and
 * are released or cancelled when the activity is destroyed.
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

public class QuizActivity_Kalma5 extends AppCompatActivity {


    /**
     * Countdown length per question passed to CountDownTimer in resetTimer. It has to agree with
     * numberOfSeconds, which the progress formula uses as its divisor. With 60000 here and 30
     * there, 59 s left would give (30 - 59) * 100 / 30 = -96.
     */
    private static final int START_TIME_IN_MILLIS = 30000;
    private TextView question, option1, option2, option3, option4, nextBtn, quizBtn;
    /**
     * Zero-based position in questions of the question on screen. It reaches questions.size() once
     * the last question has been passed, and at that point setNextQuestion switches to the
     * completion dialog.
     */
    int index=0;
    /**
     * Tallies handed to ResultActivity: correct and wrong are counted in checkAnswer, and missed
     * is counted in the timer's onFinish.
     */
    int correctAnswers = 0, wrongAnswer = 0,missedAnswer=0;
    int numberOfSeconds = 30;

    /**
     * Filled once in onCreate. Each Question takes the prompt, four option texts and the answer
     * text. The answer is later matched against the option texts by exact string equality, so any
     * spacing in the answer must match the option character for character.
     */
    ArrayList<Question> questions;

    /**
     * Question currently displayed, set by setNextQuestion and read by checkAnswer and showAnswer,
     * so neither of those may run before the first question is shown.
     */
    Question questionmodel;
    private TextView tvTimer;
    private static final String TAG = "--myTag";
    /**
     * Single player shared by every sound effect; each play method releases the previous player
     * before creating a new one, so at most one is held at a time.
     */
    private MediaPlayer mediaPlayer;
    private Animation myFabClose,myFabOpen;
    private boolean isPlayingSingle = true;
    boolean isplaying = true;
    /**
     * One timer instance, created by resetTimer and restarted for each question by
     * setNextQuestion. onDestroy, option taps and the exit dialogs cancel it so that onFinish does
     * not fire for a question that is already over.
     */
    CountDownTimer timer;
    private ImageView  muteSound;
    public static boolean isplayingAudio=true;
    private TextView questionCounter;
    private ProgressBar quizQuestionProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        quizQuestionProgress=findViewById(R.id.quiz_question_progress);
        tvTimer = findViewById(R.id.timer);
        questionCounter=findViewById(R.id.questionCounter);
        question=findViewById(R.id.question);
        option1=findViewById(R.id.option_1);
        option2=findViewById(R.id.option_2);
        option3=findViewById(R.id.option_3);
        option4=findViewById(R.id.option_4);
        nextBtn=findViewById(R.id.nextBtn);
        quizBtn=findViewById(R.id.quizBtn);


        getSupportActionBar().hide();

        questions= new ArrayList<>();


        // Each entry's last argument is the answer and repeats one of the four options exactly.
        // The number of entries, 21, is what the counter shows as its denominator and what is sent
        // as the result total.
        questions.add( new Question("پانچواں کلمہ ہے؟", "شہادت","تمجید","استغفار","توحید","استغفار"));
        questions.add( new Question("استغفار معنی ہے؟", "گواہی", "توبہ کرنا", "بزرگی", "اکیلا", "توبہ کرنا"));

        questions.add( new Question("پانچواں کلمہ  کے شروع کے کلمات کونسے ہیں؟",

                "اَشْهَدُاَنْ الَّآ اِلٰهَ",
                "لَآ اِلٰهَ اِلَّا اللهُ",
                "سُبْحَانَ اللّٰهِ وَالْحَمْدُلِلّٰهِ",
                "اَسْتَغْفِرُاللّٰهَ",
                "اَسْتَغْفِرُاللّٰهَ"));

        questions.add( new Question("اَسْتَغْفِرُاللّٰهَ کے بعد کے کلمات ہیں",

                "مُحَمَّدٌ رَّسُوْلُ الله",
                "اِلَّاااللّٰهُ",
                "رَبِیْ",
                "وَاَشْهَدُاَنَّ مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "رَبِیْ"));

        questions.add( new Question(" رَبِیْ کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "مِنْ كُلِّ  ذَنْبٍ",
                "وَحْدَهٗ ",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "مِنْ كُلِّ  ذَنْبٍ"));

        questions.add( new Question("مِنْ كُلِّ  ذَنْبٍ کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "لَا شَرِیْكَ لَهٗ",
                "اَذْنَبْتُهٗ",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "اَذْنَبْتُهٗ"));

        questions.add( new Question("اَذْنَبْتُهٗ کے  بعد کے کلمات ہیں",

                "عَمَدًا اَوْ خَطَأ",
                "  لَهُ الْمُلْكُ ",
                "وَاللّٰهُ اَكْبَرْ ",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "عَمَدًا اَوْ خَطَأ"));

        questions.add( new Question("عَمَدًا اَوْ خَطَأ  کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "وَلَا حَوْلَ",
                "سِرًّا",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "سِرًّا"));

        questions.add( new Question("سِرًّا کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "یُحْیٖ",
                "اَوْ عَلَانِیَةً",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "اَوْ عَلَانِیَةً"));


        questions.add( new Question("اَوْ عَلَانِیَةً کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "وَّاَتُوْبُ اِلَیْه",
                "اَوْ عَلَانِیَةً",
                "مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ",
                "وَّاَتُوْبُ اِلَیْه"));


        questions.add( new Question("وَّاَتُوْبُ اِلَیْه کے  بعد کے کلمات ہیں",

                "وَاَشْهَدُاَنَّ ",
                "وَلَا قُوَّةَ ",
                "وَیُمِیْتُ",
                "مِنَ الذَّنْبِ الَّذِیْٓ",
                "مِنَ الذَّنْبِ الَّذِیْٓ"));

        questions.add( new Question("مِنَ الذَّنْبِ الَّذِیْٓ  کے  بعد کے کلمات ہیں",

                "اَعْلَمُ ",
                "وَلَا قُوَّةَ ",
                "حَیٌّ لَّا یَمُوْتُ ",
                "وَهُوَ ", "اَعْلَمُ "));

        questions.add( new Question("اَعْلَمُ  کے  بعد کے کلمات ہیں",

                "اَبَدًا اَبَدًا ",
                "وَمِنَ الذَّنْبِ الَّذِیْ",
                "حَیٌّ لَّا یَمُوْتُ ",
                "وَهُوَ ",
                "وَمِنَ الذَّنْبِ الَّذِیْ"));

        questions.add( new Question("وَمِنَ الذَّنْبِ الَّذِیْ کے  بعد کے کلمات ہیں",

                "اَبَدًا اَبَدًا ",
                " لَآ اَعْلَمُ",
                "حَیٌّ لَّا یَمُوْتُ ",
                "وَهُوَ ",
                " لَآ اَعْلَمُ"));

        questions.add( new Question(" لَآ اَعْلَمُ  کے  بعد کے کلمات ہیں",

                "اَبَدًا اَبَدًا ",
                "ذُوالْجَلَالِ وَالْاِكْرَامِ  ",
                "حَیٌّ لَّا یَمُوْتُ ",
                "اِنَّكَ اَنْتَ",
                "اِنَّكَ اَنْتَ"));

        questions.add( new Question("اِنَّكَ اَنْتَ  کے  بعد کے کلمات ہیں",

                "اَبَدًا اَبَدًا ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "عَلَّامُ الْغُیُوْبِ",
                "بِیَدِهِ الْخَیْر  ",
                "عَلَّامُ الْغُیُوْبِ"));

        questions.add( new Question("عَلَّامُ الْغُیُوْبِ کے  بعد کے کلمات ہیں",

                "وَسَتَّارُالْعُیُوبِ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "عَلَّامُ الْغُیُوْبِ",
                "بِیَدِهِ الْخَیْر  ",
                "وَسَتَّارُالْعُیُوبِ"));

        questions.add( new Question("وَسَتَّارُالْعُیُوبِ کے  بعد کے کلمات ہیں",

                "وَسَتَّارُالْعُیُوبِ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "عَلَّامُ الْغُیُوْبِ",
                "وَغَفَّارُالذُّنُوْبِ",
                "وَغَفَّارُالذُّنُوْبِ"));

        questions.add( new Question("وَغَفَّارُالذُّنُوْبِ کے  بعد کے کلمات ہیں",

                "وَسَتَّارُالْعُیُوبِ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "عَلَّامُ الْغُیُوْبِ",
                "وَلَا حَوْلَ",
                "وَلَا حَوْلَ"));

        questions.add( new Question("وَلَا حَوْلَ کے  بعد کے کلمات ہیں",

                "وَلَا قُوَّةَ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "عَلَّامُ الْغُیُوْبِ",
                "وَلَا حَوْلَ",
                "وَلَا قُوَّةَ"));

        questions.add( new Question("وَلَا قُوَّةَ کے  بعد کے کلمات ہیں",

                "وَلَا قُوَّةَ",
                "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ",
                "اِلَّا بِا اللّٰهِ الْعَلِیِّ الْعَظِیْمِ",
                "وَلَا حَوْلَ",
                "اِلَّا بِا اللّٰهِ الْعَلِیِّ الْعَظِیْمِ"));

        getIntent().getStringExtra("catId");

        // Creates the timer without starting it. This must run before setNextQuestion below, which
        // calls timer.start() on it.
        resetTimer();


        // The quiz button leads to the same exit confirmation dialog as the system back button.
        quizBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Shows the question at index 0 and starts its countdown.
        setNextQuestion();

        // Loaded here but only played when the next button is pressed, which cannot happen before
        // onCreate has finished.
        myFabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        myFabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open);

        nextFalse();



    }

    /**
     * The disabled state doubles as the "not yet answered" flag. onClick ignores option taps while
     * the next button is enabled, so each question is graded at most once.
     */
    private void nextFalse() {
        nextBtn.setEnabled(false);
        nextBtn.setBackgroundResource(R.drawable.bg_gray_btn);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from counting a miss and opening a dialog on an
        // activity that is being destroyed.
        if (timer != null) {
            timer.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Called after a graded tap. From then on, option taps are ignored until setNextQuestion
     * disables the button again.
     */
    private void nextEnable() {
        nextBtn.setEnabled(true);
        nextBtn.setBackgroundResource(R.drawable.button_2);
    }

    /**
     * Builds a 30 s timer that ticks once a second but does not start it; setNextQuestion starts
     * it for each question.
     */
    void resetTimer() {
        timer = new CountDownTimer(START_TIME_IN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 24500 ms left shows 24.
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000));

                // The cast applies before the division; millisUntilFinished never exceeds 30000,
                // so it fits in an int. Example: 24500 ms left gives 24, and
                // (30 - 24) * 100 / 30 = 20.
                int progress = (numberOfSeconds - (int) millisUntilFinished / 1000) * 100
                        / numberOfSeconds;

                // The bar fills from 0 towards 100 as time runs out, which is the reverse of the
                // seconds shown in tvTimer.
                quizQuestionProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // A timeout counts as missed rather than wrong, and the next button stays disabled
                // because no option was graded.
                missedAnswer++;
                // Plays the time-up sound and opens the dialog whose OK button moves the quiz on.
                playTimeUp();

            }
        };
    }


    /**
     * Marks the option whose text equals the answer. The else-if chain checks options 1 to 4 in
     * order and marks only the first match; if no option text matches, nothing is marked.
     */
    void showAnswer() {
        if(questionmodel.getAnswer().equals(option1.getText().toString())) {
            option1.setBackground(getResources().getDrawable(R.drawable.option_right));
            option1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        }
        else if(questionmodel.getAnswer().equals(option2.getText().toString())) {
            option2.setBackground(getResources().getDrawable(R.drawable.option_right));
            option2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        }
        else if(questionmodel.getAnswer().equals(option3.getText().toString())) {
            option3.setBackground(getResources().getDrawable(R.drawable.option_right));
            option3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        }
        else if(questionmodel.getAnswer().equals(option4.getText().toString())) {
            option4.setBackground(getResources().getDrawable(R.drawable.option_right));
            option4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        }
    }

    /**
     * Restarts the countdown before checking whether a question remains. When none remains, the
     * else branch cancels it again right after opening the completion dialog.
     */
    void setNextQuestion(){
        if(timer != null){
            timer.cancel();
        }
        timer.start();
        // Indexes 0 to size-1 show a question. With 21 questions, index 20 shows "21/21" and index
        // 21 falls through to the completion branch.
        if(index<questions.size()) {
            questionCounter.setText(String.format("%d/%d", index+1, questions.size()));

            questionmodel = questions.get(index);
            question.setText(questionmodel.getQuestion());
            option1.setText(questionmodel.getOption1());
            option2.setText(questionmodel.getOption2());
            option3.setText(questionmodel.getOption3());
            option4.setText(questionmodel.getOption4());

            // Locks the next button until the new question has been answered.
            nextFalse();
        } else{
           nextBtn.setText("Result");
            showComplete(QuizActivity_Kalma5.this);

            if(timer != null){
                timer.cancel();
            }

        }
    }

    /**
     * Compares the tapped view's text with the answer. If it is correct, the method counts it,
     * adds a green tick and plays the success sound. If it is wrong, showAnswer first reveals the
     * right option, then the tapped option gets a red cross and the error sound plays.
     */
    void checkAnswer(TextView selected){
        if(selected.getText().toString().equals(questionmodel.getAnswer()) ) {
            // Pass
            correctAnswers++;
            selected.setBackground(getResources().getDrawable(R.drawable.option_right));
            selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
            playSuccess();

        } else {
            // Wrong

            showAnswer();
            wrongAnswer++;
            selected.setBackground(getResources().getDrawable(R.drawable.option_wrong));
            selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_close_24, 0, 0, 0);
            playError();
        }
    }

    /**
     * Restores each option's own default background and removes any tick or cross left by
     * checkAnswer or showAnswer. This is needed because the next question reuses the same four
     * views.
     */
    void reset(){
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
     * Click handler keyed by view id, covering the four option views and the next button.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.option_1:
            case R.id.option_2:
            case R.id.option_3:
            case R.id.option_4:

                // An enabled next button means this question was already graded, so further option
                // taps do nothing.
                if (nextBtn.isEnabled()) {
                    break;
                }
                // Stopping the timer before grading keeps a later timeout from also counting this
                // question as missed.
                if (timer != null) {
                    timer.cancel();
                }
                // The cast relies on every option id belonging to a TextView, as the fields
                // option1 to option4 are.
                checkAnswer((TextView) view);
                nextEnable();
                break;
            case R.id.nextBtn:
                // to set default background and default button of options
                reset();

                // Each option replays the open animation so the new question appears with a
                // visible transition.
                option1.startAnimation(myFabOpen);
                option2.startAnimation(myFabOpen);
                option3.startAnimation(myFabOpen);
                option4.startAnimation(myFabOpen);

                // While index is at most questions.size(), it is advanced and setNextQuestion
                // chooses between showing the next question and opening the completion dialog.
                if(index<=questions.size()){
                    index++;
                    setNextQuestion();
                }else{
                    // Reached only once index is already above questions.size(); it reopens the
                    // completion dialog and stops the timer.
                    showComplete(QuizActivity_Kalma5.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    Toast.makeText(this, "Quiz Finished.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Any exception from creating or starting the sound is printed and skipped, so the time-up
     * dialog and toast still appear.
     */
    private void playTimeUp(){
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this,R.raw.error_eng);
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }

        timeup(QuizActivity_Kalma5.this);
        Toast.makeText(this, "Time up!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The previous effect's player is released before a new one is created; failures are printed
     * and grading still completes.
     */
    private void playError(){
        try {
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this,R.raw.wrong_ans_eng);
            mediaPlayer.start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same release-then-create order as the other sound methods, with no try block
     * around it.
     */
    private void playSuccess(){
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this,R.raw.correct_ans_eng);
        mediaPlayer.start();

    }

    /**
     * ========================== Dialog ==========================
     */

    private void showComplete(Context context) {

        // Plays the result sound, then opens a dialog that back presses and outside taps cannot
        // dismiss. Its only button carries the tallies to ResultActivity.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this,R.raw.result_screen_eng);
        mediaPlayer.start();
        PrettyDialog pDialog = new PrettyDialog(context);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(
                        R.drawable.ic_check_circle_black_24dp,
                        R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        }
                )
                .setTitle("مکمل")
                .setMessage("ذہنی آزمائش مکمل ہوا!!!")
                .addButton(
                        "چیک رزلٹ",    // button text
                        R.color.pdlg_color_white,        // button text color
                        R.color.pdlg_color_green,        // button background color
                        new PrettyDialogCallback() {           // button OnClick listener
                            @Override
                            public void onClick() {

                                Intent intent = new Intent(QuizActivity_Kalma5.this, ResultActivity.class);
                                intent.putExtra("correct",correctAnswers);
                                // Sends total as the list size, 21, no matter how many questions
                                // were actually answered or missed.
                                intent.putExtra("total", questions.size());
                                intent.putExtra("wrong",wrongAnswer);
                                intent.putExtra("missed",missedAnswer);
                                // The result screen opens on top of this activity, because nothing
                                // here calls finish.
                                startActivity(intent);
                                pDialog.dismiss();
                            }
                        }
                )
                .show();

    }

    private void timeup(Context context) {
        PrettyDialog pDialog = new PrettyDialog(context);
        // A non-cancelable dialog leaves OK as the only way forward after a timeout.
        pDialog.setCancelable(false);
        pDialog
                .setIcon(
                        R.drawable.ic_timer,
                        R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        }
                )
                .setTitle("Time up!")
                .setMessage("ٹائم ختم ہوگیا ہے")
                .addButton(
                        "OK",    // button text
                        R.color.pdlg_color_white,  // button text color
                        R.color.pdlg_color_green,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {

                                // Calls performClick on the next button, so the timeout goes
                                // through the same reset, animation and advance path as a tap on
                                // that button.
                                nextBtn.performClick();

                                pDialog.dismiss();

                            }
                        }
                )
                .show();
    }

    private void finishQuiz(){
        // Same confirmation as onBackPressed, except that Yes calls onBackPressed, which opens
        // that confirmation dialog in turn before this one is dismissed and the timer cancelled.
        PrettyDialog pDialog = new PrettyDialog(QuizActivity_Kalma5.this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(
                        R.drawable.ic_error_black_24dp,
                        R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        }
                )
                .setTitle("Are you sure?")
                .setMessage("کیا آپ ذہنی آزمائش روکنا چاہتے ہیں")
                .addButton(
                        "Yes",    // button text
                        R.color.pdlg_color_white,  // button text color
                        R.color.pdlg_color_green,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {

                                onBackPressed();
                                if (timer != null) {
                                    timer.cancel();
                                }
                                pDialog.dismiss();

                            }
                        }
                )
                .addButton(
                        "No",    // button text
                        R.color.pdlg_color_white,  // button text color
                        R.color.email_color,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                pDialog.dismiss();

                            }
                        }
                )
                .show();
    }

    @Override
    public void onBackPressed() {

        // Overrides back so that leaving always needs confirmation. Yes finishes the activity and
        // cancels the timer; No only closes the dialog, and the countdown keeps running.
        PrettyDialog pDialog = new PrettyDialog(QuizActivity_Kalma5.this);
        pDialog.setCancelable(false);
        pDialog
                .setIcon(
                        R.drawable.ic_error_black_24dp,
                        R.color.pdlg_color_green,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                            }
                        }
                )
                .setTitle("Are you sure?")
                .setMessage("کیا آپ ذہنی آزمائش روکنا چاہتے ہیں")
                .addButton(
                        "Yes",    // button text
                        R.color.pdlg_color_white,  // button text color
                        R.color.pdlg_color_green,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                finish();
                                if (timer != null) {
                                    timer.cancel();
                                }
                                pDialog.dismiss();

                            }
                        }
                )
                .addButton(
                        "No",    // button text
                        R.color.pdlg_color_white,  // button text color
                        R.color.email_color,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                pDialog.dismiss();

                            }
                        }
                )
                .show();

    }
}
