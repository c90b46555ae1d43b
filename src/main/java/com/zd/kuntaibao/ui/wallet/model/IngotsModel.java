package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/** Reply of the video reward: the ingots granted. */
public class IngotsModel extends BaseModel {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
