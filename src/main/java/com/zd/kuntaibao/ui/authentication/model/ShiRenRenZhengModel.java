/*
 * Response model whose only own field is a nested FinancialRealNameAuthBean stored under
 * financial_real_name_auth, next to whatever BaseModel already carries. The nested bean is a flat
 * record of identifiers and status values. Its field names use snake_case and are mirrored exactly
 * by the accessor names, so any code that maps keys to fields or accessors must use the same
 * spelling.
 */
package com.zd.kuntaibao.ui.authentication.model;

import com.zd.kuntaibao.base.BaseModel;

public class ShiRenRenZhengModel extends BaseModel {
    /**
     * Stays null until set, so readers must check it before reading the nested bean.
     */
    private FinancialRealNameAuthBean financial_real_name_auth;

    public FinancialRealNameAuthBean getFinancial_real_name_auth() {
        return financial_real_name_auth;
    }

    public void setFinancial_real_name_auth(FinancialRealNameAuthBean financial_real_name_auth) {
        this.financial_real_name_auth = financial_real_name_auth;
    }

    /**
     * Static, so it can be created without an outer ShiRenRenZhengModel instance. Its int fields
     * default to 0 and its String fields to null when they are never set.
     */
    public static class FinancialRealNameAuthBean {
        private int id;
        private int account_id;
        /**
         * auth_status is a String while verify_status is an int, so each status must be compared
         * with its own type.
         */
        private String auth_status;
        private int auth_count;
        /**
         * Carries the same name as the single field in ShiRenRenZhengGetModel.
         */
        private String certify_id;
        private int scene_id;
        private String request_id;
        private int verify_status;
        private String verify_messages;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public String getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }

        public int getAuth_count() {
            return auth_count;
        }

        public void setAuth_count(int auth_count) {
            this.auth_count = auth_count;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public int getScene_id() {
            return scene_id;
        }

        public void setScene_id(int scene_id) {
            this.scene_id = scene_id;
        }

        public String getCertify_id() {
            return certify_id;
        }

        public void setCertify_id(String certify_id) {
            this.certify_id = certify_id;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public String getVerify_messages() {
            return verify_messages;
        }

        public void setVerify_messages(String verify_messages) {
            this.verify_messages = verify_messages;
        }
    }
}
