package com.potyvideo.slider.library.Tricks;

/** Stand-in for the image slider library's pager (not served here): only its page listener. */
public class ViewPagerEx {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
