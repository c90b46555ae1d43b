package com.zd.kuntaibao.ui.message.model;

import com.zd.kuntaibao.base.BaseModel;

/** One system message, whose HTML body comes in list.content. */
public class MessageInfoModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
