/*
 * Gson model of one app entry with its name, package and photo; the JSON key "package" maps to
 * packageName because package is a Java keyword.
 */
package com.dordelix.arkestra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("package")
    String packageName;

    @Expose
    @SerializedName("photo")
    String photo;

    public String getName()
    {
        return name;
    }

    public String getPhoto() { return photo; }

    public String getPackageName()
    {
        return packageName;
    }
}
