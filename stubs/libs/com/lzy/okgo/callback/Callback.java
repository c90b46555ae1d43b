// Stand-in for the unserved OkGo library: what a request reports to, and how the response body
// becomes the result.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Runs on okhttp's thread; turns the body into the result. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
