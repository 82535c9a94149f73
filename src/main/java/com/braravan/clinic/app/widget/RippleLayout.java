/*
 * Draws translucent rings that spread out from the centre, beneath the children. A repeating
 * linear ValueAnimator runs progress from 0 to 1 over each period, and each update stores it and
 * invalidates. onDraw then works out every ring's size and fade from progress. Only the animator
 * field decides whether rings are drawn, so clearing it in stopRippleAnimation removes them on the
 * next draw.
 */
package com.braravan.clinic.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can show rippling rings spreading out from its centre behind its children,
 * e.g. while a sign-in is being located. startRippleAnimation starts them, stopRippleAnimation
 * ends them; they repeat until stopped.
 */
public class RippleLayout extends RelativeLayout {

    private static final int RIPPLE_COLOR = 0xFF1E88E5;
    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0..1 through one ripple period. */
    private float progress;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(RIPPLE_COLOR);
        paint.setStyle(Paint.Style.FILL);
        // ViewGroups skip onDraw by default; without this the rings would never appear.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        // Returns early so a second start cannot add another animator while one is running.
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            // Cancel stops the updates; the field is also cleared because onDraw checks it, and
            // the invalidate below redraws without rings.
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // progress keeps its last value after a stop, so drawing depends on the animator field and
        // not on progress.
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the shorter side so the rings stay inside the view: at 300 by 200 the largest ring
        // has radius 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The rings are spread evenly over the period; each grows from nothing and fades out.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // The rings are offset by thirds of a period: at progress 0.5 the fractions are 0.5,
            // 0.833 and 0.167, each wrapping back to 0 after 1.
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Opacity starts at 40% of 255 (102) and falls to 0 as the ring grows: fraction 0.5
            // gives 51.
            paint.setAlpha((int) (255 * 0.4f * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
    }
}
