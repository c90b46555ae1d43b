/*
 * Wraps a single LiveListModel.ListBean under a live field, so one room uses the same shape as
 * each entry of the paged list.
 */
package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

public class OnlineRoomModel extends BaseModel {

    private LiveListModel.ListBean live;

    public LiveListModel.ListBean getLive() {
        return live;
    }

    public void setLive(LiveListModel.ListBean live) {
        this.live = live;
    }
}
