/*
 * Gson model of one Dailymotion video with its id and title; the id is what the player receives as
 * "ID".
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
