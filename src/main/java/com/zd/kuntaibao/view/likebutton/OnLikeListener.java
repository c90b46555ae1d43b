package com.zd.kuntaibao.view.likebutton;

/**
 * Told when the user turns a LikeButton on or off.
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
