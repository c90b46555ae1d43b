// Stand-in for the unserved OkGo library: runs the request on okhttp's own thread and reports
// start, success or error, and finish to the callback on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    private final OkHttpClient client;

    protected Request(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    protected abstract okhttp3.Request buildRequest();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        client.newCall(buildRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // The converted value is dropped here, so onSuccess gets a Response that holds
                    // only a null exception, whereas OkGo's Response hands the callback the
                    // converted body.
                    callback.convertResponse(response);
                    main.post(() -> {
                        callback.onSuccess(new Response<T>(null));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(main, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Handler main, Callback<T> callback, Throwable t) {
        main.post(() -> {
            callback.onError(new Response<T>(t));
            callback.onFinish();
        });
    }
}
