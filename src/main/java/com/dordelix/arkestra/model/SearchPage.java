/*
 * Gson model of one page of search results. nextPageToken is the value to send as pageToken to
 * VideoService.search for the following page, and it is null when the response has no such key.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchPage
{
    @SerializedName("items")
    ArrayList<SearchResult> items;

    @SerializedName("nextPageToken")
    String nextPageToken;

    public ArrayList<SearchResult> getItems()
    {
        return items;
    }

    public String getNextPageToken()
    {
        return nextPageToken;
    }
}
