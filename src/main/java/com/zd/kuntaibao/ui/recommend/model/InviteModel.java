/*
 * Carries one page of invited users with its page counters. Each entry holds an id, a name, a
 * phone, an invite time as a long, and a paid flag kept as a string.
 */
package com.zd.kuntaibao.ui.recommend.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of the users the current user invited. */
public class InviteModel extends BaseModel {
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
        private String user_name;
        private String user_phone;
        private long invite_time;
        private String is_paid;

        /**
         * The empty constructor leaves every field at its default, for code that fills the fields
         * itself.
         */
        public ListBean() {
        }

        /**
         * This builds an entry by hand, taking the invite time as text.
         */
        public ListBean(int id, String user_name, String user_phone, String invite_time, String is_paid) {
            this.id = id;
            this.user_name = user_name;
            this.user_phone = user_phone;
            // Long.parseLong throws NumberFormatException on null, empty or non-numeric text. For
            // example "12345" becomes 12345L, while "12a" throws.
            this.invite_time = Long.parseLong(invite_time);
            this.is_paid = is_paid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public long getInvite_time() {
            return invite_time;
        }

        public String getIs_paid() {
            return is_paid;
        }
    }
}
