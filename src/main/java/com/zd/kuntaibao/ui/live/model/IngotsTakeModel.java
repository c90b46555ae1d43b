/*
 * Carries one int count, 0 until set, through a plain getter and setter.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class IngotsTakeModel extends BaseModel {
    /**
     * The field has package-private access, so classes in this package can also read it without
     * the getter.
     */
    int receive_seashell;

    public int getReceive_seashell() {
        return receive_seashell;
    }

    public void setReceive_seashell(int receive_seashell) {
        this.receive_seashell = receive_seashell;
    }
}
