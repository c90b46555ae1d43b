/*
 * Lists the steps of one shipment. Each step pairs a time string with a context text, in whatever
 * order the list holds them.
 */
package com.zd.kuntaibao.ui.logistics.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The tracking steps of one order's shipment.
 */
public class LogisticsModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
