/*
 * Carries one is_vip flag on a BaseModel; it is false until setIs_vip changes it.
 */
package com.zd.kuntaibao.ui.my.model;

import com.zd.kuntaibao.base.BaseModel;

public class IsVipModel extends BaseModel {
    private boolean is_vip;

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }
}
