/*
 * Builds one OkHttp client with a 10 s connect timeout and 15 s read and write timeouts, and hands
 * it to RxHttp together with the base address.
 */
package com.velmeria.course.util;

import com.velmeria.course.App;
import com.velmeria.course.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the network layer RxHttp uses: one OkHttp client and the base address, which the
 * system property course.baseUrl overrides (runs and tests point it at the local config server).
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(App app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // The property is read once, here, so it must be set before init runs; later changes don't
        // reach RxHttp.
        RxHttp.init(client, System.getProperty("course.baseUrl", ApiConfig.baseUrl));
    }
}
