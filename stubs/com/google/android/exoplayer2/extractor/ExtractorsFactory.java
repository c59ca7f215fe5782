package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer's ExtractorsFactory (ExoPlayer is not served here).
 */
public interface ExtractorsFactory {
}
