package com.potyvideo.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the image slider library's slide (not served here): an image, a name and a bundle. */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slide);
    }

    public enum ScaleType { FitCenterCrop }

    public String description;
    public int image;
    public OnSliderClickListener listener;
    private Bundle bundle;

    protected BaseSliderView(Context context) {
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /** Sets the image resource. */
    public BaseSliderView image(int res) {
        image = res;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        // The scale type is ignored here, whereas the library's slide keeps it for drawing the
        // image.
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Attaches a bundle. */
    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
