package com.zd.kuntaibao.ui.answer.model;

/** One choice of a quiz question: its index, its text and whether it is the right one. */
public class Option {
    private int id;
    private String content;
    private boolean correct;

    public Option(int id, String content, boolean correct) {
        this.id = id;
        this.content = content;
        this.correct = correct;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isCorrect() {
        return correct;
    }
}
