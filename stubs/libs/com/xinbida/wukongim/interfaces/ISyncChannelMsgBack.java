// Stand-in for the unserved WuKongIM SDK: where the app hands back the messages it synced.
package com.xinbida.wukongim.interfaces;

import com.xinbida.wukongim.entity.WKMsg;

import java.util.List;

public interface ISyncChannelMsgBack {
    void onBack(List<WKMsg> msgs);
}
