package com.zd.kuntaibao.ui.order.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The number of a newly created distribution order.
 */
public class CreateModel extends BaseModel {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
