package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served here): the view a player shows in; nothing is drawn, as nothing is decoded.
 */
public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player is only stored; unlike ExoPlayer's PlayerView, no video surface or playback
     * controls are attached.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
