/*
 * Holds one RuleBean under a rule field, with plain getters and setters. RuleBean carries an int
 * id, an int time_interval and an activation string. StatisticsModel reuses the same RuleBean
 * type.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class IngotsInfoModel extends BaseModel {

    private RuleBean rule;

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    /**
     * Declared static so a RuleBean can exist without an enclosing IngotsInfoModel, which is what
     * lets StatisticsModel hold one directly.
     */
    public static class RuleBean {

        private int id;
        private int time_interval;
        private String activation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(int time_interval) {
            this.time_interval = time_interval;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }
    }
}
