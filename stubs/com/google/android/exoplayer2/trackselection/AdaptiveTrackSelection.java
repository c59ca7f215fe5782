package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.d_2;

/**
 * Stand-in for ExoPlayer's AdaptiveTrackSelection (ExoPlayer is not served here).
 */
public class a_2 {
    /**
     * Its Factory.
     */
    public static class a_3 {
        public a_3(d_2 bandwidthMeter) {
        }
    }
}
