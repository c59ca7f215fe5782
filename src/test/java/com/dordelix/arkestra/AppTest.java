/*
 * Base for Robolectric tests of the app's network code. Before each test it starts a MockWebServer
 * whose dispatcher defers to answer, then points the search, Dailymotion, web service and stream
 * base URLs at separate paths on that server. After each test it shuts the server down. The
 * helpers build canned JSON answers, read a list's titles through its adapter, and pump the main
 * looper until a condition holds.
 */
package com.dordelix.arkestra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.network.ApiConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/**
 * Points the app's servers at a local MockWebServer, and waits on the main looper for what the
 * app does in the background.
 */
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();
    /**
     * The server's answer to each request; searches answer an empty page unless a test sets it.
     */
    protected volatile Function<RecordedRequest, MockResponse> answer = request -> json("{\"items\":[]}");

    @Before
    public void startServer() throws Exception {
        // A dispatcher, rather than queued responses, answers any number of requests in any order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
        server.start();
        // These static base URLs are read when a request is made, so they must be set before the
        // activity under test starts one. The separate path prefixes let assertions tell the
        // services apart.
        ApiConstants.searchBaseUrl = server.url("/youtube/").toString();
        ApiConstants.dailymotionBaseUrl = server.url("/dailymotion/").toString();
        ApiConstants.baseUrl = server.url("/webservice/").toString();
        at.huber.youtubeExtractor.YouTubeExtractor.streamBaseUrl = server.url("/stream/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * A SearchPage of count results titled prefix + " " + n, with their ids prefix + n.
     */
    protected static MockResponse page(String prefix, int count, String nextPageToken) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // With prefix "v" and count 2, the items carry ids v1 and v2 and titles "v 1" and "v
            // 2", each with a high thumbnail.
            items.append(i > 1 ? "," : "").append("{\"id\":{\"videoId\":\"").append(prefix).append(i)
                    .append("\"},\"snippet\":{\"title\":\"").append(prefix).append(" ").append(i)
                    .append("\",\"thumbnails\":{\"high\":{\"url\":\"t.jpg\"}}}}");
        }
        return json("{\"items\":[" + items + "],\"nextPageToken\":\"" + nextPageToken + "\"}");
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * The sorted titles of a list's rows, ad rows left out; each row is bound as the list would.
     */
    @SuppressWarnings("unchecked")
    protected static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type. Ad rows become banners
            // without a txtTitle and are skipped by the null check.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = (TextView) holder.itemView.findViewById(R.id.txtTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        // Sorting makes the comparison independent of row order.
        Collections.sort(titles);
        return titles;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds; at least once, so
     * that what a click posted (ButterKnife's click debouncing among it) is done.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            // idle runs every main-looper task that is due, such as Retrofit callbacks for the
            // server's answers, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
