/*
 * Carries the result of an upload request: a video upload URL, a cover upload URL and an int
 * pre_upload_id, each with a plain getter and setter and no validation.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;

public class SaveVideoModel extends BaseModel {

    private String video_upload_url;
    private String cover_upload_url;
    /**
     * Defaults to 0 when never set, so a zero here cannot be told apart from a missing id.
     */
    private int pre_upload_id;

    public String getVideo_upload_url() {
        return video_upload_url;
    }

    public void setVideo_upload_url(String video_upload_url) {
        this.video_upload_url = video_upload_url;
    }

    public String getCover_upload_url() {
        return cover_upload_url;
    }

    public void setCover_upload_url(String cover_upload_url) {
        this.cover_upload_url = cover_upload_url;
    }

    public int getPre_upload_id() {
        return pre_upload_id;
    }

    public void setPre_upload_id(int pre_upload_id) {
        this.pre_upload_id = pre_upload_id;
    }
}
