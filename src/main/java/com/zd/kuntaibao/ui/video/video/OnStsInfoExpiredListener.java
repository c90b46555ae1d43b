package com.zd.kuntaibao.ui.video.video;

/**
 * sts过期的回调
 */
public interface OnStsInfoExpiredListener {
    /**
     * sts过期，需要重新请求去刷新
     */
    void onTimeExpired();
}
