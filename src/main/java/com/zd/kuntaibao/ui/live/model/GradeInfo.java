/*
 * Holds a level number and icon, and also zuoqi, bg, name and avatar, which have setters.
 * grade_num and grade_icon have no setters, so only the parsed data sets them. The same type is
 * used inside GiftBean, BulletChatModel, LiveUserModel and MqttReciveModel.
 */
package com.zd.kuntaibao.ui.live.model;

/** A viewer's level; zuoqi, bg, name and avatar are filled in locally for the entrance banner. */
public class GradeInfo {
    private int grade_num;
    private String grade_icon;
    /**
     * zuoqi and bg are ints that stay 0 until setZuoqi or setBg is called.
     */
    private int zuoqi;
    private int bg;
    private String name;
    private String avatar;

    public int getGrade_num() {
        return grade_num;
    }

    public String getGrade_icon() {
        return grade_icon;
    }

    public int getZuoqi() {
        return zuoqi;
    }

    public void setZuoqi(int zuoqi) {
        this.zuoqi = zuoqi;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
