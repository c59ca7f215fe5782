/*
 * Drives MainActivity's Dailymotion search through Robolectric: opening it from the toolbar menu,
 * paging on scroll, replacing the query, failed requests, no network and the one-time tutorial.
 * openDailymotion installs an answer that echoes each request's search and page into twelve
 * results, so the titles on screen show which request filled the list. nextDailymotionRequest
 * skips requests to other paths, so each path assertion sees the Dailymotion request it expects.
 */
package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.MainActivity;
import com.dordelix.arkestra.PlayDailyMotionVideo;
import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.network.ApiConstants;
import com.dordelix.arkestra.util.Preferences;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailySearchVideoTest extends AppTest {

    /**
     * Opens the Dailymotion search from the start screen's menu; Dailymotion answers twelve
     * results titled "SEARCH PAGE-N" with the ids "PAGE-N".
     */
    private MainActivity openDailymotion() throws Exception {
        // The loop condition fails at once for any other path, so those requests get an empty
        // list. For search=Garba and page=2, the eleventh result has the id "2-11" and the title
        // "Garba 2-11".
        answer = request -> {
            HttpUrl url = request.getRequestUrl();
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= 12 && url.encodedPath().equals("/dailymotion/videos"); i++) {
                String id = url.queryParameter("page") + "-" + i;
                list.append(i > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"title\":\"")
                        .append(url.queryParameter("search")).append(" ").append(id).append("\"}");
            }
            return json("{\"list\":[" + list + "],\"items\":[]}");
        };
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The menu is filled after setup, and performIdentifierAction finds nothing to run while
        // it is empty, so this waits first.
        waitFor(() -> toolbar.getMenu().size() > 0);
        toolbar.getMenu().performIdentifierAction(0, 0);
        // Runs what the menu action posted to the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Submits a query in the host activity's search view.
     */
    private static void submit(MainActivity activity, String query) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.m1, 0);
        // The text field is taken as the first child of the search view's layout, so this depends
        // on that layout's child order.
        EditText search = (EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0);
        search.setText(query);
        // Sends the IME search action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecordedRequest nextDailymotionRequest() throws Exception {
        RecordedRequest request = server.takeRequest();
        // Recurses past requests to other paths. takeRequest blocks until the next request
        // arrives.
        return request.getPath().startsWith("/dailymotion/") ? request : nextDailymotionRequest();
    }

    @Test
    public void searchesPagesQueriesAndPlays() throws Exception {
        MainActivity activity = openDailymotion();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        // The first page of the opening query "Hindi Video Song" ends with the title "Hindi Video
        // Song 1-12".
        waitFor(() -> titles(list).contains("Hindi Video Song 1-12"));
        // Pages count from 1 and each request asks for 60, although the answer returns only
        // twelve.
        assertEquals("/dailymotion/videos?search=Hindi%20Video%20Song&page=1&limit=60", nextDailymotionRequest().getPath());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.m1, 0);
        // Opening the search shows this overlay, and a submit must hide it again.
        View overlay = activity.findViewById(R.id.transparentSearchOverlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        submit(activity, "Garba");
        waitFor(() -> titles(list).contains("Garba 1-1"));
        // Exactly twelve titles shows that the new query replaced the old list rather than
        // appending to it.
        assertEquals(12, titles(list).size());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("/dailymotion/videos?search=Garba&page=1&limit=60", nextDailymotionRequest().getPath());

        // the next page is the new query's alone
        list.scrollToPosition(11);
        // Scrolling to the last of the twelve rows loads page 2, whose titles "Garba 2-N" are
        // appended.
        waitFor(() -> titles(list).contains("Garba 2-12"));
        assertEquals("/dailymotion/videos?search=Garba&page=2&limit=60", nextDailymotionRequest().getPath());
        Thread.sleep(300); // time for a page of the earlier query to come, were one asked for
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages of twelve, with nothing from the earlier query.
        assertEquals(24, titles(list).size());

        // Rows are laid out asynchronously, so this waits for a child before clicking.
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A title is the query plus the id, so the clicked row's title is "Garba " followed by the
        // ID extra handed to the player.
        assertEquals(title, "Garba " + intent.getStringExtra("ID"));
        // Starts the player from that intent. Its title must match the row, and its WebView must
        // load the embed URL with the id appended.
        PlayDailyMotionVideo player = Robolectric.buildActivity(PlayDailyMotionVideo.class, intent).setup().get();
        assertEquals(title, ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(ApiConstants.dailymotionEmbedUrl + intent.getStringExtra("ID"),
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aFailedSearchStopsTheSpinnersAndShowsTheListAgain() throws Exception {
        MainActivity activity = openDailymotion();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        waitFor(() -> titles(list).size() == 12);
        // Tries both an HTTP 500 and a connection dropped before any reply, since either failure
        // must reset the screen.
        for (MockResponse failure : new MockResponse[] {new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)}) {
            // Each round's lambda captures that round's failure.
            answer = request -> failure;
            submit(activity, "Garba");
            // The list must come back visible with the first twelve rows kept, and neither spinner
            // may keep running.
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.mProgressBar).getVisibility());
            assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
            assertEquals(12, titles(list).size());
        }
    }

    @Test
    public void withoutANetworkTheErrorLayoutShowsAndRetrySearches() throws Exception {
        // A first activity only gives access to the ConnectivityManager. The connected NetworkInfo
        // is kept so it can be restored later.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.setupActivity(MainActivity.class)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the app is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = openDailymotion();
        View error = activity.findViewById(R.id.relNoNetworkError);
        assertEquals(View.VISIBLE, error.getVisibility());

        activity.findViewById(R.id.btnRefresh).performClick();
        // Retrying while still offline keeps the error layout.
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once online, a retry runs the search and hides the error layout.
        activity.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> titles((RecyclerView) activity.findViewById(R.id.rvListing)).size() == 12);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theSearchTutorialIsMarkedShownOnceSeen() throws Exception {
        MainActivity activity = openDailymotion();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The test expects the tutorial to be the decor view's last child.
        View tutorial = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(tutorial instanceof TapTargetView);
        // Advances the looper clock two seconds so the tutorial has settled before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] at = new int[2];
        tutorial.getLocationOnScreen(at);
        // The fixed offsets give the tap point in decor coordinates. Subtracting the tutorial's
        // screen position turns that point into the view's own coordinates.
        float x = decor.getWidth() - 180 + 24 - at[0];
        float y = 60 + 24 - at[1];
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap.
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One dismissal leaves the stored tutorial count at 1.
        assertEquals(1, new Preferences(activity).getSearchTutorialCount());
    }
}
