/*
 * Wraps a single order_no string on top of BaseModel; it stays null until setOrder_no is called.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;

public class ShopOrdersModel extends BaseModel {

    String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

}
