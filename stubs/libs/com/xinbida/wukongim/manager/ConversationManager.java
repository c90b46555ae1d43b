// Stand-in for the unserved WuKongIM SDK: keeps each channel's unread count in memory.
package com.xinbida.wukongim.manager;

import java.util.HashMap;
import java.util.Map;

public class ConversationManager {

    private final Map<String, Integer> redDots = new HashMap<>();

    public synchronized void updateRedDot(String channelId, byte channelType, int redDot) {
        redDots.put(channelType + ":" + channelId, redDot);
    }
}
