package com.potyvideo.slider.library.a;

/** Stand-in for the image slider library's description animation (not served here): none. */
public class b_2 {
    public b_2(boolean animate) {
    }
}
