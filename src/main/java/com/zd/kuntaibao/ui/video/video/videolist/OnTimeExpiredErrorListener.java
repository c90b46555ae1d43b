/*
 * Callback that receives a video id and a quality number for a time-expired error.
 */
package com.zd.kuntaibao.ui.video.video.videolist;

public interface OnTimeExpiredErrorListener {
    void onTimeExpiredError(String vid,int quality);
}
