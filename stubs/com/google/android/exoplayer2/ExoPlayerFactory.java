package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.i.h;

/**
 * Stand-in for ExoPlayer's ExoPlayerFactory (ExoPlayer is not served here): it makes the stand-in player.
 */
public class j_2 {
    public static af a(Context context, h trackSelector) {
        return new af();
    }
}
