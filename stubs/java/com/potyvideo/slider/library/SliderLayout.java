package com.potyvideo.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * Stand-in for the image slider library's slider (not served here): shows one slide's image at a
 * time, moves to the next every duration while cycling, and hands a tap to the shown slide's
 * listener. Transformers, indicators and animations are not drawn.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer { Stack }

    public enum PresetIndicators { Center_Bottom }

    private final ArrayList<BaseSliderView> slides = new ArrayList<>();
    private final ArrayList<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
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
                BaseSliderView slide = slides.get(current);
                if (slide.listener != null) {
                    slide.listener.onSliderClick(slide);
                }
            }
        });
    }

    private void show(int position) {
        current = position % slides.size();
        imageView.setImageResource(slides.get(current).image);
        imageView.setContentDescription(slides.get(current).description);
        for (ViewPagerEx.OnPageChangeListener listener : listeners) {
            listener.onPageSelected(current);
        }
    }

    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            show(0);
        }
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(next);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }
}
