/*
 * Runs the whole app against a local HTTP server and prints every visible, non-empty text instead
 * of asserting anything. The static base URLs, including the extractor's stream base, are
 * rewritten before MainActivity is set up, so all of its requests reach the local server. The
 * server is stopped only after the printout.
 */
package com.dordelix.arkestra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelix.arkestra.network.ApiConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The README's start example, not a test: starts the stand-in server, points the app's settings
 * at it, launches MainActivity under Robolectric and prints the text the screen shows.
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which the next line reads back.
        HttpServer server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiConstants.searchBaseUrl = base + "/youtube/v3/";
        ApiConstants.dailymotionBaseUrl = base + "/dailymotion/";
        ApiConstants.baseUrl = base + "/webservice/";
        at.huber.youtubeExtractor.YouTubeExtractor.streamBaseUrl = base + "/stream/";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This gives about two seconds of real time (100 × 20 ms) for background requests to
        // answer. Each idle then runs the callbacks they posted to the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(activity.getWindow().getDecorView());
        server.stop(0);
    }

    /**
     * Walks the view tree depth first. A hidden or gone view prunes its whole subtree, so text
     * inside a gone container is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
