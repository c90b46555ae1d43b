package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
