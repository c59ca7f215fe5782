/*
 * Gson model for searchYoutubeVideos' response, holding its "data" array of VideoItem.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoList
{
    @SerializedName("data")
    private ArrayList<VideoItem> data;

    public ArrayList<VideoItem> getData()
    {
        return data;
    }
}
