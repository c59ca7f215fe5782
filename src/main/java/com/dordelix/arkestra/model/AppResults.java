/*
 * Gson model wrapping the "results" array of AppInfo. When the JSON has no "results" key, the list
 * stays empty rather than null.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppResults {
    @Expose
    @SerializedName("results")
    private ArrayList<AppInfo> apps = new ArrayList<>();

    public ArrayList<AppInfo> getApps() {
        return apps;
    }
}
