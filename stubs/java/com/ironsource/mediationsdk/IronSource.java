package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the IronSource ad mediation SDK (not served here). It has no advertising id to
 * give and never has an interstitial ready, so nothing is ever shown.
 */
public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    /** The device's advertising id: none here. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    /** Starts the SDK with the app key. */
    public static void init(Activity activity, String appKey) {
    }

    /** Sets up the given ad units. */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Requests nothing here, unlike the real SDK.
     */
    public static void loadInterstitial() {
    }

    /** Follows the host activity's resume. */
    public static void onResume(Activity activity) {
    }

    /**
     * Ignored here.
     */
    public static void setUserId(String userId) {
    }

    /** Shows the loaded interstitial. */
    public static void showInterstitial() {
    }
}
