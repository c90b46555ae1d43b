/*
 * Holds gifts as id, name, picture, coin price and quantity. quantity is the only field that can
 * be changed after parsing.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Gifts for sale or held in the user's store. */
public class LiWuModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String gift_pic;
        /**
         * An int, so coin prices here are whole numbers.
         */
        private int coin;
        /**
         * Has a setter, so a caller can change a held count in place without reloading the list.
         */
        private int quantity;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGift_pic() {
            return gift_pic;
        }

        public int getCoin() {
            return coin;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
