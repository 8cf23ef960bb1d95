package com.mivinex.app.mylibrary.model.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of an api: OkHttp, Gson replies and RxJava observables, on the base
 * url the subclass gives.
 */
public abstract class BaseApi {

    protected abstract String getBaseUrl();

    protected Retrofit newRetrofit() {
        // A new OkHttp client on each call, with 20 s to connect and 20 s for each read.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base url that does not end with "/", so getBaseUrl must supply the
        // trailing slash.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
