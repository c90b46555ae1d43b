/*
 * Pairs a status string with an IngotsInfoModel.RuleBean; both are stored as given and stay null
 * until set.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class StatisticsModel extends BaseModel {

    private String take_status;

    /**
     * getIs_remaining and setIs_remaining read and write take_status; no accessor uses the field's
     * own name, so callers must go through these two.
     */
    public String getIs_remaining() {
        return take_status;
    }

    public void setIs_remaining(String take_status) {
        this.take_status = take_status;
    }

    private IngotsInfoModel.RuleBean rule;

    public IngotsInfoModel.RuleBean getRule() {
        return rule;
    }

    public void setRule(IngotsInfoModel.RuleBean rule) {
        this.rule = rule;
    }
}
