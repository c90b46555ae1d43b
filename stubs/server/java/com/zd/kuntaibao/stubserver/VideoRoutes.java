package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(StubServer s) {
    }
}
