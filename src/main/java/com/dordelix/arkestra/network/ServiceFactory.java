/*
 * Builds a typed Retrofit service for any base url, with Gson conversion and 30-second timeouts.
 * Each call creates its own OkHttp client and Retrofit instance.
 */
package com.dordelix.arkestra.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ServiceFactory
{
    public static <S> S createService(Class<S> serviceClass, String baseUrl)
    {
        // Connect, read and write limits are each 30 seconds; a request exceeding any of them
        // fails through the call's onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(serviceClass);
    }
}
