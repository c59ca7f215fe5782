package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize (no ad service here).
 */
public class AdSize {
    /**
     * Only this size is defined here, and it holds no dimensions; Facebook's AdSize also has
     * others, such as RECTANGLE_HEIGHT_250.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
