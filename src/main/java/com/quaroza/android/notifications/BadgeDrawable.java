/*
 * Draws a notification count badge as a red disc inside a slightly larger white disc, sized and
 * placed from the drawable's bounds, with the count centred on it in white text. setCount stores
 * the string, decides whether the badge shows and calls invalidateSelf so the host redraws, and
 * draw then reads that same count. Counts longer than two characters are drawn as "99+" on a
 * slightly larger disc.
 */
package com.quaroza.android.notifications;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quaroza.android.R;

public class BadgeDrawable extends Drawable {
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint borderPaint;
    private Rect textBounds = new Rect();
    private String count = "";
    private boolean visible;

    /**
     * Text size comes from a dimension resource. The white border paint is a fill rather than a
     * stroke, so drawing it first and larger than the red disc makes it show as a ring.
     */
    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.badge_text_size);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = ((Math.max(width, height) / 2)) / 2;
        // For 48 by 48 bounds: radius = (48 / 2) / 2 = 12, centerX = (48 - 12 - 1) + 5 = 40 and
        // centerY = 12 - 5 = 7, which puts the disc near the top-right corner.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;

        // With radius 12, a count of one or two characters gets a white disc of radius 19 under a
        // red one of 17. Longer counts get 20 and 18, which leaves room for "99+".
        if (count.length() <= 2) {
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (int) (7.5 + radius), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (5.5 + radius), backgroundPaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int) (8.5 + radius), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (6.5 + radius), backgroundPaint);
        }

        // Draw badge count text inside the circle.
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // The height comes from the measured bounds of count itself. Adding half of it to centerY
        // lowers the baseline so the glyphs sit roughly centred vertically, while Align.CENTER
        // centres them horizontally on centerX.
        float textHeight = textBounds.bottom - textBounds.top;
        float textY = centerY + (textHeight / 2f);

        if (count.length() > 2)
            canvas.drawText("99+", centerX, textY, textPaint);
        else
            canvas.drawText(count, centerX, textY, textPaint);
    }


    /*
    Sets the count (i.e notifications) to display.
     */
    public void setCount(String count) {
        // count must not be null, because the equalsIgnoreCase call below would throw. Only
        // exactly "0" hides the badge.
        this.count = count;

        // Only draw a badge if there are notifications.
        visible = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    /**
     * Alpha and color filters are ignored, so the paints keep their fixed colors.
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
