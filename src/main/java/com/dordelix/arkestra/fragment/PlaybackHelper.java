/*
 * Runs one asynchronous search per call through a VideoService built on searchBaseUrl. Which
 * constructor made the helper decides where the answer goes, since only one of the two listener
 * fields is set. A success goes to the listing's onSearchResponse or the player's
 * onVideoListUpdated, together with the query. Every failure goes through fail.
 */
package com.dordelix.arkestra.fragment;

import com.dordelix.arkestra.callback.ListingCallback;
import com.dordelix.arkestra.listener.VideoListListener;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.network.ApiConstants;
import com.dordelix.arkestra.network.ServiceFactory;
import com.dordelix.arkestra.network.VideoService;
import com.dordelix.arkestra.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the video search API for a page of results and hands it to the screen that made it: a
 * listing through ListingCallback, the player through VideoListListener.
 */
public class PlaybackHelper {
    private static final String TAG = PlaybackHelper.class.getSimpleName();
    /**
     * Set only by the listing constructor; a non-null value routes answers to the listing rather
     * than the player.
     */
    private ListingCallback listingCallback;
    private VideoListListener videoListListener;

    public PlaybackHelper(ListingCallback listingCallback) {
        this.listingCallback = listingCallback;
    }

    public PlaybackHelper(VideoListListener videoListListener) {
        this.videoListListener = videoListListener;
    }

    /**
     * An empty pageToken asks for the first page. A failed request, or an answer that is not a
     * success, goes to the listing's showNoNetwork; the player only logs it.
     */
    public void search(final String query, String maxResults, String part, String key, String pageToken, String flag) {
        // query is final so the callback can hand it back with the page. The base URL is read on
        // each call, which lets tests redirect it.
        ServiceFactory.createService(VideoService.class, ApiConstants.searchBaseUrl)
                .search(query, maxResults, part, key, pageToken)
                .enqueue(new Callback<SearchPage>() {
                    @Override
                    public void onResponse(Call<SearchPage> call, Response<SearchPage> response) {
                        // A non-2xx answer arrives in onResponse, not onFailure, so it is checked
                        // here and reported with its code and message, such as "403 Forbidden".
                        if (!response.isSuccessful()) {
                            fail(response.code() + " " + response.message());
                        } else if (listingCallback != null) {
                            listingCallback.onSearchResponse(response.body(), query);
                        } else {
                            videoListListener.onVideoListUpdated(response.body(), query);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchPage> call, Throwable t) {
                        // getMessage may be null; String.valueOf turns that into the text "null".
                        fail(String.valueOf(t.getMessage()));
                    }
                });
    }

    private void fail(String error) {
        if (listingCallback != null) {
            listingCallback.showNoNetwork(error);
        } else {
            AppUtils.log(TAG, "search failed: " + error);
        }
    }
}
