/*
 * Fixed int codes 0, 1 and 2 for the new-comment, new-reply and all-comments cases.
 */
package com.zd.kuntaibao.ui.comment;

public class CommentValue {
    //新评论
    public static final int newComment = 0;
    //新回复
    public static final int newReply = 1;
    //全部
    public static final int allComments = 2;
}
