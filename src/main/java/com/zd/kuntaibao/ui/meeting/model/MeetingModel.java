/*
 * Carries one page of meetings along with its page counters. Each entry has an id, a name, a start
 * and end time as long values, a review state string, and two flags for the user's part in that
 * meeting. Getters only.
 */
package com.zd.kuntaibao.ui.meeting.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of the meetings of a user, with the user's role in each. */
public class MeetingModel extends BaseModel {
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
        private String name;
        /**
         * The start and end times are primitive longs, so a missing value reads as 0 rather than
         * null.
         */
        private long start_time;
        private long end_time;
        private String meeting_review_state;
        /**
         * For a boolean field named is_x, the getter is named isIs_x. Callers must use that
         * doubled name.
         */
        private boolean is_meeting_promoter;
        private boolean is_support;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getMeeting_review_state() {
            return meeting_review_state;
        }

        public boolean isIs_meeting_promoter() {
            return is_meeting_promoter;
        }

        public boolean isIs_support() {
            return is_support;
        }
    }
}
