/*
 * Carries one page of a user's own videos. Its entries are VideoModel.ListBean items, the same
 * type MyLikeVideoModel uses.
 */
package com.zd.kuntaibao.ui.my.model;

import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import java.util.List;

/** One page of a user's own videos. */
public class MyVideoModel extends BaseModel {
    private int current_page;
    private int total_pages;
    private List<VideoModel.ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public List<VideoModel.ListBean> getList() {
        return list;
    }
}
