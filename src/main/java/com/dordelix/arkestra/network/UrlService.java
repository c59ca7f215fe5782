/*
 * Retrofit interface that fetches any absolute url as a raw body.
 */
package com.dordelix.arkestra.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UrlService {

    @GET
    @Streaming
    Call<ResponseBody> fetchUrl(@Url String fileUrl);
}
