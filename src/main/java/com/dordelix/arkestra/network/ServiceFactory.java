package com.dordelix.arkestra.network;

import b.w;

import d.m;

import java.util.concurrent.TimeUnit;

public class ServiceFactory
{
    /**
     * Builds a new client and service on every call, each with three 30-second timeouts.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl)
    {
        w okHttpClient = new w.a_2()
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS).a();

        return new m.a_2()
                .a(baseUrl)
                .a(d.a.a.a_2.a())
                .a(okHttpClient)
                .a()
                .a(serviceClass);
    }
}
