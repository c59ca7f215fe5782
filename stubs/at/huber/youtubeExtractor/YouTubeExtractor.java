package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the YouTube extractor (the extractor is not served here). It reads
 * the id of a watch URL "...?v=ID" and answers one mp4 stream of 360 lines (itag 18) at
 * streamBaseUrl + ID, or null for a URL without an id; the answer comes on the main thread, as the
 * extractor's does. streamBaseUrl is a setting, so that a run points it at its own server.
 */
public abstract class YouTubeExtractor {
    public static String streamBaseUrl = "http://localhost:8080/stream/";
    private static final Pattern VIDEO_ID = Pattern.compile("[?&]v=([^&#]+)");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubeExtractor(Context context) {
    }

    public abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /**
     * Both flags are ignored here, and no network is used; the library's extract uses them to add
     * DASH-manifest and WebM formats to the answer.
     */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        Matcher matcher = VIDEO_ID.matcher(youtubeLink);
        final SparseArray<YtFile> files = matcher.find() ? new SparseArray<YtFile>() : null;
        final VideoMeta meta = files == null ? null : new VideoMeta(matcher.group(1));
        if (files != null) {
            files.put(18, new YtFile(new Format(360), streamBaseUrl + matcher.group(1)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onExtractionComplete(files, meta);
            }
        });
    }
}
