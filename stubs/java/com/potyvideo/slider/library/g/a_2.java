package com.potyvideo.slider.library.g;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the image slider library's slide (not served here): an image, a name and a bundle. */
public abstract class a_2 {

    public interface e_2 {
        /** Slide tapped. */
        void d(a_2 slide);
    }

    public enum f_2 { FitCenterCrop }

    public String description;
    public int image;
    public e_2 listener;
    private Bundle bundle;

    protected a_2(Context context) {
    }

    /** Sets the description. */
    public a_2 d(String description) {
        this.description = description;
        return this;
    }

    /** Sets the image resource. */
    public a_2 k(int res) {
        image = res;
        return this;
    }

    /** Sets the scale type. */
    public a_2 o(f_2 scaleType) {
        return this;
    }

    /** Sets the tap listener. */
    public a_2 n(e_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Attaches a bundle. */
    public a_2 c(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /** The attached bundle. */
    public Bundle e() {
        return bundle;
    }
}
