/*
 * Runs a native bundle parse on a path and passes the resulting text, trimmed, to a Java callback
 * that the native layer invokes.
 */
package com.aliyun.animoji.unittest;

/**
 * 资源测试
 */
public class ResourceParserTest {

    private ResourceParserTestCallback mCallback;

    public void setCallback(ResourceParserTestCallback callback) {
        mCallback = callback;
    }

    public native void parseBundle(String path);

    /**
     * Jni 层调用该方法，回调解析结果给 Java 层
     */
    private void doResultCallback(String result) {
        // A null result, or a call made before setCallback, is dropped without notice.
        if (mCallback != null && result != null) {
            mCallback.onResult(result.trim());
        }
    }

    public interface ResourceParserTestCallback {
        void onResult(String result);
    }
}
