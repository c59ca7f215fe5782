package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.i.g;

/**
 * Stand-in for ExoPlayer's Player (ExoPlayer is not served here).
 */
public interface y {
    /**
     * Player.EventListener: a() seek processed, a(w) parameters, a(h_2) error, a(boolean) loading,
     * b(boolean) shuffle, b(int) repeat mode, a(boolean, int) play-when-ready and state,
     * a(ag, Object, int) timeline, a(n, g) tracks, a(int) position discontinuity.
     */
    interface b_2 {
        void a();

        void a(w params);

        void a(h_2 error);

        void a(boolean isLoading);

        void b(boolean shuffle);

        void b(int repeatMode);

        void a(boolean playWhenReady, int playbackState);

        void a(ag timeline, Object manifest, int reason);

        void a(n trackGroups, g trackSelections);

        void a(int reason);
    }
}
