package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served here): it keeps its media source, play-when-ready and position and tells its listeners of each
 * state, decoding nothing.
 */
public class SimpleExoPlayer implements Player {
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private long position;
    private int state = STATE_IDLE;

    /**
     * Buffering now, ready once the main looper runs.
     */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setState(STATE_BUFFERING);
        // Unlike ExoPlayer, which turns ready only after loading media, this stub turns ready on
        // the next main-looper turn without reading the source, and never reaches an ended state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SimpleExoPlayer.this.mediaSource != null) {
                    setState(STATE_READY);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        for (EventListener listener : new ArrayList<>(listeners)) {
            // Listeners hear onSeekProcessed at once, inside seekTo, where ExoPlayer reports it
            // later, once the seek has been handled.
            listener.onSeekProcessed();
        }
    }

    /**
     * Where the last seek left it, as nothing plays here.
     */
    public long getCurrentPosition() {
        return position;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Back to idle without a source; the position stays readable.
     */
    public void release() {
        mediaSource = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
