// Stand-in for the unserved WuKongIM SDK: a conversation, named by id and type.
package com.xinbida.wukongim.entity;

public class WKChannel {
    public String channelID;
    public byte channelType;

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }
}
