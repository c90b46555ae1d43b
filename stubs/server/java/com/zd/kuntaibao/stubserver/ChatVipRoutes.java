package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class ChatVipRoutes {

    private ChatVipRoutes() {
    }

    static void register(StubServer s) {
    }
}
