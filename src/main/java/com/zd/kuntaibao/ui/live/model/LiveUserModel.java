/*
 * Holds a user's live profile in parts: the account in UserBean, a reviewed name and avatar in
 * ReviewBean, a level in GradeInfo, fan and follow counts, an mm_id string, and whether the viewer
 * follows them. Only grade_info has a setter, so a caller can swap the level without reparsing
 * while every other field stays as parsed.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

/** A user's live profile: account, reviewed host info, level and follow counts. */
public class LiveUserModel extends BaseModel {
    private UserBean user;
    /**
     * A separate name and avatar from those in user, so the two pairs can differ.
     */
    private ReviewBean review;
    /**
     * The only field with a setter, so the level can be replaced after parsing.
     */
    private GradeInfo grade_info;
    private int fans_count;
    private int focus_count;
    /**
     * A string, and kept apart from the numeric id in user.
     */
    private String mm_id;
    /**
     * Has no setter, so a follow action does not change it here.
     */
    private boolean is_focus;

    public UserBean getUser() {
        return user;
    }

    public ReviewBean getReview() {
        return review;
    }

    public GradeInfo getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(GradeInfo grade_info) {
        this.grade_info = grade_info;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public String getMm_id() {
        return mm_id;
    }

    public boolean isIs_focus() {
        return is_focus;
    }

    public static class UserBean {
        private int id;
        private String name;
        private String avatar;
        private String occupation;
        private String sex;
        /**
         * Kept as a raw string and never parsed into a date in this class.
         */
        private String birth_data;
        private String province;
        private String city;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth_data() {
            return birth_data;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * Holds only a name and an avatar, separate from those in UserBean.
     */
    public static class ReviewBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
