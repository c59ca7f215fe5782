/*
 * Binds Category rows through CardAdapter by their titles, with no second line. Each tap and its
 * card go to VideoClickListener.onVideoClick.
 */
package com.dordelix.arkestra.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.dordelix.arkestra.listener.VideoClickListener;
import com.dordelix.arkestra.model.Category;
import com.dordelix.arkestra.util.SBApp;

import java.util.ArrayList;

/**
 * The Dailymotion results; a tap hands the row to onVideoClick.
 */
public class VideoAdapter extends CardAdapter<Category> {
    /**
     * Receives every row tap; it is set once in the constructor.
     */
    private final VideoClickListener listener;

    public VideoAdapter(Context context, ArrayList<Category> items, VideoClickListener listener, SBApp app) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected String getTitle(Category item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(CardView card, Category item) {
        listener.onVideoClick(card, item);
    }
}
