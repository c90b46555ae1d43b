/*
 * Holds a list of categories, each with an id, a name and a select flag; only the flag has a
 * setter, so it alone changes after the list is filled.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Short-video categories; select is local selection state. */
public class VideoCategoriesModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String category;
        private boolean select;

        public ListBean() {
        }

        /**
         * Builds an entry by hand, and its select flag starts false.
         */
        public ListBean(int id, String category) {
            this.id = id;
            this.category = category;
        }

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
