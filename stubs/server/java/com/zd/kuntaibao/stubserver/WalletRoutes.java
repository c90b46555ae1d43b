package com.zd.kuntaibao.stubserver;

/**
 * The stand-in server's endpoints of this area.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StubServer s) {
    }
}
