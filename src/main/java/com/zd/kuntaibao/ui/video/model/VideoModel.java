/*
 * Models a list of entries. Each ListBean holds video, live, commodity and author fields, a few UI
 * flags and an optional ADSuyiDrawVodAdInfo, so one list can mix entries that carry an ad with
 * entries that do not. Most String fields start as "" rather than null, and the four counters are
 * long with both int and long setters. Nothing here loads or validates data; callers read and
 * change these fields directly.
 */
package com.zd.kuntaibao.ui.video.model;

import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

/**
 * Adds only the entry list to BaseModel; the list is null until setList is called.
 */
public class VideoModel extends BaseModel {

    private List<ListBean> list;

    /**
     * Returns the live list, not a copy, so inserting an entry through it changes this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every String field, and expire_time as well, starts as "", so getters return an empty string
     * rather than null unless null is stored explicitly. The ad object is the only reference field
     * left null by default.
     */
    public static class ListBean {
        /**
         * Both flags default to false and are independent of is_like; their accessors are
         * isIs_collect and isIs_focus_user, which keep the field prefix.
         */
        private boolean is_collect;
        private boolean is_focus_user;

        /**
         * Returns null when no ad has been attached, which separates entries without an ad from
         * those with one.
         */
        public ADSuyiDrawVodAdInfo getAdSuyiDrawVodAdInfo() {
            return adSuyiDrawVodAdInfo;
        }

        public void setAdSuyiDrawVodAdInfo(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo) {
            this.adSuyiDrawVodAdInfo = adSuyiDrawVodAdInfo;
        }

        //广告部分
        private ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo;

        private String commodity_title = "";//商品标题
        private int integral;//积分
        private String commodity_link = "";//商品连接

        /**
         * Defaults to false, and nothing clears commodity_title, integral or commodity_link when
         * it is false, so those fields may still hold earlier or empty values.
         */
        private boolean is_commodity;//商品

        private boolean all = false;//布局是否是全打开

        /**
         * is_play1 and is_play both start true, so a fresh entry reads as playing until a caller
         * sets them to false; the two flags are stored separately and never kept in step here.
         */
        private boolean is_play1 = true;//第一次是否播放

        private boolean is_play = true;//是否播放

        private String release_time = "";//发布时间

        private String display_state = "";//视频是否显示
        private String review_state = "";//视频状态是否审核
        private boolean hot;//热门推荐
        private String video_type = "";//视频类型直播
        private String url = "";//视频链接

        /**
         * The counters are long, so values above Integer.MAX_VALUE (2147483647) fit. Each counter
         * also has an int setter: a call such as setLike_count(5) binds to the int overload, while
         * setLike_count(5L) binds to the long one, and both store 5.
         */
        private long like_count;
        private long view_count;
        private long comment_count;
        private long collect_count;

        public String getCommodity_title() {
            return commodity_title;
        }

        public void setCommodity_title(String commodity_title) {
            this.commodity_title = commodity_title;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getCommodity_link() {
            return commodity_link;
        }

        public void setCommodity_link(String commodity_link) {
            this.commodity_link = commodity_link;
        }

        public boolean isIs_commodity() {
            return is_commodity;
        }

        public void setIs_commodity(boolean is_commodity) {
            this.is_commodity = is_commodity;
        }

        public boolean isAll() {
            return all;
        }

        public void setAll(boolean all) {
            this.all = all;
        }

        public boolean isIs_play1() {
            return is_play1;
        }

        public void setIs_play1(boolean is_play1) {
            this.is_play1 = is_play1;
        }

        public boolean isIs_play() {
            return is_play;
        }

        public void setIs_play(boolean is_play) {
            this.is_play = is_play;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getDisplay_state() {
            return display_state;
        }

        public void setDisplay_state(String display_state) {
            this.display_state = display_state;
        }

        public String getReview_state() {
            return review_state;
        }

        public void setReview_state(String review_state) {
            this.review_state = review_state;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public String getVideo_type() {
            return video_type;
        }

        /**
         * Returns "" rather than null for an entry whose url was never set.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * These long setters sit beside int overloads further down; an int argument picks the int
         * version by exact match and is widened to long on assignment.
         */
        public void setLike_count(long like_count) {
            this.like_count = like_count;
        }

        public void setView_count(long view_count) {
            this.view_count = view_count;
        }

        public void setComment_count(long comment_count) {
            this.comment_count = comment_count;
        }

        public void setCollect_count(long collect_count) {
            this.collect_count = collect_count;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        private String live_state = "";//直播状态

        private String uuid = "";//直播UUID
        private int id;
        private String video = "";
        private String cover = "";
        private String video_genre = "";
        private int account_id;
        private String title = "";
        private String position_name = "";
        private String auth_genre = "";
        /**
         * Typed Object but initialised to the empty String, so getExpire_time returns "" until the
         * value is replaced; a caller must check the runtime type before casting.
         */
        private Object expire_time = "";
        /**
         * is_top is a String, not a boolean, so callers compare text; its initial value is "".
         */
        private String is_top = "";
        private String avatar = "";
        private String name = "";

        public String getLive_state() {
            return live_state;
        }

        public void setLive_state(String live_state) {
            this.live_state = live_state;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getView_count() {
            return view_count;
        }

        /**
         * This is the int overload of setView_count; storing into the long field widens without
         * loss, so 2147483647 stays 2147483647.
         */
        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        /**
         * Defaults to false. Unlike like_count it has a single setter, and nothing keeps the flag
         * and the counter consistent when either one changes.
         */
        private boolean is_like;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo_genre() {
            return video_genre;
        }

        public void setVideo_genre(String video_genre) {
            this.video_genre = video_genre;
        }

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getAuth_genre() {
            return auth_genre;
        }

        public void setAuth_genre(String auth_genre) {
            this.auth_genre = auth_genre;
        }

        public Object getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(Object expire_time) {
            this.expire_time = expire_time;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLike_count() {
            return like_count;
        }

        /**
         * Takes an int and widens it to long; a count past 2147483647 needs the long overload,
         * because an int argument would already have wrapped before this call.
         */
        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public long getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public long getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_focus_user() {
            return is_focus_user;
        }

        /**
         * Like every other setter here, it stores the value directly and has no side effects on
         * other fields.
         */
        public void setIs_focus_user(boolean is_focus_user) {
            this.is_focus_user = is_focus_user;
        }
    }
}
