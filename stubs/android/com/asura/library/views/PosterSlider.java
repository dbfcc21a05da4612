// Stand-in for the unserved asura image slider library (com.asura.library.views.PosterSlider).
// Minimal: only what inflating a layout that holds it needs (the Promote tabs inflate
// fragment_events). The fuller stand-in of the UI stand-ins branch takes its place on merge.
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PosterSlider extends FrameLayout {

    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
