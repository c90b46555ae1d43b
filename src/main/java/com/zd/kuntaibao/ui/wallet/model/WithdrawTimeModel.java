/*
 * Response model that carries the withdrawal time as a string alongside the common BaseModel
 * fields. Nothing here parses its format.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * 提现可用日期
 */
public class WithdrawTimeModel extends BaseModel {

    private String withdraw_time;

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }
}
