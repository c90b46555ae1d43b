/*
 * Carries one boolean flag, false until set, exposed through isIs_black and setIs_black.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class isBlackModel extends BaseModel {
    private boolean is_black;

    public boolean isIs_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }
}
