/*
 * Lazily builds two Retrofit clients for the same Controller interface, one bound to
 * ServerConfig.proxyUrl and one to ServerConfig.baseUrl. Both share one Gson with a fixed date
 * format and one OkHttpClient. That client adds timeouts, a 10 MB disk cache and two interceptors.
 * The application interceptor lets stale cached responses be served while the device is offline.
 * The network interceptor rewrites the Cache-Control header of responses that come from the
 * server. Every object is built on first request and reused after that.
 */
package com.jallerio.domain.controllers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallerio.MyApplication;
import com.jallerio.util.ServerConfig;
import com.jallerio.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static RetrofitProvider instance;

    private Gson gson;
    private OkHttpClient httpClient;

    private Retrofit primaryRetrofit;
    private Controller primaryController;
    private Retrofit secondaryRetrofit;
    private Controller secondaryController;

    private RetrofitProvider() {
    }

    private Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // In the date pattern, Z stands for a numeric zone offset such as +0000, so values
            // without an offset fail to parse.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            gson = gsonBuilder.create();
        }

        return gson;
    }

    private OkHttpClient getHttpClient() {
        if (httpClient == null) { 
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // Sets a 30-second connect timeout and a 120-second (two-minute) read timeout.
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(2 * 60, TimeUnit.SECONDS);

            // Registered as an application interceptor, so it runs before the cache is consulted
            // and can loosen the request's cache rules.
            clientBuilder.addInterceptor(createOfflineInterceptor());
            // A network interceptor sees only responses that come from the server, so the header
            // is changed before OkHttp decides whether to store the response.
            clientBuilder.addNetworkInterceptor(createCacheInterceptor());
            // Can be null if creating the cache failed; the client then runs without a disk cache.
            clientBuilder.cache(createCache());

            httpClient = clientBuilder.build();
        }

        return httpClient;
    }

    public static RetrofitProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitProvider();
        }

        return instance;
    }

    private Retrofit getPrimaryRetrofit() {
        if (primaryRetrofit == null) {
            primaryRetrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.proxyUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
        }

        return primaryRetrofit;
    }

    private Retrofit getSecondaryRetrofit() {
        if (secondaryRetrofit == null) {
            secondaryRetrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.baseUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
        }

        return secondaryRetrofit;
    }

    private static Cache createCache() {

        Cache cache = null;
        try {
            // Needs MyApplication.onCreate to have run, because getAppContext is null before then;
            // any failure is logged and null is returned.
            cache = new Cache(new File(MyApplication.getAppContext().getCacheDir(), "http-cache"), 10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            Log.e(e.getMessage(), "Could not create Cache!");
        }
        return cache;
    }

    private static Interceptor createCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());

                // A CacheControl with no directives replaces whatever Cache-Control header the
                // server sent.
                CacheControl cacheControl = new CacheControl.Builder()
                        .build();

                Response.Builder builder = originalResponse.newBuilder();
                builder.header("Cache-Control", cacheControl.toString());

                return builder.build();
            }
        };
    }

    private static Interceptor createOfflineInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // Without a connection, allow cached responses up to 7 days old
                if (!AppUtils.isNetworkConnected(MyApplication.getAppContext())) {
                    CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                    // maxStale lets OkHttp return a stored response past its freshness limit
                    // instead of going to the network.
                    cacheBuilder.maxStale(7, TimeUnit.DAYS);
                    CacheControl cacheControl = cacheBuilder
                            .build();

                    Request.Builder builder = request.newBuilder();
                    builder.cacheControl(cacheControl);
                    request = builder.build();
                }

                // While the device is online, the request passes through unchanged.
                return chain.proceed(request);
            }
        };
    }

    public Controller getPrimaryController() {
        if (primaryController == null) {
            // Each controller is created once from its own Retrofit and reused; the two differ
            // only in base URL.
            primaryController = getPrimaryRetrofit().create(Controller.class);
        }

        return primaryController;
    }

    public Controller getSecondaryController() {
        if (secondaryController == null) {
            secondaryController = getSecondaryRetrofit().create(Controller.class);
        }

        return secondaryController;
    }
}
