package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer's MediaSource (ExoPlayer is not served here).
 */
public interface MediaSource {
}
