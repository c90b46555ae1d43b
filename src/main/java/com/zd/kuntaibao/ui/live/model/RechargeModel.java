/*
 * Holds a coin balance and the list of recharge plans, each with an id, a title and an amount. The
 * class has getters only, so nothing in it changes these values.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Coin balance and the coin recharge plans; amount is in cents. */
public class RechargeModel extends BaseModel {
    private int balance;
    private List<ListBean> list;

    public int getBalance() {
        return balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private int amount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * This is a whole number of cents, so an amount of 600 shows as 6.00.
         */
        public int getAmount() {
            return amount;
        }
    }
}
