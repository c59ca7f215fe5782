/*
 * VideoItemAdapter reports taps on SearchResult rows through onVideoItemSelected, and
 * AdItemAdapter reports VideoItem rows through onAdItemSelected.
 */
package com.dordelix.arkestra.listener;

import android.support.v7.widget.CardView;

import com.dordelix.arkestra.model.SearchResult;
import com.dordelix.arkestra.model.VideoItem;

/**
 * Taps on the related rows of the player screen.
 */
public interface ListingCallback {
    void onVideoItemSelected(CardView cardView, SearchResult videoItem);

    void onAdItemSelected(CardView cardView, VideoItem videoItem);
}
