/*
 * Gson model for getLatestVideo's response: a subtitle plus its items. It is Serializable, as are
 * its KeywordEntry items, so a whole section can go into a Bundle or Intent.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemSection implements Serializable
{
    @SerializedName("subtitle")
    String subtitle;

    @SerializedName("items")
    ArrayList<KeywordEntry> items;

    public ArrayList<KeywordEntry> getItems()
    {
        return items;
    }

    public String getSubtitle()
    {
        return subtitle;
    }
}
