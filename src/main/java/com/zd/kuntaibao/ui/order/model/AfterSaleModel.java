/*
 * Carries one page of after-sales requests with its page counters. Each entry holds the order
 * number, the product name, the quantity, the amounts paid, the after-sale state as a string and
 * the shipping fee.
 */
package com.zd.kuntaibao.ui.order.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of the user's after-sales requests.
 */
public class AfterSaleModel extends BaseModel {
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
        private String product_name;
        private int quantity;
        /**
         * amount, integral, ingots and shipping_fee are separate int fields. A caller shows or
         * adds each one itself, since this class computes no total.
         */
        private int amount;
        private int integral;
        private int ingots;
        private String after_sale_state;
        private int shipping_fee;

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getAmount() {
            return amount;
        }

        public int getIntegral() {
            return integral;
        }

        public int getIngots() {
            return ingots;
        }

        public String getAfter_sale_state() {
            return after_sale_state;
        }

        public int getShipping_fee() {
            return shipping_fee;
        }
    }
}
