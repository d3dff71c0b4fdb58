package com.potyvideo.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.potyvideo.slider.library.Tricks.c_2;
import com.potyvideo.slider.library.g.a_2;

import java.util.ArrayList;

/**
 * Stand-in for the image slider library's slider (not served here): shows one slide's image at a
 * time, moves to the next every duration while cycling, and hands a tap to the shown slide's
 * listener. Transformers, indicators and animations are not drawn.
 */
public class SliderLayout extends FrameLayout {

    public enum g_2 { Stack }

    public enum f_2 { Center_Bottom }

    private final ArrayList<a_2> slides = new ArrayList<>();
    private final ArrayList<c_2.h_2> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private long duration = 4000;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2 slide = slides.get(current);
                if (slide.listener != null) {
                    slide.listener.d(slide);
                }
            }
        });
    }

    private void show(int position) {
        current = position % slides.size();
        imageView.setImageResource(slides.get(current).image);
        imageView.setContentDescription(slides.get(current).description);
        for (c_2.h_2 listener : listeners) {
            listener.c(current);
        }
    }

    /** Adds a slide. */
    public void d(a_2 slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            show(0);
        }
    }

    /** Adds a page listener. */
    public void c(c_2.h_2 listener) {
        listeners.add(listener);
    }

    /** Starts cycling. */
    public void k() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
    }

    /** Stops cycling. */
    public void m() {
        handler.removeCallbacks(next);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPresetTransformer(g_2 transformer) {
    }

    public void setPresetIndicator(f_2 indicator) {
    }

    public void setCustomAnimation(com.potyvideo.slider.library.a.b_2 animation) {
    }
}
