/*
 * Builds one API client and returns that same client until Constants.BASE_URL changes. Settings
 * applied after the first call therefore take effect on the next call.
 */
package com.zd.kuntaibao.apiservices;

import com.zd.kuntaibao.constant.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server API at Constants.BASE_URL. Every request carries the login token in the
 * "token" header.
 */
public class ApiRetrofit {

    private static ApiServices apiServices;
    private static String baseUrl;

    public static synchronized ApiServices getApiService() {
        // Comparing against the URL the client was built with makes the next call rebuild after
        // applySettings. synchronized keeps two threads from building at once.
        if (apiServices == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request().newBuilder()
                                .header("token", Constants.TOKEN == null ? "" : Constants.TOKEN)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            apiServices = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServices.class);
        }
        return apiServices;
    }
}
