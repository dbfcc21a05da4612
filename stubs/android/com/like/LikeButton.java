// Stand-in for the unserved LikeButton library (written from the app's calls).
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that a click toggles between liked (filled red) and not liked (grey outline), telling
 * its {@link OnLikeListener}. setLiked only changes the state shown; it does not call the
 * listener.
 */
public class LikeButton extends View {
    private static final int LIKED_COLOR = Color.rgb(229, 57, 53);
    private static final int UNLIKED_COLOR = Color.rgb(158, 158, 158);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A heart in the middle square, 60% of the smaller side.
        float s = Math.min(w, h) * 0.6f;
        float cx = w / 2f;
        float top = (h - s) / 2f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.3f);
        heart.cubicTo(cx, top, cx - s / 2, top, cx - s / 2, top + s * 0.3f);
        heart.cubicTo(cx - s / 2, top + s * 0.6f, cx, top + s * 0.8f, cx, top + s);
        heart.cubicTo(cx, top + s * 0.8f, cx + s / 2, top + s * 0.6f, cx + s / 2, top + s * 0.3f);
        heart.cubicTo(cx + s / 2, top, cx, top, cx, top + s * 0.3f);
        heart.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
