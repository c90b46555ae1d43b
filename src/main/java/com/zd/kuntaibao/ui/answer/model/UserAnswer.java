/*
 * A mutable record of one question's picks, kept as a set so that adding an option twice keeps one
 * copy. A separate flag is set by the caller.
 */
package com.zd.kuntaibao.ui.answer.model;

import java.util.HashSet;
import java.util.Set;

/** The options the user picked for one question. */
public class UserAnswer {
    private int questionId;
    private Set<Integer> selectedOptions = new HashSet<>();
    /**
     * Independent of selectedOptions. Clearing the options does not reset it.
     */
    private boolean answered;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the live set, so changes the caller makes alter this answer.
     */
    public Set<Integer> getSelectedOptions() {
        return selectedOptions;
    }

    public void addOption(int option) {
        selectedOptions.add(option);
    }

    public void removeOption(int option) {
        selectedOptions.remove(option);
    }

    public void clearOptions() {
        selectedOptions.clear();
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
