/*
 * Kinds of video source: plain-URL or STS on-demand, live, and error-not-shown.
 */
package com.zd.kuntaibao.ui.video.video.videolist;

public enum VideoSourceType {
    /**
     * 点播-普通URL地址
     */
    TYPE_URL,
    /**
     * 点播-STS地址
     */
    TYPE_STS,
    /**
     *  直播
     */
    TYPE_LIVE,
    /**
     * 点播-错误不展示
     */
    TYPE_ERROR_NOT_SHOW
}
