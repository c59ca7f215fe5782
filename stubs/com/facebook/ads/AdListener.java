package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener (no ad service here): a(ad) loaded,
 * a(ad, error) failed, b(ad) clicked, c(ad) impression logged.
 */
public interface d_2 {
    void a(a_2 ad);

    void a(a_2 ad, c_2 adError);

    void b(a_2 ad);

    void c(a_2 ad);
}
