/*
 * Builds the third kalma's six questions in a fresh list on each call, for the quiz it inherits.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

import java.util.ArrayList;

/**
 * The third kalma's quiz: QuizActivity_Kalma2's quiz with its own questions.
 */
public class QuizActivity_Kalma3 extends QuizActivity_Kalma2 {

    @Override
    protected ArrayList<Question> questionList() {
        ArrayList<Question> questions = new ArrayList<>();
        // The first three questions ask the kalma's name, that name's meaning and its opening
        // words; the last three each ask what follows a given phrase, so together they walk
        // through the kalma in order.
        questions.add(new Question("تیسرا کلمہ ہے؟", "شہادت", "تمجید", "طیّب", "توحید", "تمجید"));
        questions.add(new Question("تمجید معنی ہے؟", "گواہی", "پاک", "بزرگی", "اکیلا", "بزرگی"));
        questions.add(new Question("تیسرا کلمہ  کے شروع کے کلمات کونسے ہیں؟", "اَشْهَدُاَنْ الَّآ اِلٰهَ", "لَآ اِلٰهَ اِلَّا اللهُ", "سُبْحَانَ اللّٰهِ وَالْحَمْدُلِلّٰهِ", "اَسْتَغْفِرُاللّٰهَ رَبِیْ", "سُبْحَانَ اللّٰهِ وَالْحَمْدُلِلّٰهِ"));
        // The right option sits at positions three, three, three, one, one and three in turn, and
        // each answer repeats that option's text exactly, so a change to one must be made to both.
        questions.add(new Question("وَاللّٰهُ اَكْبَرْ کے بعد کے کلمات ہیں", "وَلَا حَوْلَ", "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ", "عَلَّامُ الْغُیُوْبِ", "وَلَهُ الْحَمْدُ ", "وَلَا حَوْلَ"));
        questions.add(new Question("وَلَا حَوْلَ کے بعد کے کلمات ہیں", "وَلَا قُوَّةَ", "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ", "عَلَّامُ الْغُیُوْبِ", "وَلَا حَوْلَ", "وَلَا قُوَّةَ"));
        questions.add(new Question("وَلَا قُوَّةَ کے بعد کے کلمات ہیں", "وَلَا قُوَّةَ", "وَهُوَ عَلٰی كُلِّ شَئٍ قَدِیْرٌ", "اِلَّا بِا اللّٰهِ الْعَلِیِّ الْعَظِیْمِ", "وَلَا حَوْلَ", "اِلَّا بِا اللّٰهِ الْعَلِیِّ الْعَظِیْمِ"));
        return questions;
    }
}
