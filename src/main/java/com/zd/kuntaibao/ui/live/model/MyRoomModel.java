/*
 * Wraps the host's room as a RoomBean holding its reviewed name and cover strings. Neither has a
 * setter.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

/** The host's own room with its reviewed name and cover. */
public class MyRoomModel extends BaseModel {
    /**
     * Null if the reply carries no room, so readers should check it first.
     */
    private RoomBean room;

    public RoomBean getRoom() {
        return room;
    }

    public static class RoomBean {
        private String review_name;
        private String review_cover;

        public String getReview_name() {
            return review_name;
        }

        public String getReview_cover() {
            return review_cover;
        }
    }
}
