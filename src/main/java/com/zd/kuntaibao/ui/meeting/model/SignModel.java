/*
 * Model extending BaseModel that adds one QueryString text field with a getter and a setter.
 */
package com.zd.kuntaibao.ui.meeting.model;

import com.zd.kuntaibao.base.BaseModel;

public class SignModel extends BaseModel {

    private String QueryString;

    public String getQueryString() {
        return QueryString;
    }

    public void setQueryString(String QueryString) {
        this.QueryString = QueryString;
    }
}
