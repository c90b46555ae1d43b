/*
 * Three quality choices, each holding a fixed string that getValue returns.
 */
package com.zd.kuntaibao.ui.video.video.videolist;

public enum VideoQuality {
    DEFAULT("OD"),
    DOWNLOAD("LD"),
    PLAY("video");

    private String mValue;

    VideoQuality(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
