package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer's TrackSelector (ExoPlayer is not served here).
 */
public abstract class TrackSelector {
}
