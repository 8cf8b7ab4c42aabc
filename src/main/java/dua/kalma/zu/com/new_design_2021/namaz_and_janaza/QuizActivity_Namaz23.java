/*
 * Builds six namaz questions in a fresh list on each call, for the quiz it inherits; the Quiz
 * button of Namaz_Activity opens this screen, as AudioLessonsTest checks.
 */
package dua.kalma.zu.com.new_design_2021.namaz_and_janaza;

import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.Question;
import dua.kalma.zu.com.new_design_2021.kalma_quiz_place.QuizActivity_Kalma2;

import java.util.ArrayList;

/**
 * The namaz quiz, on the order of Namaz_Activity's clips: QuizActivity_Kalma2's quiz with its own
 * questions.
 */
public class QuizActivity_Namaz23 extends QuizActivity_Kalma2 {

    @Override
    protected ArrayList<Question> questionList() {
        ArrayList<Question> questions = new ArrayList<>();
        // Each question after the first asks which part follows a named one, so the answers trace
        // the prayer's sequence; the right option sits at positions two, three, one, two, three
        // and one, and each answer repeats that option's text exactly.
        questions.add(new Question("نماز کے شروع کے کلمات کونسے ہیں؟", "ثناء", "تکبیر تحریمہ", "تشہد", "سلام", "تکبیر تحریمہ"));
        questions.add(new Question("تکبیر تحریمہ کے بعد کے کلمات ہیں", "تعوذ", "آمین", "ثناء", "تحمید", "ثناء"));
        questions.add(new Question("ثناء کے بعد کے کلمات ہیں", "تعوذ", "درود ابراہیمی", "تشہد", "تسمیہ", "تعوذ"));
        questions.add(new Question("فاتحہ کے بعد کے کلمات ہیں", "سلام", "آمین", "تکبیر تحریمہ", "دعائے ماثورہ", "آمین"));
        questions.add(new Question("تشہد کے بعد کے کلمات ہیں", "ثناء", "دعائے ماثورہ", "درود ابراہیمی", "آمین", "درود ابراہیمی"));
        questions.add(new Question("درود ابراہیمی کے بعد کے کلمات ہیں", "دعائے ماثورہ", "سلام", "تعوذ", "تشہد", "دعائے ماثورہ"));
        return questions;
    }
}
