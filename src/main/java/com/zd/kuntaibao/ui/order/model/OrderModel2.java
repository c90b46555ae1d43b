/*
 * Carries one page of distribution orders with its page counters. It uses different field names
 * from OrderModel: commodity_name, price, order_status and freight_charges.
 */
package com.zd.kuntaibao.ui.order.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of the user's distribution (merchant) orders.
 */
public class OrderModel2 extends BaseModel {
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
        private String commodity_name;
        private int quantity;
        /**
         * This is the per-order price as an int. It is kept apart from freight_charges and
         * quantity, so any total is worked out by the caller.
         */
        private int price;
        private String order_status;
        /**
         * This is a primitive int, so an order with no freight set reads as 0.
         */
        private int freight_charges;

        public String getOrder_no() {
            return order_no;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getPrice() {
            return price;
        }

        public String getOrder_status() {
            return order_status;
        }

        public int getFreight_charges() {
            return freight_charges;
        }
    }
}
