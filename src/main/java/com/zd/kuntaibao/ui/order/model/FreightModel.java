package com.zd.kuntaibao.ui.order.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * Response model that carries an integer freight cost on top of BaseModel's shared response
 * fields.
 */
public class FreightModel extends BaseModel {

    private int freight_cost;

    public int getFreight_cost() {
        return freight_cost;
    }

    public void setFreight_cost(int freight_cost) {
        this.freight_cost = freight_cost;
    }
}
