package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no ad service here); a(errorCode) is
 * onAdFailedToLoad.
 */
public abstract class a_2 {
    public void a(int errorCode) {
    }
}
