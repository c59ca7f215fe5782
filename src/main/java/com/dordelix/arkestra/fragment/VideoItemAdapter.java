/*
 * Binds SearchResult rows on the player screen by their snippet titles, with no second line. Each
 * tap and its card go to onVideoItemSelected of the listener package's ListingCallback, not the
 * callback package's interface of the same name.
 */
package com.dordelix.arkestra.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.dordelix.arkestra.adapter.CardAdapter;
import com.dordelix.arkestra.listener.ListingCallback;
import com.dordelix.arkestra.model.SearchResult;

import java.util.ArrayList;

/**
 * The related videos of the player screen; a tap hands the row to onVideoItemSelected.
 */
public class VideoItemAdapter extends CardAdapter<SearchResult> {
    private final ListingCallback callback;

    public VideoItemAdapter(Context context, ArrayList<SearchResult> items, ListingCallback callback) {
        super(context, items);
        this.callback = callback;
    }

    @Override
    protected String getTitle(SearchResult item) {
        return item.getSnippet().getTitle();
    }

    @Override
    protected void onItemClick(CardView card, SearchResult item) {
        callback.onVideoItemSelected(card, item);
    }
}
