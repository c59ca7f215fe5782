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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/**
 * Points the app's servers at a local MockWebServer whose answers a test sets by path prefix
 * (searches answer an empty page unless set), and waits on the main looper for what the app
 * does in the background.
 */
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();
    protected final java.util.Map<String, MockResponse> answers = new java.util.concurrent.ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        answers.put("/youtube/search", json("{\"items\":[]}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (java.util.Map.Entry<String, MockResponse> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return answer.getValue();
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ApiConstants.searchBaseUrl = server.url("/youtube/").toString();
        ApiConstants.dailymotionBaseUrl = server.url("/dailymotion/").toString();
        ApiConstants.baseUrl = server.url("/webservice/").toString();
        a.a.a.c_2.streamBaseUrl = server.url("/stream/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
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
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = (TextView) holder.itemView.findViewById(R.id.txtTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        Collections.sort(titles);
        return titles;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }
}
