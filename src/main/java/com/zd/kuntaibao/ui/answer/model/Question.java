/*
 * A mutable model for the answer screen. The id, type, text, score and options are fixed at
 * construction, and the correct answer and explanation are set afterwards through setters.
 */
package com.zd.kuntaibao.ui.answer.model;

import java.util.List;

/** One quiz question as shown on the answer screen. */
public class Question {
    private int id;
    private String type;
    private String question;
    private int score;
    private List<Option> options;
    /**
     * Stays 0 until setCorrectAnswer is called. It holds a single int, not a set of options.
     */
    private int correctAnswer;
    /**
     * Null until setExplanation is called.
     */
    private String explanation;

    public Question(int id, String type, String question, int score, List<Option> options) {
        this.id = id;
        this.type = type;
        this.question = question;
        this.score = score;
        this.options = options;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public int getScore() {
        return score;
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }
}
