package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (no ad service here).
 */
public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }
}
