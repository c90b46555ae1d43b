/*
 * Response model that adds a long integral count to the common BaseModel fields, with a plain
 * getter and setter.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

public class IntegralModel extends BaseModel {

    private long integral;

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

}
