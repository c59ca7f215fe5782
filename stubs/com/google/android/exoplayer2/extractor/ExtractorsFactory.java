package com.google.android.exoplayer2.d;

/**
 * Stand-in for ExoPlayer's ExtractorsFactory (ExoPlayer is not served here).
 */
public interface h {
}
