// Stand-in for the unserved Aliyun face-verification SDK: told the outcome of a check.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
