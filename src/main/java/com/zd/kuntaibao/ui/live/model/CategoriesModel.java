/*
 * Holds the live-room categories. Each ListBean comes either from parsed data or from the
 * four-argument constructor for entries built locally. Only id and category have getters.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Live-room categories shown as filter chips. */
public class CategoriesModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String category;
        private String state;
        private int sort;

        /**
         * Declaring the four-argument constructor removes Java's implicit no-argument one, so this
         * one has to be written out for any code that needs it.
         */
        public ListBean() {
        }

        /**
         * state and sort have no getters, so outside this class the only visible fields are id and
         * category.
         */
        public ListBean(int id, String category, String state, int sort) {
            this.id = id;
            this.category = category;
            this.state = state;
            this.sort = sort;
        }

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
