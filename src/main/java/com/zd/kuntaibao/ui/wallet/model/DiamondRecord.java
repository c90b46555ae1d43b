/*
 * The balance in total_amount, the paging numbers and one page of records in list, each with
 * getters only; DiamondWalletActivity stops load-more once current_page reaches total_pages.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The reply to the diamond record request: the diamond balance and one page of its records.
 */
public class DiamondRecord extends BaseModel {
    private int total_amount;
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getTotal_amount() {
        return total_amount;
    }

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
        private int amount;
        /**
         * A long timestamp that DiamondWalletActivity hands to TimeUtil.stampToDate for display.
         */
        private long create_time;
        private String remark;

        public int getAmount() {
            return amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
