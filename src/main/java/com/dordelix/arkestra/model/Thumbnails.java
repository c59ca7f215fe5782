/*
 * Gson model for a result's thumbnails object, holding the "medium" and "high" entries. Each is
 * null when the response lacks it.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class Thumbnails
{
    @SerializedName("medium")
    private MediumThumbnail medium;

    @SerializedName("high")
    private HighThumbnail high;

    public MediumThumbnail getMedium()
    {
        return medium;
    }

    public HighThumbnail getHigh() { return high; }
}
