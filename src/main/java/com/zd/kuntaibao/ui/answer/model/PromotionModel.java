/*
 * A Gson model of the quiz paper. PromotionActivity checks that questions is non-empty and then
 * passes the whole model on as JSON.
 */
package com.zd.kuntaibao.ui.answer.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** The quiz paper: its passing score and its questions with options A to D. */
public class PromotionModel extends BaseModel {
    private int paperPassingScore;
    /**
     * Null or empty when the server sends no questions. PromotionActivity checks for both.
     */
    private List<QuestionsBean> questions;

    public int getPaperPassingScore() {
        return paperPassingScore;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private String title;
        private int score;
        /**
         * A list, so one question can carry more than one entry.
         */
        private List<String> answer;
        private OptionsBean options;

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public OptionsBean getOptions() {
            return options;
        }
    }

    public static class OptionsBean {
        /**
         * The fields are named after the option letters themselves. A question can therefore carry
         * at most these four options, and a fifth would need a new field.
         */
        private String A;
        private String B;
        private String C;
        private String D;

        public String getA() {
            return A;
        }

        public String getB() {
            return B;
        }

        public String getC() {
            return C;
        }

        public String getD() {
            return D;
        }
    }
}
