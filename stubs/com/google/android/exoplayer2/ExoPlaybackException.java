package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's ExoPlaybackException (ExoPlayer is not served here).
 */
public class ExoPlaybackException extends Exception {
}
