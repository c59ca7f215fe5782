/*
 * Base for the app's card lists. Subclasses supply each item's title, an optional subtitle and the
 * tap action. This class inflates item_video rows, binds them by position from the list it shares
 * with the caller, and wires the click. getItemCount reads the list's size live, so a caller adds
 * to its list and then notifies.
 */
package com.dordelix.arkestra.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelix.arkestra.dance.R;

import java.util.ArrayList;

/**
 * One CardView row per item, with its title and a second line; a tap on a row hands its card and
 * item to onItemClick. The list is the caller's own, so its changes show after a notify.
 */
public abstract class CardAdapter<T> extends RecyclerView.Adapter<CardAdapter.Holder> {
    private final Context context;
    private final ArrayList<T> items;

    protected CardAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String getTitle(T item);

    /**
     * Rows without a second line keep this empty default. Because setText always runs, a recycled
     * row's old channel text is cleared.
     */
    protected String getSubtitle(T item) {
        return "";
    }

    protected abstract void onItemClick(CardView card, T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T item = items.get(position);
        holder.title.setText(getTitle(item));
        holder.subtitle.setText(getSubtitle(item));
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick((CardView) holder.itemView, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTitle);
            subtitle = (TextView) view.findViewById(R.id.txtChannel);
        }
    }
}
