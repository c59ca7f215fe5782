package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer's DefaultExtractorsFactory (ExoPlayer is not served here).
 */
public class DefaultExtractorsFactory implements ExtractorsFactory {
}
