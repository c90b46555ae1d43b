package com.zd.kuntaibao.dialog.select_address.bean;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The areas (provinces, cities or districts) under one parent, for the address picker.
 */
public class addressModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
