/*
 * Holds a list of replies, each with its author, text, creation time and like state. Its ListBean
 * is the element type of CommentModel.ListBean's twolist, so parsed replies can be stored directly
 * on their parent comment. It has no paging fields, which leaves reply paging to the parent
 * comment's page and size fields.
 */
package com.zd.kuntaibao.ui.comment;

import com.zd.kuntaibao.base.BaseModel;
import java.util.List;

/** Replies to one comment. */
public class TwoLevelCommentModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reply; only its like state can be changed after parsing.
     */
    public static class ListBean {
        private int id;
        private int account_id;
        private String content;
        private AccountBean account;
        private int like_count;
        /**
         * Set separately from like_count, so a caller toggling a like must change both itself.
         */
        private boolean is_like;
        /**
         * A long, matching create_at on the parent comment.
         */
        private long create_at;

        public int getId() {
            return id;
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

        public long getCreate_at() {
            return create_at;
        }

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
