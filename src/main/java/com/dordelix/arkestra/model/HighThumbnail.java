/*
 * Gson model holding the url of a "high" thumbnail inside Thumbnails.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class HighThumbnail {
    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
