/*
 * Holds seven int counters and one String, live_time, for a live session. Each value is stored and
 * returned unchanged through its getter and setter, with no computation or validation.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class LiveStatModel extends BaseModel {

    /**
     * The int counters start at 0, so a statistic that was never set reads as zero rather than as
     * missing.
     */
    private int like_count;
    private int new_fans_count;
    private int live_hots;
    private int total_watch;
    private int gifts;
    private int live_ingots;
    private int gift_person;//送礼人数
    /**
     * Kept as a String with no parsing here, so its format is whatever the setter received. Unlike
     * the counters, it is null until set.
     */
    private String live_time;

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public int getLive_hots() {
        return live_hots;
    }

    public void setLive_hots(int live_hots) {
        this.live_hots = live_hots;
    }

    public int getTotal_watch() {
        return total_watch;
    }

    public void setTotal_watch(int total_watch) {
        this.total_watch = total_watch;
    }

    public int getGifts() {
        return gifts;
    }

    public void setGifts(int gifts) {
        this.gifts = gifts;
    }

    public int getLive_ingots() {
        return live_ingots;
    }

    public void setLive_ingots(int live_ingots) {
        this.live_ingots = live_ingots;
    }

    public int getGift_person() {
        return gift_person;
    }

    public void setGift_person(int gift_person) {
        this.gift_person = gift_person;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getNew_fans_count() {
        return new_fans_count;
    }

    public void setNew_fans_count(int new_fans_count) {
        this.new_fans_count = new_fans_count;
    }
}
