package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Stand-in for ExoPlayer's ExtractorMediaSource (ExoPlayer is not served here): the media at a URI, which the stand-in player never reads.
 */
public class ExtractorMediaSource implements MediaSource {
    /**
     * Every argument is dropped, so eventListener is never called here.
     */
    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
    }
}
