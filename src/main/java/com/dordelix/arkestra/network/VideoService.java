/*
 * Retrofit interface for the app's endpoints. Relative paths resolve against whichever base url
 * the Retrofit instance was built with.
 */
package com.dordelix.arkestra.network;

import okhttp3.ResponseBody;

import com.dordelix.arkestra.model.AppResults;
import com.dordelix.arkestra.model.CategoryList;
import com.dordelix.arkestra.model.ItemSection;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.VideoList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoService {
	/**
	 * A POST that sends table_name as a query parameter and has no request body.
	 */
	@POST("get_all_app_data.php")
	Call<AppResults> getAllAppData(@Query("table_name") String table_name);

	/**
	 * DailySearchVideo calls this with a limit of 60; page numbers start at 1 for the first page.
	 */
	@GET("videos")
	Call<CategoryList> searchVideos(@Query("search") String search, @Query("page") int page_no, @Query("limit") int limit);

	@GET("youtube_videos")
	Call<VideoList> searchYoutubeVideos(@Query("page") String page, @Query("q") String search);

	/**
	 * Sends the flag and query as query parameters.
	 */
	@GET("getNewDataByParam.php")
	Call<SearchPage> searchNewData(@Query("flag") int flag, @Query("q") String search);

	/**
	 * The video search API, built on ApiConstants.searchBaseUrl; an empty pageToken asks for the
	 * first page.
	 */
	@GET("search")
	Call<SearchPage> search(@Query("q") String query, @Query("maxResults") String maxResults, @Query("part") String part,
							@Query("key") String key, @Query("pageToken") String pageToken);

	@GET("getOnlyLatestVideo.php")
	Call<ItemSection> getLatestVideo();

	/**
	 * The given url replaces the base url and path for this call.
	 */
	@GET
	Call<ResponseBody> fetchUrl(@Url String fileUrl);
}
