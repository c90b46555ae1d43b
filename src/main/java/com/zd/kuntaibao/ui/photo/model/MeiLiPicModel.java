/*
 * Carries one page of pictures together with its page counters.
 */
package com.zd.kuntaibao.ui.photo.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of the shown pictures, whose urls come in list.items. */
public class MeiLiPicModel extends BaseModel {
    private int current_page;
    private int total_pages;
    /**
     * Unlike most page models here, list is an object that wraps items. A URL is read as
     * getList().getItems().get(i).getUrl().
     */
    private ListBean list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
