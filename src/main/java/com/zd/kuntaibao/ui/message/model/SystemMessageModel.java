package com.zd.kuntaibao.ui.message.model;

import com.zd.kuntaibao.base.BaseModel;

/** The count of unread system messages. */
public class SystemMessageModel extends BaseModel {
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }
}
