/*
 * Player declares no playback methods in this stub, unlike ExoPlayer's, which declares
 * setPlayWhenReady, seekTo and more; they sit on SimpleExoPlayer only.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stand-in for ExoPlayer's Player (ExoPlayer is not served here).
 */
public interface Player {
    interface EventListener {
        void onSeekProcessed();

        void onPlaybackParametersChanged(PlaybackParameters params);

        void onPlayerError(ExoPlaybackException error);

        void onLoadingChanged(boolean isLoading);

        void onShuffleModeEnabledChanged(boolean shuffle);

        void onRepeatModeChanged(int repeatMode);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPositionDiscontinuity(int reason);
    }
}
