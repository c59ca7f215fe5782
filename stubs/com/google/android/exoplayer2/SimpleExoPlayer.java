package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.g.f;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served here): it keeps its media source, play-when-ready and position and tells its listeners of each
 * state, decoding nothing.
 */
public class af implements y {
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<b_2> listeners = new ArrayList<>();
    private f mediaSource;
    private boolean playWhenReady;
    private long position;
    private int state = STATE_IDLE;

    /**
     * prepare: buffering now, ready once the main looper runs.
     */
    public void a(f mediaSource) {
        this.mediaSource = mediaSource;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (af.this.mediaSource != null) {
                    setState(STATE_READY);
                }
            }
        });
    }

    /**
     * setPlayWhenReady
     */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    /**
     * getPlayWhenReady
     */
    public boolean d() {
        return playWhenReady;
    }

    /**
     * seekTo
     */
    public void a(long positionMs) {
        position = positionMs;
        for (b_2 listener : new ArrayList<>(listeners)) {
            listener.a();
        }
    }

    /**
     * getCurrentPosition: where the last seek left it, as nothing plays here.
     */
    public long p() {
        return position;
    }

    /**
     * addListener
     */
    public void a(b_2 listener) {
        listeners.add(listener);
    }

    /**
     * release: back to idle without a source; the position stays readable.
     */
    public void j() {
        mediaSource = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (b_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }
}
