package com.potyvideo.slider.library.g;

import android.content.Context;

/** Stand-in for the image slider library's plain image slide (not served here). */
public class b_2 extends a_2 {
    public b_2(Context context, boolean showDescription) {
        super(context);
    }
}
