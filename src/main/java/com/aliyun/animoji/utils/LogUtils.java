/*
 * Wraps android.util.Log behind one process-wide switch, so every method writes only after
 * init(true). Each method also prefixes its tag with a shared marker, which lets these logs be
 * filtered together.
 */
package com.aliyun.animoji.utils;

import android.util.Log;

public class LogUtils {
    private static final String LOG_TAG = "animoji@";
    /**
     * Starts false, so nothing is logged until init(true) is called; because it is static, one
     * setting covers every caller.
     */
    private static boolean isEnabled = false;

    public static void init(boolean enabled) {
        isEnabled = enabled;
    }

    public static void v(String tag, String msg) {
        if (isEnabled) {
            // For example, the tag "RuntimeTrackerJava" is logged as "animoji@RuntimeTrackerJava".
            Log.v(LOG_TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isEnabled) {
            Log.d(LOG_TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isEnabled) {
            Log.i(LOG_TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isEnabled) {
            Log.w(LOG_TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isEnabled) {
            Log.e(LOG_TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isEnabled) {
            // A null Throwable logs the message alone; otherwise its stack trace is appended after
            // a newline.
            if (t != null) {
                msg += "\n" + Log.getStackTraceString(t);
            }
            Log.e(LOG_TAG + tag, msg);
        }
    }
}
