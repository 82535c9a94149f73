/*
 * Zooms and moves the picture with two matrices. baseMatrix fits the drawable inside the padded
 * view, and suppMatrix holds the user's scale and translation; their product is set as the
 * ImageView matrix. The gesture detectors change suppMatrix, and after every change applyMatrix
 * pulls the picture back so it covers the view or stays centred. A new drawable or a size change
 * recomputes the fit and clears the zoom. onTouchEvent feeds both detectors and decides, from the
 * zoom and the picture's edges, whether the parent may steal the touch.
 */
package com.braravan.clinic.app.widget.scaleimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView whose picture can be zoomed: pinch to zoom (1x to 3x), drag to move a zoomed picture,
 * double tap to zoom in or back out. The picture starts fitted and centred. A single tap goes to
 * the ViewTapListener. While the zoomed picture can still move sideways it keeps the touches, so
 * a surrounding ViewPager pages only once the picture's edge is reached.
 */
public class ScaleView extends ImageView {

    /**
     * Zoom levels measured in suppMatrix's scale, so 1 is the fitted picture.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and move on top of the fit. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused to hold baseMatrix followed by suppMatrix, to avoid allocating during gestures.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect, overwritten on each call.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for reading suppMatrix's values.
     */
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ScaleViewListeners.ViewTapListener viewTapListener;
    /**
     * X of the previous event, used to tell the horizontal drag direction.
     */
    private float lastTouchX;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Goes to the superclass because this class's own setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // A pinch is applied unless it pushes past a limit. For example, at 3.0 with a
                // factor of 1.1 nothing changes. At 2.8 with a factor of 1.2 the target is min(3,
                // 3.36) = 3, so the factor becomes 3 / 2.8 ≈ 1.071.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    factor = target / scale;
                    // Scaling about the focus point keeps the spot between the fingers in place.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Skips drags during a pinch so the two gestures do not move the picture at the
                // same time.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The detector gives the previous position minus the current one, hence the
                // negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2 (with a small tolerance for float error), a double tap zooms to 2;
                // otherwise it goes back to 1. For example, 1.5 goes to 2 and 2.5 goes to 1, each
                // about the tapped point.
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning false leaves the tap unhandled when no listener is set.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ScaleView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewTapListener(ScaleViewListeners.ViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * Back to the fitted, unzoomed picture.
     */
    public void reset() {
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * The view always scales its picture itself, so other scale types are ignored.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture gets a new fit, and any zoom is cleared.
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Refits only when the frame really changed, so a plain re-layout keeps the user's zoom.
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture there is nothing to zoom, so the touch is handled as in a plain
        // ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // On down or during a pinch the parent is blocked when the picture is zoomed or
            // several fingers are down. An unzoomed one-finger down lets a ViewPager swipe.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getScale() > MIN_SCALE) {
                // Let the pager take over once the picture's edge in the drag direction is shown.
                RectF rect = getDisplayRect();
                float deltaX = event.getX() - lastTouchX;
                // Dragging right counts as at the edge when the left edge is shown; dragging left
                // counts when the right edge is shown; each allows 1 px. A move with deltaX of 0
                // keeps the parent blocked.
                boolean atEdge = deltaX > 0 ? rect.left >= -1
                        : deltaX < 0 && rect.right <= getWidth() - getPaddingLeft() - getPaddingRight() + 1;
                parent.requestDisallowInterceptTouchEvent(!atEdge);
            }
        }
        // Stored for every event so the next move's direction is measured from the last one.
        lastTouchX = event.getX();
        // Consumes every event while a picture is set, so the detectors see the whole gesture.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // suppMatrix only ever gets uniform scales and translations, so its x scale is the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        // ImageView's constructor can set a drawable before this class's fields exist.
        if (suppMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        // Content size inside the padding, the area the picture is fitted to.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // If either size is not yet known, baseMatrix stays the identity until a later setFrame or
        // setImageDrawable.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly so the picture fits inside and then centres it. For example,
            // 1000x500 in a 500x500 area scales by 0.5 to 500x250, offset 125 down.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the picture on screen (centred while smaller than the view) and shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix so it lasts into the next gesture.
            suppMatrix.postTranslate(dx, dy);
        }
        // Rebuilt after the correction, because getDisplayRect filled drawMatrix before it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shared displayRect, in the padded content's coordinates; callers must read it
     * before the next call overwrites it. Returns null with no drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }
}
