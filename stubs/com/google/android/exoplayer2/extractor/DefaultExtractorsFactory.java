package com.google.android.exoplayer2.d;

/**
 * Stand-in for ExoPlayer's DefaultExtractorsFactory (ExoPlayer is not served here).
 */
public class c_2 implements h {
}
