/*
 * One page of ingot records with current_page and total_pages, which a caller compares to tell
 * whether more pages remain; fields have getters only.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of the user's ingot records.
 */
public class IngotsListModel extends BaseModel {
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
        private int amount;
        private long create_time;
        /**
         * Free text for the record; null when it was never set.
         */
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
