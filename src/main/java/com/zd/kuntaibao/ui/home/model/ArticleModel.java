package com.zd.kuntaibao.ui.home.model;

import com.zd.kuntaibao.base.BaseModel;

/** One article, whose HTML body comes in list.content. */
public class ArticleModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
