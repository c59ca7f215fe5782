/*
 * Tests the YouTube search listing opened from the start screen's search button. Pages are saved
 * to Dance Videos/dance.json, appended when scrolling and replaced on refresh, and a failed search
 * shows the error view until a retry succeeds. openSearch first takes the bundled listing's own
 * request, so later takeRequest calls see only the search's requests.
 */
package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.MainActivity;
import com.dordelix.arkestra.dance.R;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchListingFragmentTest extends AppTest {

    /**
     * Opens the search from the bundled listing once that listing has asked for more rows.
     */
    private MainActivity openSearch() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Consumes the bundled listing's request, blocking until it arrives.
        server.takeRequest();
        activity.findViewById(R.id.fabSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pagesAreSavedAppendedAndRefreshed() throws Exception {
        // A request ending in pageToken=B gets page B, with next token C. Every other request gets
        // page A, with next token B.
        answer = request -> request.getPath().endsWith("pageToken=B") ? page("B", 12, "C") : page("A", 12, "B");
        MainActivity activity = openSearch();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        waitFor(() -> titles(list).size() == 12);
        // The first load asks for 50 results with an empty page token.
        assertEquals("/youtube/search?q=dance&maxResults=50&part=snippet&key=YOUR_API_KEY&pageToken=",
                server.takeRequest().getPath());
        String saved = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "Dance Videos/dance.json").toPath()));
        // The first page is written to external storage as JSON, beginning with the A1 row.
        assertTrue(saved, saved.startsWith("[{\"id\":{\"videoId\":\"A1\"}") && saved.contains("\"A 12\""));

        // Scrolling to the last row asks for the next page with token B, taken from page A.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> titles(list).size() == 24);
        assertTrue(server.takeRequest().getPath().endsWith("&pageToken=B"));
        assertTrue(titles(list).contains("B 12"));

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh);
        // Calls the listener stored in SwipeRefreshLayout's private mListener field directly, as a
        // swipe would. This depends on that field's name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
        // A refresh replaces the 24 rows with a fresh first page of 12.
        waitFor(() -> titles(list).size() == 12);
        // A refresh asks for 25 results where the first load asked for 50, again with an empty
        // token.
        assertEquals("/youtube/search?q=dance&maxResults=25&part=snippet&key=YOUR_API_KEY&pageToken=",
                server.takeRequest().getPath());
        assertTrue(titles(list).contains("A 1"));
    }

    @Test
    public void aFailedSearchShowsTheErrorViewAndRetryAsksAgain() throws Exception {
        answer = request -> new MockResponse().setResponseCode(500);
        MainActivity activity = openSearch();
        View error = activity.findViewById(R.id.relNoNetworkError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rvListing).getVisibility());

        answer = request -> page("A", 12, "B");
        activity.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvListing).getVisibility());
        // Three requests: the bundled listing's, the failed search and the retry.
        assertEquals(3, server.getRequestCount());
    }
}
