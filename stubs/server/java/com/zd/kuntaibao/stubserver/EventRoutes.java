package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class EventRoutes {

    private EventRoutes() {
    }

    static void register(StubServer s) {
    }
}
