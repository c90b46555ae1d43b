/*
 * The provider's shops as one list with no paging fields, each with its id, name and profit share.
 */
package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The provider's shops with their profit share.
 */
public class MyShopModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int shop_id;
        private String shop_name;
        /**
         * An int, so only whole values fit.
         */
        private int shop_profit_sharing;

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getShop_profit_sharing() {
            return shop_profit_sharing;
        }
    }
}
