/*
 * Holds the login reply: a token string, a role string and a nested user with an id and a phone
 * number, all exposed through getters only.
 */
package com.zd.kuntaibao.ui.login.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The login answer: the session token, the user's role and the account.
 */
public class LoginModel extends BaseModel {
    private String token;
    private String role;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * This is the account part of the reply. A null user makes any getUser().getId() call throw
     * NullPointerException.
     */
    public static class UserBean {
        private int id;
        private String phone;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
