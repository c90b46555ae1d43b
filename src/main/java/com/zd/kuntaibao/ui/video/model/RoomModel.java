package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;

/** Details of another user's room: its live state and current live id. */
public class RoomModel extends BaseModel {
    private RoomBean room;

    public RoomBean getRoom() {
        return room;
    }

    public static class RoomBean {
        private String live_state;
        private int live_id;

        public String getLive_state() {
            return live_state;
        }

        public int getLive_id() {
            return live_id;
        }
    }
}
