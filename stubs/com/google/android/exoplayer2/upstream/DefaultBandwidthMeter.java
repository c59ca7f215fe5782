package com.google.android.exoplayer2.j;

/**
 * Stand-in for ExoPlayer's DefaultBandwidthMeter (ExoPlayer is not served here).
 */
public class k implements d_2 {
}
