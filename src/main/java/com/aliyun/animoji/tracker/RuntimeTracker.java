/*
 * Bridges a native runtime tracker to a Java callback. initRuntimeTracker stores the callback and
 * then starts the native side. The native side reports back through doRuntimeTrackerCallback,
 * which sends each event by its type to the time or log handler. The callback is stored before the
 * native init, so events raised during init can already reach it.
 */
package com.aliyun.animoji.tracker;

import com.aliyun.animoji.utils.LogUtils;

class RuntimeTracker {
    private static final String TAG = "RuntimeTrackerJava";

    private long mHandle = 0;
    private RuntimeTrackerCallback mRuntimeTrackerCallback;

    public void initRuntimeTracker(RuntimeTrackerCallback callback) {
        LogUtils.d(TAG, "initRuntimeTracker: " + callback);
        mRuntimeTrackerCallback = callback;
        nativeInitRuntimeTracker();
    }

    // 回调给java层
    private void doRuntimeTrackerCallback(int type, long value, String message) {
        // Events that arrive before a callback is registered, or that carry a type other than the
        // two handled, are silently ignored.
        if (mRuntimeTrackerCallback != null) {
            switch (type) {
                case RuntimeTrackerType.TIME_TRACKER:
                    mRuntimeTrackerCallback.onTimeTracker(value, message);
                    break;
                case RuntimeTrackerType.LOG_TRACKER:
                    mRuntimeTrackerCallback.onLogTracker(value, message);
                    break;
            }
        }
    }

    /**
     * 初始化 runtimetracker
     */
    public native void nativeInitRuntimeTracker();
}
