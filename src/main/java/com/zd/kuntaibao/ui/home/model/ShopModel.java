/*
 * Holds one page of mall products along with current_page and total_pages. Each product carries
 * its name, three info strings, an SKU type string, its price fields and a list of SKUs, each SKU
 * with its own price and integral. No field here has a setter, so the data can only be read after
 * parsing.
 */
package com.zd.kuntaibao.ui.home.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One page of mall products, each with its SKUs.
 */
public class ShopModel extends BaseModel {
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
        private int product_id;
        private String product_name;
        private String product_info1;
        private String product_info2;
        private String product_info3;
        /**
         * A plain string; nothing in this class checks it against the entries in skus.
         */
        private String sku_genre;
        /**
         * Each SKU carries its own price and integral, apart from the product-level product_price
         * and integral.
         */
        private List<SkusBean> skus;
        /**
         * integral, product_price, line_price and ingots are ints, so this model can hold no
         * fractional amounts.
         */
        private int integral;
        private int product_price;
        private int line_price;
        private int ingots;
        /**
         * Cover image reference kept as a plain string.
         */
        private String cover;

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_info1() {
            return product_info1;
        }

        public String getProduct_info2() {
            return product_info2;
        }

        public String getProduct_info3() {
            return product_info3;
        }

        public String getSku_genre() {
            return sku_genre;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public int getIntegral() {
            return integral;
        }

        public int getProduct_price() {
            return product_price;
        }

        public int getLine_price() {
            return line_price;
        }

        public int getIngots() {
            return ingots;
        }

        public String getCover() {
            return cover;
        }

        /**
         * One purchasable variant of a product, priced with int fields like the product itself.
         */
        public static class SkusBean {
            private int price;
            private int integral;

            public int getPrice() {
                return price;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
