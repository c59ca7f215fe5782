package com.google.android.exoplayer2.g;

/**
 * Stand-in for ExoPlayer's TrackGroupArray (ExoPlayer is not served here).
 */
public class n {
}
