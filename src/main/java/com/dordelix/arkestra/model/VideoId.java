/*
 * Gson model of a result's "id" object; only its videoId string is read.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class VideoId {
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId()
    {
        return videoId;
    }
}
