// Stand-in for the unserved StickySwitch library (written from the app's calls).
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-sided switch with a label on each side (left from android:textOff, right from
 * android:textOn); a click moves the knob to the other side, and the selected side is highlighted.
 * Its {@link OnSelectedChangeListener} is told the side and its label whenever the side changes,
 * by a click or by setDirection.
 */
public class StickySwitch extends View {
    private static final int SELECTED_COLOR = Color.rgb(0, 150, 136);
    private static final int TRACK_COLOR = Color.rgb(224, 224, 224);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final String leftText;
    private final String rightText;
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener onSelectedChangeListener;

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes needs the attribute ids in ascending order: textOn, then textOff.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff});
        rightText = a.getString(0) == null ? "" : a.getString(0);
        leftText = a.getString(1) == null ? "" : a.getString(1);
        a.recycle();
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public enum Direction {
        LEFT, RIGHT
    }

    /** Told the selected side and its label when the side changes. */
    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    public void setDirection(Direction direction) {
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        invalidate();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(direction, direction == Direction.LEFT ? leftText : rightText);
        }
    }

    @Override
    public boolean performClick() {
        setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (160 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        boolean left = direction == Direction.LEFT;
        rect.set(left ? 0 : w / 2, 0, left ? w / 2 : w, h);
        paint.setColor(SELECTED_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float baseline = h / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(left ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(leftText, w / 4, baseline, paint);
        paint.setColor(left ? Color.DKGRAY : Color.WHITE);
        canvas.drawText(rightText, w * 3 / 4, baseline, paint);
    }
}
