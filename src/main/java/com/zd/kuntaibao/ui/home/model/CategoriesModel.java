/*
 * Holds the list of article categories as id and name pairs; nothing can change them after
 * parsing.
 */
package com.zd.kuntaibao.ui.home.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** The article categories, each an id and a name. */
public class CategoriesModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Numeric key of a category, separate from its display name.
         */
        private int id;
        private String category;

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
