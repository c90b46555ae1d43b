/*
 * Holds one page of a video's top-level comments, and for each comment a place to keep the replies
 * loaded for it. The outer fields give the page position and a total count. Each ListBean mixes
 * server fields that have no setter with state a caller changes in place: the like flag and like
 * count, and the expanded flag, page number and reply list used while a comment's replies are
 * paged in. Replies are stored as TwoLevelCommentModel.ListBean, so a change to that nested type
 * changes what twolist can hold.
 */
package com.zd.kuntaibao.ui.comment;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** One page of a video's comments; is_zhankai, page, size and twolist are local reply-paging state. */
public class CommentModel extends BaseModel {
    /**
     * A total kept apart from list, so it can differ from the number of entries on this page.
     */
    private int count;
    private int current_page;
    private int total_pages;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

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
     * One top-level comment, holding both its parsed data and its local display state.
     */
    public static class ListBean {
        private int id;
        private int video_id;
        private int account_id;
        private String content;
        private AccountBean account;
        private int like_count;
        /**
         * is_like and like_count each have their own setter, and nothing here keeps them in step,
         * so a caller that toggles a like must update both, e.g. false/4 becoming true/5.
         */
        private boolean is_like;
        /**
         * Has no setter, so unlike twolist it does not grow as replies are loaded locally.
         */
        private int sub_comment_count;
        private long create_at;
        /**
         * Starts false on every new instance, so each parsed comment begins collapsed until
         * setIs_zhankai is called.
         */
        private boolean is_zhankai;
        /**
         * Starts at 0 and changes only through setPage.
         */
        private int page;
        /**
         * Has no setter, so it stays 10 unless the parsed data supplies another value.
         */
        private int size = 10;
        /**
         * Stays null until setTwolist is called, so readers must check for null before iterating.
         */
        private List<TwoLevelCommentModel.ListBean> twolist;

        public int getId() {
            return id;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getAccount_id() {
            return account_id;
        }

        public String getContent() {
            return content;
        }

        public AccountBean getAccount() {
            return account;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public int getSub_comment_count() {
            return sub_comment_count;
        }

        public long getCreate_at() {
            return create_at;
        }

        public boolean isIs_zhankai() {
            return is_zhankai;
        }

        public void setIs_zhankai(boolean is_zhankai) {
            this.is_zhankai = is_zhankai;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public List<TwoLevelCommentModel.ListBean> getTwolist() {
            return twolist;
        }

        public void setTwolist(List<TwoLevelCommentModel.ListBean> twolist) {
            this.twolist = twolist;
        }

        /**
         * Has the same shape as TwoLevelCommentModel.ListBean.AccountBean but is a separate type,
         * so the two cannot be assigned to each other.
         */
        public static class AccountBean {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
