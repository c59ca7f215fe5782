package com.google.android.exoplayer2.g;

/**
 * Stand-in for ExoPlayer's MediaSource (ExoPlayer is not served here).
 */
public interface f {
}
