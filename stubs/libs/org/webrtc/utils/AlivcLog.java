// Stand-in for the unserved Aliyun live pusher SDK's log helper: writes to Android's log.
package org.webrtc.utils;

import android.util.Log;

public final class AlivcLog {

    private AlivcLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
