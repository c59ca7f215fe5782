package com.dordelix.arkestra.network;

import b.ac;

import com.dordelix.arkestra.model.AppResults;
import com.dordelix.arkestra.model.CategoryList;
import com.dordelix.arkestra.model.ItemSection;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.VideoList;

import d.b.f;
import d.b.n;
import d.b.s;
import d.b.v;

public interface VideoService {
	@n(a = "get_all_app_data.php")
	d.b_2<AppResults> getAllAppData(@s(a = "table_name") String table_name);

	/**
	 * Paths resolve against the base URL the service was built with. DailySearchVideo asks for
	 * page 1 first, with 60 items per page.
	 */
	@f(a = "videos")
	d.b_2<CategoryList> searchVideos(@s(a = "search") String search, @s(a = "page") int page_no, @s(a = "limit") int limit);

	@f(a = "youtube_videos")
	d.b_2<VideoList> searchYoutubeVideos(@s(a = "page") String page, @s(a = "q") String search);

	@f(a = "getNewDataByParam.php")
	d.b_2<SearchPage> searchNewData(@s(a = "flag") int flag, @s(a = "q") String search);

	@f(a = "getOnlyLatestVideo.php")
	d.b_2<ItemSection> getLatestVideo();

	/**
	 * Also takes a file URL. UrlService declares a similar call with one more annotation.
	 */
	@f
	d.b_2<ac> fetchUrl(@v String fileUrl);
}
