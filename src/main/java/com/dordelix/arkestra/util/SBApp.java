/*
 * Saves itself in a static field in onCreate, so getInstance works from code that has no Context.
 * It also supplies the fixed ad interval used for NativeAdAdapter and keeps an in-memory count of
 * opened videos, which handleBackPressed logs.
 */
package com.dordelix.arkestra.util;

import android.app.Application;

/**
 * The application: reachable from anywhere through getInstance(), it holds the native ad config
 * and counts the videos opened.
 */
public class SBApp extends Application {
    private static final String TAG = SBApp.class.getSimpleName();
    /**
     * Rows shown before each native ad row in a list (0: no ad rows).
     */
    private static final int NATIVE_AD_INTERVAL = 5;
    private static SBApp instance;
    /**
     * Held in memory only, so the count starts again at 0 in each new process.
     */
    private int videosOpened = 0;

    public static SBApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public int getNativeAdConfig() {
        return NATIVE_AD_INTERVAL;
    }

    public void trackVideoOpened() {
        videosOpened++;
    }

    /**
     * Back from the player: where an interstitial would show after some opened videos; there is no
     * ad service here, so the count is only logged.
     */
    public void handleBackPressed() {
        AppUtils.log(TAG, "back pressed after " + videosOpened + " opened videos");
    }
}
