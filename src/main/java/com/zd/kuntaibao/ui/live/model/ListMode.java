/*
 * Holds a list of room users and a count. Entries come either from parsed data or from the
 * four-argument constructor, which fills only account_id, name, grade_icon and avatar.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Viewer, muted or blocked users of a live room. */
public class ListMode extends BaseModel {
    /**
     * Kept apart from list, so it can differ from the number of entries held.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id and account_id are separate fields, and the four-argument constructor sets only
         * account_id.
         */
        private int id;
        private int account_id;
        private String name;
        private String grade_icon;
        private String avatar;
        private String apply_state;
        private int grade_num;

        /**
         * Needed because declaring the four-argument constructor removes Java's implicit
         * no-argument one.
         */
        public ListBean() {
        }

        /**
         * Leaves id and grade_num at 0 and apply_state at null.
         */
        public ListBean(int account_id, String name, String grade_icon, String avatar) {
            this.account_id = account_id;
            this.name = name;
            this.grade_icon = grade_icon;
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public int getAccount_id() {
            return account_id;
        }

        public String getName() {
            return name;
        }

        public String getGrade_icon() {
            return grade_icon;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getApply_state() {
            return apply_state;
        }

        public int getGrade_num() {
            return grade_num;
        }
    }
}
