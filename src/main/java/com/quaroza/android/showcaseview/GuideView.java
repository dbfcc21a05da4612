/*
 * Builds and runs a one-shot overlay: Builder only stores its values, and build passes them
 * straight to the private constructor, which sets up the paints and the single content TextView.
 * show attaches the overlay to the activity's decor view. From then on, onLayout places the text
 * and onDraw paints the dim layer, both reading the shared targetRect, which updateTargetRect
 * recomputes before each use because the target may have moved. The first finishing tap removes
 * the overlay and then calls the listener.
 */
package com.quaroza.android.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A first-run hint: a dimmed overlay over the whole activity, added to its decor view, with a
 * ring left clear around the target view and the content text beside it (below the target when
 * the target is in the upper half of the screen, above it otherwise). A tap closes it as its
 * DismissType says and tells the listener which view was tapped: the target when the tap fell on
 * it, else this overlay.
 */
public class GuideView extends FrameLayout {

    private final View targetView;
    private final DismissType dismissType;
    private final GuideListener guideListener;
    private final TextView contentView;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final Rect targetRect = new Rect();

    private GuideView(Context context, View targetView, String contentText, DismissType dismissType,
                      GuideListener guideListener) {
        super(context);
        this.targetView = targetView;
        this.dismissType = dismissType;
        this.guideListener = guideListener;
        // A ViewGroup skips its own onDraw by default; this turns drawing on so the dim layer and
        // ring get painted.
        setWillNotDraw(false);
        // Black at alpha 0xB3 (179 of 255, about 70% opaque), so the screen stays faintly visible
        // under the overlay.
        dimPaint.setColor(0xB3000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2));

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        contentView = new TextView(context);
        contentView.setText(contentText);
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setBackground(background);
        contentView.setPadding(dp(16), dp(12), dp(16), dp(12));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Side margins make FrameLayout measure the text at no more than the overlay width minus
        // 32dp; onLayout then positions it itself.
        params.setMargins(dp(16), 0, dp(16), 0);
        addView(contentView, params);
    }

    public void show() {
        // The context must be the Activity given to the Builder; any other context fails this
        // cast.
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay before notifying, so the listener runs with it already gone. The parent
     * check skips removal if it is no longer attached, but the listener is still called.
     */
    private void dismiss(View tappedView) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(tappedView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so nothing under the overlay reacts while it shows.
        if (event.getAction() == MotionEvent.ACTION_UP && dismissType == DismissType.anywhere) {
            // Refreshed here because the target may have moved since the last layout or draw.
            updateTargetRect();
            // Both the event and targetRect are in this overlay's coordinates. A tap on the ring
            // outside the target's own bounds counts as off-target.
            boolean onTarget = targetRect.contains((int) event.getX(), (int) event.getY());
            dismiss(onTarget ? targetView : this);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int margin = dp(16);
        // Centres the text on the target, clamped to the margins. At density 3 (margin 48), a
        // 300px text under a target centred at x 100 on a 1080px overlay gives min(-50, 732) =
        // -50, then max(48, -50) = 48.
        int x = Math.max(margin, Math.min(targetRect.centerX() - width / 2, getWidth() - width - margin));
        // A target centred at y 400 on a 1600px overlay gets the text 16dp below its bottom; one
        // centred at y 1200 gets it 16dp above its top.
        int y = targetRect.centerY() < getHeight() / 2
                ? targetRect.bottom + margin
                : targetRect.top - margin - height;
        contentView.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTargetRect();
        // The circle covers the target's longer side plus 8dp. A 200x100 target at density 2 gives
        // 100 + 16 = 116.
        float radius = Math.max(targetRect.width(), targetRect.height()) / 2f + dp(8);
        dimPath.reset();
        // Even-odd filling turns the circle inside the full-size rectangle into a hole, so only
        // the area around the target is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        // Drawn after the dim path, so the white stroke sits on the hole's edge.
        canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, ringPaint);
    }

    /**
     * The target's bounds in this overlay's coordinates.
     */
    private void updateTargetRect() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        // Both locations are window positions. Their difference gives the target's place inside
        // this overlay, which need not start at the window's origin.
        int x = targetLocation[0] - ownLocation[0];
        int y = targetLocation[1] - ownLocation[1];
        targetRect.set(x, y, x + targetView.getWidth(), y + targetView.getHeight());
    }

    private int dp(int value) {
        // Rounds to whole pixels: 16dp at density 2.625 is 42.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface GuideListener {
        void onDismiss(View view);
    }

    /**
     * No value is checked. build needs setTargetView, because updateTargetRect reads the target on
     * the first layout. Without setDismissType, no tap ever closes the overlay.
     */
    public static class Builder {
        private final Context context;
        private View targetView;
        private String contentText;
        private DismissType dismissType;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, targetView, contentText, dismissType, guideListener);
        }
    }
}
