/*
 * Holds one page of article summaries with current_page and total_pages. Entries carry a title,
 * introduction, remark and cover but no body text; ArticleModel holds an article's HTML body.
 */
package com.zd.kuntaibao.ui.home.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/** One page of articles of a category. */
public class ArticlesModel extends BaseModel {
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
        /**
         * The only numeric key on an entry, and the only field here that tells two articles apart.
         */
        private int id;
        private String title;
        private String introduction;
        private String remark;
        /**
         * A cover image reference kept as a plain string.
         */
        private String cover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRemark() {
            return remark;
        }

        public String getCover() {
            return cover;
        }
    }
}
