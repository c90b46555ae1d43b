/*
 * Holds two invite counters, invite_count and success_count, on a BaseModel with plain getters and
 * setters; both stay 0 until set.
 */
package com.zd.kuntaibao.ui.my.model;

import com.zd.kuntaibao.base.BaseModel;

public class InvitesModel extends BaseModel {
    private int invite_count;
    private int success_count;

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }
}
