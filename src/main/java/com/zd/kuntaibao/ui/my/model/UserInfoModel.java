/*
 * Holds one user account, reached through list, with a phone, a name and a role.
 */
package com.zd.kuntaibao.ui.my.model;

import com.zd.kuntaibao.base.BaseModel;

/** The mall account of a user; list is a single object. */
public class UserInfoModel extends BaseModel {
    /**
     * list is a single object here, so getList().getName() reads the name without indexing.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String phone;
        private String name;
        private String role;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }
    }
}
