/*
 * VideoAdapter passes each tapped Category row here along with its card.
 */
package com.dordelix.arkestra.listener;

import android.support.v7.widget.CardView;

import com.dordelix.arkestra.model.Category;

public interface VideoClickListener {
    void onVideoClick(CardView v, Category category);
}
