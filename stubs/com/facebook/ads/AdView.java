package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network's banner AdView. There is no ad service here: a() (loadAd)
 * always fails, told to the listener on the main thread, and the view stays empty.
 */
public class g extends LinearLayout implements a_2 {
    private d_2 adListener;

    public g(Context context, String placementId, f adSize) {
        super(context);
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    public void a() {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(g.this, new c_2("No fill"));
                }
            }
        });
    }
}
