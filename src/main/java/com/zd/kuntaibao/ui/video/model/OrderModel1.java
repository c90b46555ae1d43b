/*
 * Models one page of an order listing: the outer object carries the page position and a list of
 * orders, and each order carries delivery, payment and total fields plus its own list of line
 * items. All members are plain fields with getters and setters; no total is computed and no page
 * bound is checked. Int fields default to 0 and object fields to null until they are set.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * Adds the paging fields and the order list to whatever BaseModel provides.
 */
public class OrderModel1 extends BaseModel {

    /**
     * Page position and page count both start at 0, so an unset model reads as page 0 of 0, and
     * nothing stops current_page from exceeding total_pages.
     */
    private int current_page;
    private int total_pages;
    /**
     * Null until setList is called, and iterating a null list throws NullPointerException, so
     * callers must tell an absent list apart from an empty one.
     */
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * model's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order: address parts, contact details, tracking number, order and payment numbers, state
     * strings and totals, with the items that make it up in a nested list.
     */
    public static class ListBean {

        private int account_id;
        /**
         * Delivery method and order state are free-form strings; no set of allowed values is
         * enforced here.
         */
        private String delivery_method;
        private String express_delivery_address;
        private String express_delivery_city;
        private String express_delivery_contact_name;
        private String express_delivery_contact_number;
        private String express_delivery_district;
        private String express_delivery_number;
        /**
         * Province, city, district and street address are held as four separate strings and are
         * never joined in this class; a caller building a full address must concatenate them and
         * handle null parts.
         */
        private String express_delivery_province;
        private String order_no;
        private String order_state;
        /**
         * The paid, shipped and received times are typed Object, so they hold whatever was
         * assigned, with null as the default; check the type with instanceof before casting.
         */
        private Object paid_time;
        private String payment_method;
        private String payment_order_no;
        private Object received_time;
        private Object shipped_time;
        /**
         * Order-level totals are stored, not derived from the items: an order whose items add up
         * to 60 can still report any total_price, and the int type caps each total at
         * Integer.MAX_VALUE.
         */
        private int total_price;
        private int total_shop_integral;
        /**
         * Null until setItems is called; the getter hands back this same list, so edits made
         * through it change this order.
         */
        private List<ItemsBean> items;

        /**
         * The accessors appear in a different order from the fields but match them one to one by
         * name.
         */
        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public Object getPaid_time() {
            return paid_time;
        }

        public void setPaid_time(Object paid_time) {
            this.paid_time = paid_time;
        }

        public Object getShipped_time() {
            return shipped_time;
        }

        public void setShipped_time(Object shipped_time) {
            this.shipped_time = shipped_time;
        }

        public Object getReceived_time() {
            return received_time;
        }

        public void setReceived_time(Object received_time) {
            this.received_time = received_time;
        }

        public String getDelivery_method() {
            return delivery_method;
        }

        public void setDelivery_method(String delivery_method) {
            this.delivery_method = delivery_method;
        }

        public String getExpress_delivery_province() {
            return express_delivery_province;
        }

        public void setExpress_delivery_province(String express_delivery_province) {
            this.express_delivery_province = express_delivery_province;
        }

        public String getExpress_delivery_city() {
            return express_delivery_city;
        }

        public void setExpress_delivery_city(String express_delivery_city) {
            this.express_delivery_city = express_delivery_city;
        }

        public String getExpress_delivery_district() {
            return express_delivery_district;
        }

        public void setExpress_delivery_district(String express_delivery_district) {
            this.express_delivery_district = express_delivery_district;
        }

        public String getExpress_delivery_address() {
            return express_delivery_address;
        }

        public void setExpress_delivery_address(String express_delivery_address) {
            this.express_delivery_address = express_delivery_address;
        }

        public String getExpress_delivery_contact_name() {
            return express_delivery_contact_name;
        }

        public void setExpress_delivery_contact_name(String express_delivery_contact_name) {
            this.express_delivery_contact_name = express_delivery_contact_name;
        }

        public String getExpress_delivery_contact_number() {
            return express_delivery_contact_number;
        }

        public void setExpress_delivery_contact_number(String express_delivery_contact_number) {
            this.express_delivery_contact_number = express_delivery_contact_number;
        }

        public String getExpress_delivery_number() {
            return express_delivery_number;
        }

        public void setExpress_delivery_number(String express_delivery_number) {
            this.express_delivery_number = express_delivery_number;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public int getTotal_shop_integral() {
            return total_shop_integral;
        }

        public void setTotal_shop_integral(int total_shop_integral) {
            this.total_shop_integral = total_shop_integral;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getPayment_order_no() {
            return payment_order_no;
        }

        public void setPayment_order_no(String payment_order_no) {
            this.payment_order_no = payment_order_no;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One line of an order, carrying its own order_no and account_id; nothing checks that
         * these match the values of the enclosing order.
         */
        public static class ItemsBean {

            private int account_id;
            private int commodity_id;
            private String content;
            private String cover;
            /**
             * id and commodity_id are independent ints, and both are 0 until set.
             */
            private int id;
            private String order_no;
            /**
             * Quantity, unit and total fields are not linked: setting unit_price to 30 and
             * quantity to 2 leaves total_price at 0 until setTotal_price is called, and nothing
             * checks that it equals 60.
             */
            private int quantity;
            private String title;
            private int total_price;
            /**
             * The shop-integral pair behaves the same way: total_shop_integral is stored
             * independently of unit_shop_integral times quantity.
             */
            private int total_shop_integral;
            private int unit_price;
            private int unit_shop_integral;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getAccount_id() {
                return account_id;
            }

            public void setAccount_id(int account_id) {
                this.account_id = account_id;
            }

            public int getCommodity_id() {
                return commodity_id;
            }

            public void setCommodity_id(int commodity_id) {
                this.commodity_id = commodity_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(int unit_price) {
                this.unit_price = unit_price;
            }

            public int getUnit_shop_integral() {
                return unit_shop_integral;
            }

            public void setUnit_shop_integral(int unit_shop_integral) {
                this.unit_shop_integral = unit_shop_integral;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * Returns the stored line total, never a computed product. Multiplying unit_price by
             * quantity yourself can overflow int for large values; for example, 100000 times 30000
             * exceeds Integer.MAX_VALUE.
             */
            public int getTotal_price() {
                return total_price;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public int getTotal_shop_integral() {
                return total_shop_integral;
            }

            public void setTotal_shop_integral(int total_shop_integral) {
                this.total_shop_integral = total_shop_integral;
            }
        }
    }
}
