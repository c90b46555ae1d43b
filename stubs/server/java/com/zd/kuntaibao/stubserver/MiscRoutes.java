package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(StubServer s) {
    }
}
