/*
 * Gson model of one search result, pairing the VideoId object with its VideoSnippet details;
 * either is null when missing.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class SearchResult {
    @SerializedName("id")
    private VideoId id;

    @SerializedName("snippet")
    private VideoSnippet snippet;

    public VideoId getId()
    {
        return id;
    }

    public VideoSnippet getSnippet()
    {
        return snippet;
    }
}
