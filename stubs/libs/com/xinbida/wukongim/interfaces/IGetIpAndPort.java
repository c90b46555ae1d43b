// Stand-in for the unserved WuKongIM SDK: asked by the SDK for the IM server's address on each
// connection.
package com.xinbida.wukongim.interfaces;

public interface IGetIpAndPort {
    void getIP(IGetSocketIpAndPortListener listener);
}
