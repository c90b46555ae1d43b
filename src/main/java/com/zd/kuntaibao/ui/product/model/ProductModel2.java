/*
 * Carries one page of the provider commodity library with its page counters. Each item has an id,
 * a name, a cover and both ends of its retail price range.
 */
package com.zd.kuntaibao.ui.product.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of the provider commodity library.
 */
public class ProductModel2 extends BaseModel {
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
        private String name;
        /**
         * The minimum and maximum come from the reply as ints and are not worked out here. When
         * the two are equal, a caller may show a single price.
         */
        private int min_retail_price;
        private int max_retail_price;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMin_retail_price() {
            return min_retail_price;
        }

        public int getMax_retail_price() {
            return max_retail_price;
        }

        public String getCover() {
            return cover;
        }
    }
}
