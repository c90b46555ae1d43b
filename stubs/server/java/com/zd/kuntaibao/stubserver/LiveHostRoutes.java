package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class LiveHostRoutes {

    private LiveHostRoutes() {
    }

    static void register(StubServer s) {
    }
}
