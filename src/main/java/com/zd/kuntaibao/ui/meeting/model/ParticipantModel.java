/*
 * Carries one page of a meeting's participants. It also has count, a total that can be larger than
 * the size of this page's list. Each entry holds user details, the sign-in and sign-out times, the
 * id of the support user it belongs to, and an invite code.
 */
package com.zd.kuntaibao.ui.meeting.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of a meeting's participants, with the total count. */
public class ParticipantModel extends BaseModel {
    /**
     * count is kept apart from list. With 45 participants and pages of 20, page 3 holds 5 entries
     * while count still says 45.
     */
    private int count;
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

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
        private int user_id;
        private String user_name;
        private String user_phone;
        /**
         * Unlike the int fields, these times are boxed Longs, so they can be null when no time is
         * set. Unboxing one to long without a null check throws NullPointerException.
         */
        private Long sign_in_time;
        private Long sign_out_time;
        private int belong_support_user_id;
        private String invite_code;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public Long getSign_in_time() {
            return sign_in_time;
        }

        public Long getSign_out_time() {
            return sign_out_time;
        }

        public int getBelong_support_user_id() {
            return belong_support_user_id;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }
}
