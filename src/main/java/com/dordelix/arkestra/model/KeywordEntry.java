/*
 * Gson model of one keyword entry; the JSON "id" maps to entryId. The class is Serializable so it
 * can travel inside an ItemSection.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeywordEntry implements Serializable
{
    /**
     * Stays 0 when the response has no "id" key.
     */
    @SerializedName("id")
    int entryId;

    @SerializedName("keyword")
    String keyword;

    @SerializedName("title")
    String title;

    public int getEntryId()
    {
        return entryId;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public String getTitle()
    {
        return title;
    }
}
