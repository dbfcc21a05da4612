/*
 * Clickable text span drawn in a fixed blue, with underlining chosen at construction. Its onClick
 * does nothing, so callers such as buildExpandableText override it to handle taps.
 */
package com.quaroza.android.helpers;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MySpannable extends ClickableSpan {
    private boolean underlined = true;

    public MySpannable(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
        ds.setColor(Color.parseColor("#5178F6"));
    }

    @Override
    public void onClick(View widget) {

    }

}
