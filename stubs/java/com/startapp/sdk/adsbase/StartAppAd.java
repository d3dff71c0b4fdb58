package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the StartApp SDK (not served here): shows nothing. */
public class StartAppAd {
    /**
     * Empty here; StartApp's showAd displays an ad.
     */
    public static void showAd(Context context) {
    }
}
