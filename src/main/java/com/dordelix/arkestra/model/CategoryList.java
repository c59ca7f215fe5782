/*
 * Gson model for a video search response; list is null when the "list" key is absent.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryList {
    @SerializedName("list")
    ArrayList<Category> list;

    public ArrayList<Category> getList() {
        return list;
    }
}
