/*
 * ListingAdapter calls openVideo with the tapped card. PlaybackHelper calls onSearchResponse with
 * the page and the query, or showNoNetwork with the error text.
 */
package com.dordelix.arkestra.callback;

import android.support.v7.widget.CardView;

import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.SearchResult;

/**
 * What a listing screen does with a tapped row and with the answers PlaybackHelper gets.
 */
public interface ListingCallback {
    void openVideo(CardView heroView, SearchResult searchResult);

    void onSearchResponse(SearchPage page, String keyword);

    void showNoNetwork(String error);
}
