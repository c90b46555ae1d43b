/*
 * Holds a list of banners, each a pair of an image string and a link string, with no setters.
 */
package com.zd.kuntaibao.ui.home.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The banners of a carousel: image and link each.
 */
public class BannerModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Banner image reference, kept apart from the link in url.
         */
        private String banner;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }
    }
}
