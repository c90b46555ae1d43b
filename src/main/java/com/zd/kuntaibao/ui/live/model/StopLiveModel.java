package com.zd.kuntaibao.ui.live.model;

/** MQTT StopLive payload: the ban reason and its start and end in epoch seconds. */
public class StopLiveModel {
    private String reasons;
    private long band_time;
    private long band_expire_time;

    public String getReasons() {
        return reasons;
    }

    public long getBand_time() {
        return band_time;
    }

    public long getBand_expire_time() {
        return band_expire_time;
    }
}
