package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer s) {
    }
}
