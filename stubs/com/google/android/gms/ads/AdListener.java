package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no ad service here).
 */
public abstract class AdListener {
    /**
     * Only this callback exists here; Google's AdListener also has onAdLoaded, onAdOpened,
     * onAdClosed and others.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
