/*
 * Holds one page of users as name and avatar pairs, along with current_page and total_pages.
 * Entries carry no id, so this model alone cannot tell two users with the same name apart.
 */
package com.zd.kuntaibao.ui.fans.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** One page of followers or followed users. */
public class FansModel extends BaseModel {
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
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
