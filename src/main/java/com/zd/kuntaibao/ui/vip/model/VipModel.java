/*
 * The user's VIP volunteer card in one reply object; fields have getters only, so each keeps what
 * the instance was built with, or null and 0 by default.
 */
package com.zd.kuntaibao.ui.vip.model;

import com.zd.kuntaibao.base.BaseModel;

/** The user's VIP volunteer card; list is a single object. */
public class VipModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private int age;
        private String city;
        /**
         * An int, so only whole hours fit; 0 when it was never set.
         */
        private int volunteer_hours;
        private String skills;
        private String honor;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public int getVolunteer_hours() {
            return volunteer_hours;
        }

        public String getSkills() {
            return skills;
        }

        public String getHonor() {
            return honor;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
