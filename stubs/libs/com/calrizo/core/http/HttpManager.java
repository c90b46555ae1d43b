// Stand-in for the unavailable com.calrizo.core library: posts the parameters as a form to the
// app's base URL (Constants.BASE_URL) plus the request type's path, on the caller's thread, and
// throws when the request fails.
package com.calrizo.core.http;

import com.calrizo.core.config.RequestType;
import com.zd.kuntaibao.constant.Constants;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpManager {

    /** Told the response body of a request that succeeded. */
    public interface Callback {
        void onResponse(String body);
    }

    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient client = new OkHttpClient();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void request(RequestType type, Map<String, Object> params, Callback callback) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder()
                .url(Constants.BASE_URL + type.getPath())
                .post(form.build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            if (callback != null) callback.onResponse(body);
        }
    }
}
