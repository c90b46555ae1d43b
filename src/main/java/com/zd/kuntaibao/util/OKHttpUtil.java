package com.zd.kuntaibao.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain HTTP requests outside the app's API, such as the update check.
 */
public class OKHttpUtil {

    private static OKHttpUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OKHttpUtil getInstance() {
        if (instance == null) {
            instance = new OKHttpUtil();
        }
        return instance;
    }

    /**
     * Asks the update server at url; the answer reaches callback on an OkHttp thread.
     */
    public void app_up(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }
}
