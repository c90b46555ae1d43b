// Stand-in for the unserved WuKongIM SDK: the entry point to its message and conversation
// managers, which keep everything in memory.
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.ConversationManager;
import com.xinbida.wukongim.manager.MsgManager;

public final class WKIM {

    private static final WKIM INSTANCE = new WKIM();

    private final MsgManager msgManager = new MsgManager();
    private final ConversationManager conversationManager = new ConversationManager();

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }
}
