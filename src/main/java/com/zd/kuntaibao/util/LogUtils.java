/*
 * Writes verbose, debug and error lines to the Android log under one fixed tag.
 */
package com.zd.kuntaibao.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtils {

    private static final String TAG = "kuntaibao";

    public static void v(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
