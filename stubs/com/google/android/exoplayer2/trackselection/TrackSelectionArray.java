package com.google.android.exoplayer2.i;

/**
 * Stand-in for ExoPlayer's TrackSelectionArray (ExoPlayer is not served here).
 */
public class g {
}
