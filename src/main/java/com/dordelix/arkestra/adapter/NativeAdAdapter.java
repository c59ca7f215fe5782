/*
 * Wraps another RecyclerView adapter and interleaves ad rows into its positions. isAd marks every
 * (interval + 1)th position, and rowOf maps all other positions back to the wrapped adapter's
 * rows. View types, holder creation and binding go to the wrapped adapter except for ad rows.
 * Instances are made through Builder.with(...).build().
 */
package com.dordelix.arkestra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Shows every row of the wrapped adapter, with an ad row after each interval of its rows (an
 * interval of 0 puts none). The ad row is a banner for the placement id, loaded when the row is
 * made and, with the reload option, each time it shows again; an ad that fails to load leaves the
 * row empty.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type of ad rows; the wrapped adapter's own view types must differ from it.
     */
    private static final int AD_VIEW_TYPE = Integer.MIN_VALUE;
    private final String placementId;
    private final RecyclerView.Adapter adapter;
    private final int interval;
    private final boolean reloadOnBind;

    private NativeAdAdapter(Builder builder) {
        placementId = builder.placementId;
        adapter = builder.adapter;
        interval = builder.interval;
        reloadOnBind = builder.option;
        // Forwards onChanged as notifyDataSetChanged, so the ad rows are counted again whenever
        // the wrapped list changes as a whole.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAd(int position) {
        // With interval 5, the zero-based positions 5, 11, 17 are ads, since (5 + 1) % 6 == 0.
        return interval > 0 && (position + 1) % (interval + 1) == 0;
    }

    private int rowOf(int position) {
        // Subtracts the ad rows before the position. For example, position 7 at interval 5 has 7 /
        // 6 = 1 ad before it, so it shows wrapped row 6.
        return interval > 0 ? position - position / (interval + 1) : position;
    }

    @Override
    public int getItemCount() {
        int rows = adapter.getItemCount();
        // There is one ad per full interval of rows. For example, 12 rows at interval 5 give 12 +
        // 2 = 14 positions with ads at 5 and 11, and rowOf(13) = 13 - 2 = 11 is the last row.
        return interval > 0 ? rows + rows / interval : rows;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : adapter.getItemViewType(rowOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != AD_VIEW_TYPE) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(parent.getContext(), placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The banner loads once when its holder is made; with reloadOnBind on, every bind loads it
        // again.
        banner.loadAd();
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            adapter.onBindViewHolder(holder, rowOf(position));
        } else if (reloadOnBind) {
            ((com.facebook.ads.AdView) holder.itemView).loadAd();
        }
    }

    public static class Builder {
        private final String placementId;
        private final RecyclerView.Adapter adapter;
        private final int interval;
        private boolean option = true;

        private Builder(String placementId, RecyclerView.Adapter adapter, int interval) {
            this.placementId = placementId;
            this.adapter = adapter;
            this.interval = interval;
        }

        /**
         * interval: SBApp's native ad config, the number of rows before each ad row.
         */
        public static Builder with(String placementId, RecyclerView.Adapter adapter, int interval) {
            return new Builder(placementId, adapter, interval);
        }

        /**
         * Whether an ad row loads its ad again each time it shows; on unless set off.
         */
        public Builder setOption(boolean reloadOnBind) {
            option = reloadOnBind;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }
}
