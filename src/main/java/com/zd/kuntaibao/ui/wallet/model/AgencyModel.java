package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The user's agency level, if the user is an agent.
 */
public class AgencyModel extends BaseModel {
    private String agency;

    public String getAgency() {
        return agency;
    }
}
