/*
 * Gson model of one entry in VideoList's data array: title, video id, thumbnail url and publish
 * time.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VideoItem {

    @SerializedName("title")
    private String title;

    @SerializedName("youtube_video_id")
    private String youtubeVideoId;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * Parsed into a Date by Gson, so the response's string must be in a date format that Gson's
     * Date handling accepts.
     */
    @SerializedName("published_at")
    private Date publishedAt;

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public String getYoutubeVideoId()
    {
        return youtubeVideoId;
    }
}
