/*
 * Holds the current user's invite code as a single string.
 */
package com.zd.kuntaibao.ui.recommend.model;

import com.zd.kuntaibao.base.BaseModel;

/** The current user's invite code. */
public class RecommendModel extends BaseModel {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
