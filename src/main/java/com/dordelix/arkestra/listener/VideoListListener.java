/*
 * PlaybackHelper hands the player a search page together with the query it searched for.
 */
package com.dordelix.arkestra.listener;

import com.dordelix.arkestra.model.SearchPage;

public interface VideoListListener {
    void onVideoListUpdated(SearchPage searchPage, String videoId);
}
