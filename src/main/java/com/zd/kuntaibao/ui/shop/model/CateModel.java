/*
 * Holds a list of category entries, each with an id, a name and a cover string; nothing in the
 * class assigns its fields.
 */
package com.zd.kuntaibao.ui.shop.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The mall's product categories.
 */
public class CateModel extends BaseModel {
    /**
     * Null until something outside this class fills it, so callers must handle null as well as an
     * empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String category;
        private String cover;

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getCover() {
            return cover;
        }
    }
}
