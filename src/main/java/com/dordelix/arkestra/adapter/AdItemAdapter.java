/*
 * Binds VideoItem rows through CardAdapter, titled by getTitle and with the default empty second
 * line. Each tap and its card go to the callback's onAdItemSelected.
 */
package com.dordelix.arkestra.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.dordelix.arkestra.listener.ListingCallback;
import com.dordelix.arkestra.model.VideoItem;

import java.util.ArrayList;

/**
 * The related VideoItems of the player screen; a tap hands the row to onAdItemSelected.
 */
public class AdItemAdapter extends CardAdapter<VideoItem> {
    /**
     * The player-screen listener that receives taps; it is set once and kept for the adapter's
     * life.
     */
    private final ListingCallback callback;

    public AdItemAdapter(Context context, ArrayList<VideoItem> items, ListingCallback callback) {
        super(context, items);
        this.callback = callback;
    }

    @Override
    protected String getTitle(VideoItem item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(CardView card, VideoItem item) {
        callback.onAdItemSelected(card, item);
    }
}
