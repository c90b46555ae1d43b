/*
 * Carries one page of activities with its page counters. Each entry has a topic, an address, start
 * and end times, a sponsor, contact information and a WeChat code string, all behind getters.
 */
package com.zd.kuntaibao.ui.photo.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of activities (events). */
public class ActivityModel extends BaseModel {
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String topic;
        private String address;
        /**
         * These times are boxed Longs, so they may be null. Unboxing one without a check throws
         * NullPointerException.
         */
        private Long start_time;
        private Long end_time;
        private String sponsor;
        private String contact_information;
        private String we_chat_code;

        public String getTopic() {
            return topic;
        }

        public String getAddress() {
            return address;
        }

        public Long getStart_time() {
            return start_time;
        }

        public Long getEnd_time() {
            return end_time;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getContact_information() {
            return contact_information;
        }

        public String getWe_chat_code() {
            return we_chat_code;
        }
    }
}
