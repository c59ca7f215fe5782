package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Stand-in for ExoPlayer's ExoPlayerFactory (ExoPlayer is not served here): it makes the stand-in player.
 */
public class ExoPlayerFactory {
    /**
     * Both arguments are ignored here; no renderers or track selection are built.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
