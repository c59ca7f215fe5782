package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize (no ad service here); c is the 50 dp banner.
 */
public class f {
    public static final f c = new f();
}
