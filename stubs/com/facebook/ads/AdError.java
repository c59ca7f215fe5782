package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (no ad service here).
 */
public class AdError {
    /**
     * The message has no getter here, unlike Facebook's AdError, which offers getErrorMessage.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
