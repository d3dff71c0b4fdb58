package com.potyvideo.slider.library.SliderTypes;

import android.content.Context;

/** Stand-in for the image slider library's plain image slide (not served here). */
public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context, boolean showDescription) {
        super(context);
    }
}
