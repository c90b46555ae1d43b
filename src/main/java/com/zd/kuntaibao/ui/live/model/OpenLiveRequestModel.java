package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

/** Reply of opening a live room: the push URL and the new live id. */
public class OpenLiveRequestModel extends BaseModel {
    private String push_address;
    private int live_id;

    public String getPush_address() {
        return push_address;
    }

    public int getLive_id() {
        return live_id;
    }
}
