/*
 * A Scroller that replaces each requested scroll duration with the fixed scrollDuration given at
 * construction, so every scroll it drives takes the same number of milliseconds.
 */
package com.quaroza.android.SliderClasses;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class PagerScroller extends Scroller {

    private int scrollDuration;

    public PagerScroller(Context context, Interpolator interpolator, int scrollDuration) {
        super(context, interpolator);
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
