/*
 * Binds SearchResult rows through CardAdapter, reading both lines from the result's snippet. Each
 * tap and its card go to the callback's openVideo.
 */
package com.dordelix.arkestra.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.dordelix.arkestra.adapter.CardAdapter;
import com.dordelix.arkestra.callback.ListingCallback;
import com.dordelix.arkestra.model.SearchResult;
import com.dordelix.arkestra.util.SBApp;

import java.util.ArrayList;

/**
 * The rows of a listing, each with its title and channel; a tap opens that video through
 * ListingCallback.openVideo.
 */
public class ListingAdapter extends CardAdapter<SearchResult> {
    /**
     * The listing screen that opens videos; it is fixed for the adapter's life.
     */
    private final ListingCallback callback;

    public ListingAdapter(Context context, ArrayList<SearchResult> items, ListingCallback callback, SBApp app) {
        super(context, items);
        this.callback = callback;
    }

    @Override
    protected String getTitle(SearchResult item) {
        // Both getters call getSnippet() directly, so every result needs a snippet for its row to
        // bind.
        return item.getSnippet().getTitle();
    }

    @Override
    protected String getSubtitle(SearchResult item) {
        return item.getSnippet().getChannelTitle();
    }

    @Override
    protected void onItemClick(CardView card, SearchResult item) {
        callback.openVideo(card, item);
    }
}
