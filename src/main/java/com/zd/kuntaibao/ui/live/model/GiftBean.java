/*
 * Holds one gift event: its sender, gift name, group, a special flag, a resource string, an
 * animation duration and the sender's level. Only live_id and group have setters, so a caller can
 * change those two after parsing while every other field stays as parsed.
 */
package com.zd.kuntaibao.ui.live.model;

/** A gift sent in a live room, from an MQTT Gift payload or a local broadcast. */
public class GiftBean {
    private int live_id;
    private String account_name;
    private int account_id;
    private String gift_name;
    /**
     * One of the two fields with a setter, so a caller can change it after parsing.
     */
    private int group;
    private boolean special;
    private String resource;
    /**
     * A double, so fractional durations are kept.
     */
    private double gif_duration;
    /**
     * Null if the source carries no level, so readers should check it before use.
     */
    private GradeInfo grade_info;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public boolean isSpecial() {
        return special;
    }

    public String getResource() {
        return resource;
    }

    public double getGif_duration() {
        return gif_duration;
    }

    public GradeInfo getGrade_info() {
        return grade_info;
    }
}
