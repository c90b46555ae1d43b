// Stand-in for the unserved WuKongIM SDK: the body of a text message.
package com.xinbida.wukongim.msgmodel;

public class WKTextContent {
    public String content;

    public WKTextContent(String content) {
        this.content = content;
    }
}
