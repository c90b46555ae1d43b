package com.zd.kuntaibao.ui.video.model;

/** EventBus message between the video pages: a target name and an event. */
public class MessageEvent {
    private String name;
    private String event;

    public MessageEvent(String name, String event) {
        this.name = name;
        this.event = event;
    }

    public String getName() {
        return name;
    }

    public String getEvent() {
        return event;
    }
}
