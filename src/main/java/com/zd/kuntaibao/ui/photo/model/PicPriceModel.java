package com.zd.kuntaibao.ui.photo.model;

import com.zd.kuntaibao.base.BaseModel;

/** One configuration entry, here the picture price, as text in list.value. */
public class PicPriceModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
