/*
 * Builds Retrofit clients; each call makes a new one and nothing is cached.
 */
package com.cyberia.test.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {

    /**
     * A Retrofit for baseUrl with the Gson converter and the RxJava 2 call adapter. When the
     * system property "api.base" is set, it replaces the scheme and host (and port) of baseUrl;
     * the path is kept.
     */
    public static Retrofit newIntance(String baseUrl) {
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            baseUrl = base + baseUrl.replaceFirst("^[a-zA-Z]+://[^/]+", "");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
