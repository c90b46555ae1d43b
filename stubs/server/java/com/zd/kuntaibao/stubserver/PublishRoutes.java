package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(StubServer s) {
    }
}
