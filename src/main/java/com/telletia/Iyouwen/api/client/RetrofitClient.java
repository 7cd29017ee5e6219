/*
 * Builds one Retrofit instance when the single enum constant is created and hands it out through
 * getRetrofit, so every call made from it shares one OkHttp client.
 */
package com.telletia.Iyouwen.api.client;

import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the Rx ApiService calls, whose paths ("app/...") are relative to the server root.
 * Every request carries the app's User-Agent from HttpHelper.
 */
public enum RetrofitClient {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Sets the header on a copy of each request, replacing any User-Agent
                        // already there; the value is read from HttpHelper for each request.
                        return chain.proceed(chain.request().newBuilder()
                                .header("User-Agent", HttpHelper.getUserAgent())
                                .build());
                    }
                })
                .build();
        // Replies are parsed with the app's shared Gson, and service methods can return RxJava
        // observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(Finals.SERVER_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
