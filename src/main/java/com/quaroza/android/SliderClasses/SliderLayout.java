package com.quaroza.android.SliderClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A swipeable row of SliderItemView pages held by a SliderAdapter in a ViewPager. While auto cycle
 * is on (the default) and the view is attached, it moves to the next page every few seconds,
 * wrapping to the first; every page scroll, swiped or cycled, runs for PagerScroller's fixed
 * duration. A tap on a page reports that page's position to the slider interface. Without an exact
 * height it takes 16:9 of its width.
 */
public class SliderLayout extends FrameLayout {
    private static final String logTag = SliderLayout.class.getSimpleName();
    private static final long CYCLE_INTERVAL_MS = 4000;
    private static final int SCROLL_DURATION_MS = 800;

    private final ViewPager viewPager;
    private final SliderAdapter adapter = new SliderAdapter();
    private boolean autoCycle = true;
    private SliderInterface sliderInterface;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, CYCLE_INTERVAL_MS);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
        try {
            // ViewPager has no setter for its scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new PagerScroller(context, new DecelerateInterpolator(), SCROLL_DURATION_MS));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(logTag, "keeping the default page scroller", e);
        }
    }

    public void addSlider(SliderItemView view) {
        int position = adapter.addView(view);
        // The interface is read at tap time, so it may be set after the pages are added.
        view.setOnClickListener(v -> {
            if (sliderInterface != null) {
                sliderInterface.onSliderClick(position);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter is detached first so that the pager destroys its pages while the adapter still
     * holds them, then emptied and attached again, starting over at page 0.
     */
    public void removeAllSliders() {
        viewPager.setAdapter(null);
        adapter.removeAllSliders();
        viewPager.setAdapter(adapter);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        removeCallbacks(cycle);
        if (autoCycle && isAttachedToWindow()) {
            postDelayed(cycle, CYCLE_INTERVAL_MS);
        }
    }

    public void setSliderInterface(SliderInterface sliderInterface) {
        this.sliderInterface = sliderInterface;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoCycle(autoCycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface SliderInterface {
        void onSliderClick(int position);
    }
}
