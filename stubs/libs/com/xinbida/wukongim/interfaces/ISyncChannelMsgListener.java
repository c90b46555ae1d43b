// Stand-in for the unserved WuKongIM SDK: asked by the SDK to fetch a channel's messages from the
// app's server.
package com.xinbida.wukongim.interfaces;

public interface ISyncChannelMsgListener {
    void syncChannelMsgs(String channelId, byte channelType, long startMessageSeq, long endMessageSeq,
                         int limit, int pullMode, ISyncChannelMsgBack back);
}
