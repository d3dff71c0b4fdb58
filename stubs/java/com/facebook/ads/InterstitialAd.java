package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's interstitial (the SDK is not served here): never loaded. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.reportNoFill();
    }

    /**
     * Always false here, whereas the real SDK reports true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
