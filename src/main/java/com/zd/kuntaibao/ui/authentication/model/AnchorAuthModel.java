package com.zd.kuntaibao.ui.authentication.model;

import com.zd.kuntaibao.base.BaseModel;

/** The user's anchor verification state (UN_AUTH, SUBMIT, SUCCESS, FAIL) and rejection remark. */
public class AnchorAuthModel extends BaseModel {
    private String state;
    private String remark;

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }
}
