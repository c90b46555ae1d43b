/*
 * Holds one message frame whose payload is a list, so a single frame can carry several chat
 * messages. Each entry gives the sender's name and id, an is_anchor flag, the text and the
 * sender's level.
 */
package com.zd.kuntaibao.ui.live.model;

import java.util.List;

/** MQTT Message frame: its payload lists chat messages. */
public class MqttReciveModel {
    /**
     * Null if the frame carries no payload, so readers should check it before iterating.
     */
    private List<PayloadBean> payload;

    public List<PayloadBean> getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private String account_name;
        private int account_id;
        /**
         * Marks whether this sender is the anchor, separate from grade_info.
         */
        private boolean is_anchor;
        private String message;
        private GradeInfo grade_info;

        public String getAccount_name() {
            return account_name;
        }

        public int getAccount_id() {
            return account_id;
        }

        public boolean isIs_anchor() {
            return is_anchor;
        }

        public String getMessage() {
            return message;
        }

        public GradeInfo getGrade_info() {
            return grade_info;
        }
    }
}
