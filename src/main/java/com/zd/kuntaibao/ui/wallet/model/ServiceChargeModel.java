/*
 * The agent's total service charge, the paging numbers and one page of order records; getters
 * only.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The agent's total service charge and one page of its records.
 */
public class ServiceChargeModel extends BaseModel {
    /**
     * Sent with every page, so a caller can show the total from whichever page arrives.
     */
    private int total_service_charge;
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getTotal_service_charge() {
        return total_service_charge;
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
        private String order_no;
        private int amount;
        private long create_time;
        /**
         * The place is held in order_address here, unlike address in CommunityList's records, so
         * the two row types can't share one getter.
         */
        private String order_address;

        public String getOrder_no() {
            return order_no;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getOrder_address() {
            return order_address;
        }
    }
}
