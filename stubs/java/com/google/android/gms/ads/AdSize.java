package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (the SDK is not served here). */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
