/*
 * A server reply holding a list of saved delivery addresses. Each entry carries an id, the three
 * area names, a street address, and a name and phone.
 */
package com.zd.kuntaibao.ui.address.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressModel extends BaseModel {
    private List<ListBean> list;

    /**
     * Null when the reply carries no list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String province;
        private String city;
        private String area;
        private String address;
        private String name;
        private String phone;

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
