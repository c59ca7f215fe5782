package com.dordelix.arkestra.network;

import com.dordelix.arkestra.util.AppConfig;

import d.m;

public class ApiClient {

	private static m retrofit = null;

	/**
	 * Built once on the first call from AppConfig.baseUrl, then reused on later calls.
	 */
	public static m getRetrofit() {
		if (retrofit == null) {

			retrofit = new m.a_2()
					.a(AppConfig.baseUrl)
					.a(d.a.a.a_2.a())
					.a();

		}
		return retrofit;
	}
}
