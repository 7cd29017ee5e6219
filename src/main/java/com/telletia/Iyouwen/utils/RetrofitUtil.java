package com.telletia.Iyouwen.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ApiService calls whose paths are relative to Finals.HTTP_URL.
 */
public class RetrofitUtil {

    private static Retrofit retrofit;

    /** Built again when Finals.HTTP_URL has changed since the last call. */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Finals.HTTP_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Finals.HTTP_URL)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
