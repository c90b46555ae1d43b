/*
 * Carries one page of search results together with current_page and total_pages, which a caller
 * can compare to decide whether another page exists. A single ListBean type holds the fields for
 * users, videos and rooms, so a given entry may leave some of them at their defaults: 0 for ints
 * and null for strings.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** One page of search results for users, videos or rooms. */
public class SearchLiveModel extends BaseModel {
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

    /**
     * This is one flat entry type rather than a separate type per result kind. A caller picks the
     * fields that fit the search it made and should expect null for the string fields it didn't
     * ask for.
     */
    public static class ListBean {
        private int user_id;
        private String user_name;
        private String avatar;
        private int fans_count;
        private int video_id;
        private String video;
        private String user_avatar;
        private String title;
        private int like_count;
        private int room_id;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getVideo() {
            return video;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getTitle() {
            return title;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getRoom_id() {
            return room_id;
        }
    }
}
