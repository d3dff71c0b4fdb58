package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's banner (the SDK is not served here): an empty view that
 * is never loaded, so it takes no room.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder(this);
    }

    /**
     * Only reports no fill to the config's listener, while the real SDK requests an ad.
     */
    public void loadAd(LoadAdConfig config) {
        config.reportNoFill();
    }

    public void destroy() {
    }
}
