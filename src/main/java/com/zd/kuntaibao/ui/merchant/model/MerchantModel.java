/*
 * Carries one page of merchant shops with its page counters. Each shop has an id, a name, a phone,
 * an address, a cover image string and a count of goods, all behind getters.
 */
package com.zd.kuntaibao.ui.merchant.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of merchant shops.
 */
public class MerchantModel extends BaseModel {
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
        private int id;
        private String shop_name;
        private String shop_phone;
        /**
         * This is a primitive int, so a shop with no goods, or with no value set, reads as 0.
         */
        private int commodity_count;
        private String shop_address;
        private String cover;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public int getCommodity_count() {
            return commodity_count;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getCover() {
            return cover;
        }
    }
}
