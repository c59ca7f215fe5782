package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer's BandwidthMeter (ExoPlayer is not served here).
 */
public interface BandwidthMeter {
}
