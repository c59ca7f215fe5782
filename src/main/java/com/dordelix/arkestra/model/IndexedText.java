/*
 * Plain holder pairing an int index with a text; Gson does not fill it.
 */
package com.dordelix.arkestra.model;

public class IndexedText
{
    public int index;
    public String text;

    public IndexedText(int index, String text)
    {
        this.index = index;
        this.text = text;
    }
}
