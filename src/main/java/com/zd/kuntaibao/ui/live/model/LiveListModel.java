/*
 * Holds one page of a paged listing: the current page number, the total page count and the entries
 * on that page, each a ListBean. OnlineRoomModel also uses ListBean as the shape of a single room.
 * Every member is a private field with a getter and setter. The only behaviour lies in ListBean's
 * field defaults and its five-argument constructor, which together decide which values start empty
 * and which come from the caller.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

public class LiveListModel extends BaseModel {

    /**
     * Both paging counters default to 0, so a model that was never filled reports page 0 of 0.
     */
    private int current_page;
    private int total_pages;
    /**
     * Stays null until setList is called. getList returns the stored list itself rather than a
     * copy, so changes made through either reference are seen by both.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static so instances need no enclosing LiveListModel; OnlineRoomModel holds one directly in
     * its live field.
     */
    public static class ListBean {
        /**
         * This is the only declared constructor, so Java supplies no no-argument one and new
         * ListBean() does not compile. The field initializers below run before this body, so each
         * of the five arguments replaces its "" default. For example, passing null for nickname
         * leaves nickname null rather than empty.
         */
        public ListBean(String room_cover, String room_name, String live_state, String nickname, String play_back_url) {
            this.room_cover = room_cover;
            this.room_name = room_name;
            this.live_state = live_state;
            this.nickname = nickname;
            this.play_back_url = play_back_url;
        }

        /**
         * Every String field starts as "", so getters such as getUuid or getPull_address return ""
         * rather than null until a setter stores something else.
         */
        private String play_back_url = "";
        private String create_time = "";
        private String review_cover = "";
        private String nickname = "";
        /**
         * Numeric fields have no initializer and start at 0; viewer_count and hot are plain ints
         * and cannot hold values above Integer.MAX_VALUE.
         */
        private int viewer_count;
        private String room_cover = "";
        private String cover = "";
        private String room_name = "";
        private String uuid = "";
        private String name = "";
        private int hot;
        private String room_introduction = "";
        private String live_state = "";
        private String join_pass_word = "";
        private String pull_address = "";
        /**
         * id, account_id and live_id are independent ints, each 0 until set; nothing in this class
         * keeps them consistent with each other.
         */
        private int id;
        private int account_id;
        private int live_id;

        public String getPlay_back_url() {
            return play_back_url;
        }

        public void setPlay_back_url(String play_back_url) {
            this.play_back_url = play_back_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReview_cover() {
            return review_cover;
        }

        public void setReview_cover(String review_cover) {
            this.review_cover = review_cover;
        }

        public void setJoin_pass_word(String join_pass_word) {
            this.join_pass_word = join_pass_word;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getViewer_count() {
            return viewer_count;
        }

        public void setViewer_count(int viewer_count) {
            this.viewer_count = viewer_count;
        }

        public String getJoin_pass_word() {
            return join_pass_word;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_introduction() {
            return room_introduction;
        }

        public void setRoom_introduction(String room_introduction) {
            this.room_introduction = room_introduction;
        }

        public String getLive_state() {
            return live_state;
        }

        public void setLive_state(String live_state) {
            this.live_state = live_state;
        }

        public String getPull_address() {
            return pull_address;
        }

        public void setPull_address(String pull_address) {
            this.pull_address = pull_address;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

    }
}
