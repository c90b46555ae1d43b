// Stand-in for the unserved WuKongIM SDK: where the app answers the IM server's address.
package com.xinbida.wukongim.interfaces;

public interface IGetSocketIpAndPortListener {
    void onGetSocketIpAndPort(String ip, int port);
}
