package com.google.android.exoplayer2.j;

/**
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (ExoPlayer is not served here).
 */
public class o {
    public o(String userAgent) {
    }
}
