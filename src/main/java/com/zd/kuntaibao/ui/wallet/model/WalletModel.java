package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The user's wallet balance that can offset a payment.
 */
public class WalletModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int frozen_money;

        public int getFrozen_money() {
            return frozen_money;
        }
    }
}
