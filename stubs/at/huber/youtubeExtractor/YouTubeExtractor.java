package a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the YouTube extractor, YouTubeExtractor (the extractor is not served here). It reads
 * the id of a watch URL "...?v=ID" and answers one mp4 stream of 360 lines (itag 18) at
 * streamBaseUrl + ID, or null for a URL without an id; the answer comes on the main thread, as the
 * extractor's does. streamBaseUrl is a setting, so that a run points it at its own server.
 */
public abstract class c_2 {
    public static String streamBaseUrl = "http://localhost:8080/stream/";
    private static final Pattern VIDEO_ID = Pattern.compile("[?&]v=([^&#]+)");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c_2(Context context) {
    }

    /**
     * onExtractionComplete
     */
    public abstract void a(SparseArray<d_2> ytFiles, b_2 videoMeta);

    /**
     * extract
     */
    public void a(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        Matcher matcher = VIDEO_ID.matcher(youtubeLink);
        final SparseArray<d_2> files = matcher.find() ? new SparseArray<d_2>() : null;
        final b_2 meta = files == null ? null : new b_2(matcher.group(1));
        if (files != null) {
            files.put(18, new d_2(new a_2(360), streamBaseUrl + matcher.group(1)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                a(files, meta);
            }
        });
    }
}
