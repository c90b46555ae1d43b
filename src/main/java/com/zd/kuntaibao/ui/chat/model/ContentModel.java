package com.zd.kuntaibao.ui.chat.model;

/** The JSON body of a chat message. */
public class ContentModel {
    private String content;

    public String getContent() {
        return content;
    }
}
