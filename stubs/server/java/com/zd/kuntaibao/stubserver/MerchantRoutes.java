package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(StubServer s) {
    }
}
