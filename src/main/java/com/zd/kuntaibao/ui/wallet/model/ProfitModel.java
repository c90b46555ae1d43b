/*
 * One page of a shop's profit records, with current_page and total_pages for paging; getters only.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of a shop's profit records.
 */
public class ProfitModel extends BaseModel {
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Records here use price and time where the other record models use amount and
         * create_time; time is a long.
         */
        private int price;
        private long time;
        private String remark;

        public int getPrice() {
            return price;
        }

        public long getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
