package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner (the SDK is not served here): an empty view that never
 * fills, so it takes no room.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, whereas the real AdView requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
