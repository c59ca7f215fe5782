package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer's DefaultBandwidthMeter (ExoPlayer is not served here).
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
