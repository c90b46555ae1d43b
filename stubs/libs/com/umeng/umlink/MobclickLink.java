// Stand-in for the unserved Umeng U-Link SDK: knows of no install attribution or deep link, and
// answers each request with onError on the main looper.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class MobclickLink {

    private MobclickLink() {
    }

    public static void getInstallParams(Context context, boolean clearAfterRead, UMLinkListener listener) {
        error(listener, "no install parameters: the U-Link SDK is a stand-in");
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        error(listener, "no link data: the U-Link SDK is a stand-in");
    }

    private static void error(UMLinkListener listener, String message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(message));
    }
}
