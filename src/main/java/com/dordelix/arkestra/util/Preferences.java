/*
 * Keeps a counter in the private "settings" SharedPreferences file. It reads as 0 until first
 * raised, and each markSearchTutorialShown adds one.
 */
package com.dordelix.arkestra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: how often the search tutorial was shown.
 */
public class Preferences {
    private static final String SEARCH_TUTORIAL_COUNT = "search_tutorial_count";
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getSearchTutorialCount() {
        return preferences.getInt(SEARCH_TUTORIAL_COUNT, 0);
    }

    public void markSearchTutorialShown() {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read right after sees the new count.
        preferences.edit().putInt(SEARCH_TUTORIAL_COUNT, getSearchTutorialCount() + 1).apply();
    }
}
