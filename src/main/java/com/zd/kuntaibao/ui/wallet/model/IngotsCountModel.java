package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The user's ingot totals: all ingots and those redeemed.
 */
public class IngotsCountModel extends BaseModel {
    private int total_amount;
    private int redeem_amount;

    public int getTotal_amount() {
        return total_amount;
    }

    public int getRedeem_amount() {
        return redeem_amount;
    }
}
