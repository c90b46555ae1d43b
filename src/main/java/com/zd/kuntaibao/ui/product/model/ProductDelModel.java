/*
 * Describes one item of the provider commodity library: its name, parameters, banners and
 * description, plus a list of SKUs that carry only a retail price each.
 */
package com.zd.kuntaibao.ui.product.model;

import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.shop.model.ProductModel;

import java.util.List;

/**
 * One item of the provider commodity library in detail.
 */
public class ProductDelModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /**
         * This shares ProductModel's parameter type, the same one MerchantShopDelModel uses.
         */
        private List<ProductModel.ListBean.ProductParamsBean> parameters;
        private List<SkuListBean> sku_list;
        private List<String> banners;
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProductModel.ListBean.ProductParamsBean> getParameters() {
            return parameters;
        }

        public List<SkuListBean> getSku_list() {
            return sku_list;
        }

        public List<String> getBanners() {
            return banners;
        }

        public String getDescription() {
            return description;
        }

        public static class SkuListBean {
            /**
             * Each SKU carries only its retail price here. A caller that needs a price range works
             * it out from the whole list, for example prices 990 and 1290 give 990 to 1290.
             */
            private int retail_price;

            public int getRetail_price() {
                return retail_price;
            }
        }
    }
}
