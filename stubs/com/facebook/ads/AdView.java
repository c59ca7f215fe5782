package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network's banner AdView. There is no ad service here: loadAd
 * always fails, told to the listener on the main thread, and the view stays empty.
 */
public class AdView extends LinearLayout implements Ad {
    private AdListener adListener;

    /**
     * placementId and adSize are dropped here, where Facebook's AdView sends them with its ad
     * request.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, new AdError("No fill"));
                }
            }
        });
    }
}
