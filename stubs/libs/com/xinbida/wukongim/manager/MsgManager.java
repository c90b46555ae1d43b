// Stand-in for the unserved WuKongIM SDK: keeps messages in memory per channel. send() marks the
// message as from the logged-in user, stores it, tells the send callbacks and hands it to the
// connection for the IM server; messages the connection receives go to the new-message listeners.
// History is synced through the app's sync listener each time, or, without one, read from the
// store. Listeners are called on the main looper.
package com.xinbida.wukongim.manager;

import android.os.Handler;
import android.os.Looper;

import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.xinbida.wukongim.interfaces.INewMsgListener;
import com.xinbida.wukongim.interfaces.ISendMsgCallBackListener;
import com.xinbida.wukongim.interfaces.ISyncChannelMsgListener;
import com.xinbida.wukongim.msgmodel.WKTextContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgManager {

    private final Map<String, List<WKMsg>> store = new HashMap<>();
    private final Map<String, INewMsgListener> newMsgListeners = new LinkedHashMap<>();
    private final Map<String, ISendMsgCallBackListener> sendCallbacks = new LinkedHashMap<>();
    private ISyncChannelMsgListener syncListener;

    private static String key(String channelId, byte channelType) {
        return channelType + ":" + channelId;
    }

    private synchronized List<WKMsg> stored(String channelId, byte channelType) {
        List<WKMsg> list = store.get(key(channelId, channelType));
        if (list == null) {
            list = new ArrayList<>();
            store.put(key(channelId, channelType), list);
        }
        return list;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public synchronized void addOnNewMsgListener(String key, INewMsgListener listener) {
        newMsgListeners.put(key, listener);
    }

    public synchronized void removeNewMsgListener(String key) {
        newMsgListeners.remove(key);
    }

    public synchronized void addOnSendMsgCallback(String key, ISendMsgCallBackListener listener) {
        sendCallbacks.put(key, listener);
    }

    public synchronized void removeSendMsgCallBack(String key) {
        sendCallbacks.remove(key);
    }

    public synchronized void addOnSyncChannelMsgListener(ISyncChannelMsgListener listener) {
        syncListener = listener;
    }

    /** The body of a text message: {"type":1,"content":text}. */
    static String text(String text) {
        try {
            return new JSONObject().put("type", 1).put("content", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores a text message from the logged-in user in the channel, tells the send callbacks and
     * delivers it to the IM server.
     */
    public void send(WKTextContent content, WKChannel channel) {
        final WKMsg msg = new WKMsg();
        msg.content = text(content.content);
        ConnectionManager connection = WKIM.getInstance().getConnectionManager();
        msg.fromUID = connection.uid;
        msg.channelID = channel.channelID;
        msg.channelType = channel.channelType;
        final List<ISendMsgCallBackListener> callbacks;
        synchronized (this) {
            stored(channel.channelID, channel.channelType).add(msg);
            callbacks = new ArrayList<>(sendCallbacks.values());
        }
        onMain(() -> {
            for (ISendMsgCallBackListener l : callbacks) l.onInsertMsg(msg);
        });
        connection.send(channel, content.content);
    }

    /** Stores messages from other users, each in its sender's channel, and tells the listeners. */
    void received(final List<WKMsg> msgs) {
        synchronized (this) {
            for (WKMsg msg : msgs) {
                msg.channelID = msg.fromUID;
                msg.channelType = 1;
                stored(msg.channelID, msg.channelType).add(msg);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            final List<INewMsgListener> listeners;
            synchronized (MsgManager.this) {
                listeners = new ArrayList<>(newMsgListeners.values());
            }
            for (INewMsgListener l : listeners) l.newMsg(msgs);
        });
    }

    /**
     * Answers on a later turn of the main looper, as the SDK reads its store off the caller's
     * stack, so a sync listener added right after this call is the one asked.
     */
    public void getOrSyncHistoryMessages(final String channelId, final byte channelType, final long oldestOrderSeq,
                                         boolean contain, final int pullMode, final int limit, long aroundMsgOrderSeq,
                                         final IGetOrSyncHistoryMsgBack back) {
        new Handler(Looper.getMainLooper()).post(() -> history(channelId, channelType, oldestOrderSeq, pullMode, limit, back));
    }

    private void history(final String channelId, final byte channelType, long oldestOrderSeq, int pullMode, int limit,
                         final IGetOrSyncHistoryMsgBack back) {
        final List<WKMsg> local;
        final ISyncChannelMsgListener sync;
        synchronized (this) {
            local = new ArrayList<>(stored(channelId, channelType));
            sync = syncListener;
        }
        if (sync == null) {
            onMain(() -> back.onResult(local));
            return;
        }
        onMain(back::onSyncing);
        sync.syncChannelMsgs(channelId, channelType, oldestOrderSeq, 0, limit, pullMode, msgs -> {
            final List<WKMsg> all;
            synchronized (MsgManager.this) {
                List<WKMsg> list = stored(channelId, channelType);
                list.clear();
                list.addAll(msgs == null ? Collections.<WKMsg>emptyList() : msgs);
                all = new ArrayList<>(list);
            }
            onMain(() -> back.onResult(all));
        });
    }
}
