package com.dordelix.arkestra.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	private static Retrofit retrofit = null;

	/**
	 * Built once on the first call from ApiConstants.baseUrl, then reused on later calls.
	 */
	public static Retrofit getRetrofit() {
		if (retrofit == null) {

			retrofit = new Retrofit.Builder()
					.baseUrl(ApiConstants.baseUrl)
					.addConverterFactory(GsonConverterFactory.create())
					.build();

		}
		return retrofit;
	}
}
