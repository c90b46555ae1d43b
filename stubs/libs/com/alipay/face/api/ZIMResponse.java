// Stand-in for the unserved Aliyun face-verification SDK: the outcome of a check (code 1000 would
// mean verified).
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
}
