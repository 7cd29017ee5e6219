/*
 * Enum singleton that builds the ApiService proxy once from RetrofitClient's Retrofit and returns
 * that same proxy to every caller.
 */
package com.telletia.Iyouwen.api;

import com.telletia.Iyouwen.api.client.RetrofitClient;

public enum ApiFactory {
    INSTANCE;

    private final ApiService publicApi;

    ApiFactory() {
        publicApi = RetrofitClient.INSTANCE
                .getRetrofit()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        return publicApi;
    }
}
