package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.d.h;
import com.google.android.exoplayer2.j.o;

/**
 * Stand-in for ExoPlayer's ExtractorMediaSource (ExoPlayer is not served here): the media at a URI, which the stand-in player never reads.
 */
public class d_2 implements f {
    public d_2(Uri uri, o dataSourceFactory, h extractorsFactory, Handler eventHandler, Object eventListener) {
    }
}
