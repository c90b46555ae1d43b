// Stand-in for the unserved WuKongIM SDK: the entry point to its message and conversation
// managers, which keep everything in memory, and to the connection of the user given to init().
package com.xinbida.wukongim;

import android.content.Context;

import com.xinbida.wukongim.manager.ConnectionManager;
import com.xinbida.wukongim.manager.ConversationManager;
import com.xinbida.wukongim.manager.MsgManager;

public final class WKIM {

    private static final WKIM INSTANCE = new WKIM();

    private final MsgManager msgManager = new MsgManager();
    private final ConversationManager conversationManager = new ConversationManager();
    private ConnectionManager connectionManager = new ConnectionManager("", "");

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
    }

    /** Sets the logged-in user; the connection of the user before ends. */
    public synchronized void init(Context context, String uid, String token) {
        connectionManager.disconnect(false);
        connectionManager = new ConnectionManager(uid, token);
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public synchronized ConnectionManager getConnectionManager() {
        return connectionManager;
    }
}
