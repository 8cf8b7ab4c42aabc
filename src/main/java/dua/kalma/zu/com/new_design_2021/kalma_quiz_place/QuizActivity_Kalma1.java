/*
 * Builds the first kalma's four questions in a fresh list on each call; AudioLessonsTest expects
 * them in this order, with the counter starting at 1/4 and a result total of 4.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

import java.util.ArrayList;

/**
 * The first kalma's quiz: QuizActivity_Kalma2's quiz with its own questions.
 */
public class QuizActivity_Kalma1 extends QuizActivity_Kalma2 {

    @Override
    protected ArrayList<Question> questionList() {
        // The right option sits at positions three, two, two and one in turn, and each answer is a
        // copy of that option's text, so editing an option's wording means editing its answer too.
        ArrayList<Question> questions = new ArrayList<>();
        questions.add(new Question("پہلا کلمہ ہے؟", "شہادت", "تمجید", "طیّب", "توحید", "طیّب"));
        questions.add(new Question("طیّب معنی ہے؟", "گواہی", "پاک", "بزرگی", "اکیلا", "پاک"));
        questions.add(new Question("پہلا کلمہ  کے شروع کے کلمات کونسے ہیں؟", "اَشْهَدُاَنْ الَّآ اِلٰهَ", "لَآ اِلٰهَ اِلَّا اللهُ", "سُبْحَانَ اللّٰهِ وَالْحَمْدُلِلّٰهِ", "اَسْتَغْفِرُاللّٰهَ رَبِیْ", "لَآ اِلٰهَ اِلَّا اللهُ"));
        questions.add(new Question("لَآ اِلٰهَ اِلَّا اللهُ کے بعد کے کلمات ہیں", "مُحَمَّدٌ رَّسُوْلُ الله", "اِلَّااللّٰهُ", "وَحْدَهٗ لَا شَرِیْكَ", "وَاَشْهَدُاَنَّ مُحَمَّدً اعَبْدُهٗ وَرَسُوْلُهٗ", "مُحَمَّدٌ رَّسُوْلُ الله"));
        return questions;
    }
}
