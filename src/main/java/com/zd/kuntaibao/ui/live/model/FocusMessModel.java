package com.zd.kuntaibao.ui.live.model;

/** MQTT payload of a Like or Focus event. */
public class FocusMessModel {
    private String account_name;
    private int account_id;

    public String getAccount_name() {
        return account_name;
    }

    public int getAccount_id() {
        return account_id;
    }
}
