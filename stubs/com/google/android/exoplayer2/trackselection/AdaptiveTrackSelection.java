package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Stand-in for ExoPlayer's AdaptiveTrackSelection (ExoPlayer is not served here).
 */
public class AdaptiveTrackSelection {
    public static class Factory {
        /**
         * The bandwidth meter is ignored; this stub chooses no tracks.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
