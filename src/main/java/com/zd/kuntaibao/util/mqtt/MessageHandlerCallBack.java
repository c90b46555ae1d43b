package com.zd.kuntaibao.util.mqtt;

/**
 * Receives each message that arrives on a subscribed topic.
 */
public interface MessageHandlerCallBack {
    void messageSuccess(String topic, String msg);
}
