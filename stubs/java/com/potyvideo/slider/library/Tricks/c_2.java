package com.potyvideo.slider.library.Tricks;

/** Stand-in for the image slider library's pager (not served here): only its page listener. */
public class c_2 {

    public interface h_2 {
        /** Page scrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** Scroll state changed. */
        void b(int state);

        /** Page selected. */
        void c(int position);
    }
}
