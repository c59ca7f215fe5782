/*
 * Gson model of a search result's snippet: publish time, title, description, channel title and the
 * nested Thumbnails.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VideoSnippet {

    @SerializedName("publishedAt")
    private Date publishedAt;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Nested object; the image urls are reached through getMedium or getHigh and then getUrl.
     */
    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    @SerializedName("channelTitle")
    private String channelTitle;

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails()
    {
        return thumbnails;
    }

    public String getChannelTitle()
    {
        return channelTitle;
    }
}
