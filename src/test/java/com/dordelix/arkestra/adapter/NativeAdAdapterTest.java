/*
 * Checks that NativeAdAdapter, wrapping a VideoAdapter of seven rows, inserts an ad row after
 * every third row and passes the wrapped adapter's data changes on to its own observers.
 */
package com.dordelix.arkestra.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.model.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest extends AppTest {

    @Test
    public void anAdRowFollowsEachIntervalOfRowsAndUpdatesPassOn() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson builds seven Category rows titled 1 to 7. The anonymous TypeToken subclass carries
        // the generic list type.
        ArrayList<Category> rows = new Gson().fromJson("[{\"title\":\"1\"},{\"title\":\"2\"},{\"title\":\"3\"},{\"title\":\"4\"},"
                + "{\"title\":\"5\"},{\"title\":\"6\"},{\"title\":\"7\"}]", new TypeToken<ArrayList<Category>>() {
        }.getType());
        VideoAdapter videos = new VideoAdapter(context, rows, null, null);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(NativeAdAdapter.Builder.with("placement", videos, 3).build());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Seven rows with an ad after each group of three give 3 + 1 + 3 + 1 + 1 = 9 positions.
        // The ads sit at positions 3 and 7, so those two share a view type that differs from row
        // 2's.
        assertEquals(9, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(2), adapter.getItemViewType(3));
        assertEquals(adapter.getItemViewType(3), adapter.getItemViewType(7));
        // The ad rows add nothing to the titles, which still read 1 to 7 in order.
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", titles(list).toString());
        // An interval of 0 adds no ad rows, leaving the wrapped count of 7.
        assertEquals(7, NativeAdAdapter.Builder.with("placement", videos, 0).build().getItemCount());

        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Removing one row and notifying the wrapped adapter must reach this observer exactly
        // once. Six rows still get two ads, one after each group of three, giving 8.
        rows.remove(0);
        videos.notifyDataSetChanged();
        assertEquals(1, changes[0]);
        assertEquals(8, adapter.getItemCount());
    }
}
