/*
 * Holds one quiz question as six strings fixed at construction and exposes them through getters;
 * because the right option is recognised by its text, the answer string must repeat one option
 * exactly, down to spacing.
 */
package dua.kalma.zu.com.new_design_2021.kalma_quiz_place;

/**
 * One quiz question with its four options; the answer is the text of the right option.
 */
public class Question {

    /**
     * All final, so a built Question never changes.
     */
    private final String question, option1, option2, option3, option4, answer;

    public Question(String question, String option1, String option2, String option3, String option4, String answer) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }
}
