// Stand-in for the unserved WuKongIM SDK: one chat message. content is the message body as JSON
// (a text message is {"type":1,"content":"..."}), fromUID the sender, channelID and channelType
// the conversation it belongs to.
package com.xinbida.wukongim.entity;

public class WKMsg {
    public String content;
    public String fromUID;
    public String channelID;
    public byte channelType;
}
