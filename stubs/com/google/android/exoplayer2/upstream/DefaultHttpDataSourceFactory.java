package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (ExoPlayer is not served here).
 */
public class DefaultHttpDataSourceFactory {
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
