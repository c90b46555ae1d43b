package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The reply to the community check-out record request: one page of the orders checked out at the
 * user's community point.
 */
public class CommunityList extends BaseModel {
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
        private String order_no;
        private int amount;
        private long create_time;
        private String address;

        public String getOrder_no() {
            return order_no;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getAddress() {
            return address;
        }
    }
}
