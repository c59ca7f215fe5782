package com.google.android.exoplayer2.j;

/**
 * Stand-in for ExoPlayer's BandwidthMeter (ExoPlayer is not served here).
 */
public interface d_2 {
}
