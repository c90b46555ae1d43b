package com.zd.kuntaibao.util.mqtt.model;

/** MQTT JoinRoom payload: the viewer who entered the room. */
public class JoinRoom {
    private int account_id;
    private String name;
    private String avatar;

    public int getAccount_id() {
        return account_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
