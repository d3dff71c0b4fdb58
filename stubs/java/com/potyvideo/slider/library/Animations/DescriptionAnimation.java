package com.potyvideo.slider.library.Animations;

/** Stand-in for the image slider library's description animation (not served here): none. */
public class DescriptionAnimation {
    public DescriptionAnimation(boolean animate) {
    }
}
