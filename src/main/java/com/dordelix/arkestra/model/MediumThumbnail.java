/*
 * Gson model holding the url of a "medium" thumbnail inside Thumbnails.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class MediumThumbnail {
    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
