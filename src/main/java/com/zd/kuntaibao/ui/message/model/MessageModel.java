/*
 * Carries one page of system messages with its page counters. Each message has an id, a title, a
 * publish time and a content string, all behind getters.
 */
package com.zd.kuntaibao.ui.message.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of system messages. */
public class MessageModel extends BaseModel {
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
        private int id;
        private String title;
        /**
         * This is a primitive long, so a message without a time reads as 0 rather than null.
         */
        private long publish_time;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public String getContent() {
            return content;
        }
    }
}
