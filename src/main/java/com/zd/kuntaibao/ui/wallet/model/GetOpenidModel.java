package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/** Reply of the WeChat code exchange: the user's open id. */
public class GetOpenidModel extends BaseModel {
    private String open_id;

    public String getOpen_id() {
        return open_id;
    }
}
