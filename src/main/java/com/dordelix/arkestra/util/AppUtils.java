/*
 * Static helpers: a connectivity check through the application's ConnectivityManager, and a
 * debug-level log wrapper used by PlaybackHelper and SBApp.
 */
package com.dordelix.arkestra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AppUtils {

    /**
     * True while the app's active network is connected.
     */
    public static boolean isNetworkAvailable() {
        // Goes through the SBApp singleton, so this works only after SBApp.onCreate has run.
        ConnectivityManager manager = (ConnectivityManager) SBApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
