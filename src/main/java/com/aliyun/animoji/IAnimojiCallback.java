package com.aliyun.animoji;

/**
 * Receives error codes that AnimojiEngine posts on the main thread.
 */
public interface IAnimojiCallback {

    /**
     * 错误回调
     * @param code  错误码
     * @param message 错误信息
     */
    void onError(int code, String message);
}
