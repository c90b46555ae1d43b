package com.aliyun.common.log.debuglog;

import android.content.Context;

import com.alivc.conan.log.AlivcLog;

/**
 * Creates the log instances of the module debug loggers; answers null when none can be created.
 */
public final class AlivcDebugLoggerManager {

    private AlivcDebugLoggerManager() {
    }

    public static AlivcLog createAlivcDebugLogger(Context context) {
        if (context == null) {
            return null;
        }
        return new AlivcLog(context.getApplicationContext());
    }
}
