package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSize (the SDK is not served here). */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
