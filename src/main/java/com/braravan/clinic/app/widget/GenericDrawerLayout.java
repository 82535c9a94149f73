/*
 * Slides one content view between hidden beyond an edge and fully shown by translating it, with
 * all position state kept in openFraction (0 to 1). Changes of the fraction go through
 * setFraction, which clamps it, calls applyFraction to set translation, alpha and visibility, and
 * reports onDrawerSlide; closeImmediately instead writes the field directly. open, close and the
 * release of a drag start a ValueAnimator through animateTo, which first cancels any running
 * animation with its listeners removed. Touches are taken over in onInterceptTouchEvent once a
 * move passes the touch slop towards the edge, and onTouchEvent then maps the drag onto the
 * fraction.
 */
package com.braravan.clinic.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Drawer that slides its content in from one edge (setDrawerGravity: LEFT, TOP, RIGHT or BOTTOM)
 * and back out. open() and close() animate; closeImmediately() hides it at once. When opennable,
 * the content can also be dragged back towards its edge: let go past half way it closes,
 * otherwise it springs back open. The DrawerCallback hears each stage, and onDrawerSlide(gravity,
 * offset in pixels, fraction open) on every step.
 */
public class GenericDrawerLayout extends FrameLayout {

    /**
     * Duration in milliseconds of a full 0-to-1 animation; shorter runs are scaled down in
     * animateTo.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * Default BOTTOM; any value other than LEFT, START, RIGHT, END or TOP is treated like BOTTOM
     * by applyFraction and dragDistance.
     */
    private int drawerGravity = Gravity.BOTTOM;
    private boolean opaqueWhenTranslating = true;
    private boolean opennable = true;
    private View contentView;
    private DrawerListener drawerCallback;

    /** 0: closed, 1: fully open. */
    private float openFraction = 0f;
    /**
     * Running animation, or null; cleared when it ends, or when closeImmediately or a drag taken
     * over in onInterceptTouchEvent cancels it.
     */
    private ValueAnimator animator;

    /**
     * Distance in pixels a move must exceed before onInterceptTouchEvent takes over the gesture.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Fraction at ACTION_DOWN; moves are applied relative to it, so each move event sets an
     * absolute position rather than adding to the live value.
     */
    private float downFraction;

    public GenericDrawerLayout(Context context) {
        this(context, null);
    }

    public GenericDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenericDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view shown in the drawer; it replaces the earlier one.
     */
    public void setContentLayout(View view) {
        // Removing the previous view first keeps repeated calls from stacking content views.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Places the new view at the current fraction at once; while closed it is translated out
        // and made INVISIBLE.
        applyFraction();
    }

    public void setDrawerGravity(int gravity) {
        this.drawerGravity = gravity;
        applyFraction();
    }

    /**
     * false fades the content with the part of it shown while it slides; true keeps it opaque.
     */
    public void setOpaqueWhenTranslating(boolean opaque) {
        this.opaqueWhenTranslating = opaque;
        applyFraction();
    }

    /**
     * Whether the content can be dragged by hand.
     */
    public void setOpennable(boolean opennable) {
        this.opennable = opennable;
    }

    public void setDrawerCallback(DrawerListener callback) {
        this.drawerCallback = callback;
    }

    public boolean isOpened() {
        // Only a completed open counts; values such as 0.99 during an animation or drag return
        // false.
        return openFraction >= 1f;
    }

    public void open() {
        if (drawerCallback != null) {
            // Both start callbacks fire before the animation begins; close has no pre stage.
            drawerCallback.onPreOpen();
            drawerCallback.onStartOpen();
        }
        animateTo(1f);
    }

    public void close() {
        if (drawerCallback != null) {
            drawerCallback.onStartClose();
        }
        animateTo(0f);
    }

    /**
     * Closes at once, without the animation and without telling the callback.
     */
    public void closeImmediately() {
        if (animator != null) {
            // Listeners are removed before cancel so the cancelled animation's end handler does
            // not run, which keeps onEndOpen or onEndClose from firing and its target from being
            // applied.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Written directly rather than through setFraction, so no onDrawerSlide is sent.
        openFraction = 0f;
        applyFraction();
    }

    private void animateTo(final float target) {
        if (animator != null) {
            // Dropping listeners before cancel stops the old end handler from snapping to the old
            // target and sending its end callback.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        // Duration scales with the distance left: from 0.4 to 0 it is 300 * 0.4 = 120 ms; equal
        // start and target give 0 ms.
        animator.setDuration((long) (ANIMATION_DURATION * Math.abs(target - openFraction)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callbacks so an animateTo or touch started from inside
                // onEndOpen or onEndClose sees no running animation.
                animator = null;
                // Snaps to the exact target in case the last update frame stopped short of it.
                setFraction(target);
                if (drawerCallback != null) {
                    if (target >= 1f) {
                        drawerCallback.onEndOpen();
                    } else {
                        drawerCallback.onEndClose();
                    }
                }
            }
        });
        animator.start();
    }

    private void setFraction(float fraction) {
        // Clamps to [0, 1]; a drag past the edge that yields -0.2 becomes 0.
        openFraction = Math.max(0f, Math.min(1f, fraction));
        applyFraction();
        if (drawerCallback != null) {
            drawerCallback.onDrawerSlide(drawerGravity, hiddenOffset(), openFraction);
        }
    }

    /**
     * Pixels of the content still hidden beyond the drawer's edge.
     */
    private float hiddenOffset() {
        // START and END count as horizontal together with LEFT and RIGHT; every other gravity uses
        // the height.
        boolean horizontal = drawerGravity == Gravity.LEFT || drawerGravity == Gravity.RIGHT
                || drawerGravity == Gravity.START || drawerGravity == Gravity.END;
        int size = horizontal ? getWidth() : getHeight();
        // For example a height of 800 at fraction 0.25 gives 600 pixels hidden.
        return size * (1f - openFraction);
    }

    private void applyFraction() {
        if (contentView == null) {
            return;
        }
        float offset = hiddenOffset();
        // Both axes are zeroed first so switching from a horizontal to a vertical edge leaves no
        // stale translation on the other axis.
        contentView.setTranslationX(0);
        contentView.setTranslationY(0);
        switch (drawerGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                // LEFT and TOP edges push the content in the negative direction, RIGHT and BOTTOM
                // in the positive.
                contentView.setTranslationX(-offset);
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                contentView.setTranslationX(offset);
                break;
            case Gravity.TOP:
                contentView.setTranslationY(-offset);
                break;
            default:
                contentView.setTranslationY(offset);
                break;
        }
        // With fading on, alpha equals the fraction, so half open is half transparent.
        contentView.setAlpha(opaqueWhenTranslating ? 1f : openFraction);
        // Before the first layout the size is 0; while closed the content stays out of sight.
        contentView.setVisibility(openFraction > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied after layout because hiddenOffset depends on the size, which is 0 before the
        // first pass.
        applyFraction();
    }

    // ───────────────────────── dragging ─────────────────────────

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without dragging enabled or without content, the children keep every event.
        if (!opennable || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Recorded here as well because when a later move is intercepted, onTouchEvent
                // never saw this ACTION_DOWN.
                downFraction = openFraction;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = dragDistance(ev);
                // Only a move towards the edge of more than touchSlop pixels is taken over; moves
                // away from the edge stay with the children.
                if (Math.abs(distance) > touchSlop && distance > 0) {
                    // Taking over a drag cancels a running animation without its end callbacks.
                    if (animator != null) {
                        animator.removeAllListeners();
                        animator.cancel();
                        animator = null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!opennable || contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downFraction = openFraction;
                // When fully closed and still, the event gets the default handling; otherwise
                // returning true claims the gesture so the following moves arrive here.
                if (openFraction <= 0f && animator == null) {
                    return super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean horizontal = drawerGravity == Gravity.LEFT || drawerGravity == Gravity.RIGHT
                        || drawerGravity == Gravity.START || drawerGravity == Gravity.END;
                int size = horizontal ? getWidth() : getHeight();
                // Guards the division before the first layout; a BOTTOM drawer of height 1000,
                // down at fraction 1, finger 300 px lower gives 1 - 300/1000 = 0.7.
                if (size > 0) {
                    setFraction(downFraction - dragDistance(ev) / size);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released below half it closes and sends onStartClose; at 0.5 or more it springs
                // open through animateTo alone, with no start callbacks, so 0.7 returns to 1 in 90
                // ms.
                if (openFraction < 0.5f) {
                    close();
                } else {
                    animateTo(1f);
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed with no effect.
                return true;
        }
    }

    /**
     * How far the finger moved towards the drawer's edge (negative: away from it).
     */
    private float dragDistance(MotionEvent ev) {
        // The sign is flipped per edge so a positive result means towards the edge: on a LEFT
        // drawer a finger moving 40 px left gives dx -40, returned as 40.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (drawerGravity) {
            case Gravity.LEFT:
            case Gravity.START:
                return -dx;
            case Gravity.RIGHT:
            case Gravity.END:
                return dx;
            case Gravity.TOP:
                return -dy;
            default:
                return dy;
        }
    }

    /**
     * Stages of opening and closing the drawer.
     */
    public interface DrawerListener {
        /**
         * Every step of the slide: gravity of the drawer, pixels still hidden, fraction open.
         */
        void onDrawerSlide(int gravity, float offset, float fraction);

        void onPreOpen();

        void onStartOpen();

        void onEndOpen();

        void onStartClose();

        void onEndClose();
    }
}
