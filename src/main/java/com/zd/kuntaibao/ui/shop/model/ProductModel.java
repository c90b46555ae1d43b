/*
 * Carries one product record: its name, several price figures, banner images, a video, a
 * description, a list of SKUs and a list of key-value parameters. Each SKU has its own price,
 * integral and cover. Every field is private, has a getter and is assigned nowhere in this class,
 * so values arrive from outside it. Unset numbers read as 0, and unset strings and lists read as
 * null.
 */
package com.zd.kuntaibao.ui.shop.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * One mall product in detail, with its SKUs and parameters.
 */
public class ProductModel extends BaseModel {
    /**
     * Despite its name, this is a single ListBean rather than a list, and it is null when absent.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int product_id;
        private String product_name;
        private String sku_genre;
        /**
         * Each SKU carries its own price and integral beside the product-level ones, and nothing
         * here keeps the two in step.
         */
        private List<SkusBean> skus;
        private int integral;
        private int product_price;
        private int ingots;
        private int shipping_fee;
        private int limited_count;
        /**
         * Can be null or empty, and nothing here guarantees at least one entry.
         */
        private List<String> banners;
        private String product_video;
        private String cover;
        private String product_info;
        /**
         * Kept apart from product_price, and nothing in this class relates the two values.
         */
        private int line_price;
        private List<ProductParamsBean> product_params;

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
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

        public int getIngots() {
            return ingots;
        }

        public int getShipping_fee() {
            return shipping_fee;
        }

        public int getLimited_count() {
            return limited_count;
        }

        public List<String> getBanners() {
            return banners;
        }

        public String getProduct_video() {
            return product_video;
        }

        public String getCover() {
            return cover;
        }

        public String getProduct_info() {
            return product_info;
        }

        public int getLine_price() {
            return line_price;
        }

        public List<ProductParamsBean> getProduct_params() {
            return product_params;
        }

        /**
         * One entry of skus. It is matched only by id; the class does not check that ids are
         * unique.
         */
        public static class SkusBean {
            private int id;
            private String sku;
            private int price;
            private int integral;
            private String cover;

            public int getId() {
                return id;
            }

            public String getSku() {
                return sku;
            }

            public int getPrice() {
                return price;
            }

            public int getIntegral() {
                return integral;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * A plain key and value pair, kept in the order the source list supplies.
         */
        public static class ProductParamsBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
