package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer s) {
    }
}
