package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (no ad service here).
 */
public interface Ad {
}
