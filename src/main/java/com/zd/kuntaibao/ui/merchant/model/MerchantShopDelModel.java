/*
 * Describes one merchant-shop item in full: its name, cover, banners and description, a list of
 * SKUs each with a price, code, cover and one spec pair, a freight template with a free flag and a
 * default base fee, and a parameter list. The parameter list reuses ProductModel's parameter type,
 * so both screens share one shape. Getters only.
 */
package com.zd.kuntaibao.ui.merchant.model;

import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.shop.model.ProductModel;

import java.util.List;

/**
 * One merchant-shop item in detail, with its SKUs, freight rule and parameters.
 */
public class MerchantShopDelModel extends BaseModel {
    /**
     * Here list is a single object, not a List, so a caller reads getList().getSkus() directly
     * with no index.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String cover;
        private List<SkusBean> skus;
        private FreightTemplateBean freight_template;
        private List<String> banners;
        private String description;
        /**
         * This reuses ProductModel.ListBean.ProductParamsBean. Any change to that nested class
         * changes this model too.
         */
        private List<ProductModel.ListBean.ProductParamsBean> parameters;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public FreightTemplateBean getFreight_template() {
            return freight_template;
        }

        public List<String> getBanners() {
            return banners;
        }

        public String getDescription() {
            return description;
        }

        public List<ProductModel.ListBean.ProductParamsBean> getParameters() {
            return parameters;
        }

        public static class SkusBean {
            private int actual_price;
            private String sku_code;
            private String cover;
            private SpecBean spec;

            /**
             * The getter keeps a lowercase a, so it is getactual_price and not getActual_price.
             * Callers have to use this exact name.
             */
            public int getactual_price() {
                return actual_price;
            }

            public String getSku_code() {
                return sku_code;
            }

            public String getCover() {
                return cover;
            }

            public SpecBean getSpec() {
                return spec;
            }

            /**
             * Each SKU carries a single key/value pair, so a SKU has one spec entry in this model.
             */
            public static class SpecBean {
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

        public static class FreightTemplateBean {
            /**
             * When is_free is true, a caller can skip default_rule. When it is false, base_fee
             * from default_rule is the fee to read.
             */
            private boolean is_free;
            private DefaultRuleBean default_rule;

            public boolean isIs_free() {
                return is_free;
            }

            public DefaultRuleBean getDefault_rule() {
                return default_rule;
            }

            public static class DefaultRuleBean {
                /**
                 * This is a primitive int, so a rule with no fee set reads as 0, the same as free.
                 */
                private int base_fee;

                public int getBase_fee() {
                    return base_fee;
                }
            }
        }
    }
}
