// Stand-in for the unserved WuKongIM SDK: receives a channel's history.
package com.xinbida.wukongim.interfaces;

import com.xinbida.wukongim.entity.WKMsg;

import java.util.List;

public interface IGetOrSyncHistoryMsgBack {
    void onSyncing();

    void onResult(List<WKMsg> msgs);
}
