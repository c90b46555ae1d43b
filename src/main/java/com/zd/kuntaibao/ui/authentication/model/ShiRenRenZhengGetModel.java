/*
 * Holds one certify_id string on top of BaseModel's fields, through a plain getter and setter.
 */
package com.zd.kuntaibao.ui.authentication.model;

import com.zd.kuntaibao.base.BaseModel;

public class ShiRenRenZhengGetModel extends BaseModel {
    private String certify_id;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }
}
