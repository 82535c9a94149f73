package com.braravan.clinic.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.braravan.clinic.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * ListView whose rows can be swiped sideways to show the actions behind them.
 * <p>
 * A row takes part when it holds a front view (id swipelist_frontview) over a back view (id
 * swipelist_backview): a swipe moves the front view and, let go past half of the back view's
 * width (or flung), the row stays open. A row without a front view is never swiped. The swipe mode
 * says which way rows open: SWIPE_MODE_NONE (0) turns swiping off, SWIPE_MODE_BOTH (1),
 * SWIPE_MODE_RIGHT (2), SWIPE_MODE_LEFT (3, the default).
 * <p>
 * The SimpleListenerAdapter is told, with list positions (header rows counted):
 * onItemRangeChanged(position, 0, right) when a row starts opening, onItemSelectedChanged(position,
 * right) when an open row starts closing, onPageScrolled(position, x) while a row moves,
 * onItemChecked(position, toRight) once a row is open, onItemEnabledChanged(position, fromRight)
 * once it is closed, onPageSelected(position) for a tap on a row (its front view) and
 * onPageRemoved(position) for a tap on the uncovered back of an open row. getItemType(position)
 * may give a row its own swipe mode; -1 keeps the list's.
 */
public class SwipeListView extends ListView {

    public static final int SWIPE_MODE_DEFAULT = -1;
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private static final long ANIMATION_TIME = 200;

    private int swipeMode = SWIPE_MODE_LEFT;
    private SimpleListenerAdapter swipeListViewListener;

    /** Open rows (list positions) and which way each was opened (true: front moved right). */
    private final Set<Integer> openedPositions = new HashSet<>();
    private final Set<Integer> openedToRight = new HashSet<>();

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private float downX;
    private float downY;
    private float lastDownX;
    private int downPosition = INVALID_POSITION;
    private View downFrontView;
    private int downBackWidth;
    private boolean swiping;

    public SwipeListView(Context context) {
        super(context);
        init(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setSwipeListViewListener(SimpleListenerAdapter listener) {
        this.swipeListViewListener = listener;
    }

    /**
     * One of the SWIPE_MODE_ constants.
     */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /**
     * Slides every open row shut.
     */
    public void closeOpenedItems() {
        for (Integer position : new HashSet<>(openedPositions)) {
            View front = frontViewAt(position);
            if (front != null) {
                animateFront(front, position, 0, false);
            } else {
                markClosed(position);
            }
        }
    }

    // ───────────────────────── rows ─────────────────────────

    private View frontViewAt(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.swipelist_frontview);
    }

    private int backWidth(View row, View front) {
        View back = row.findViewById(R.id.swipelist_backview);
        int width = back != null ? back.getWidth() : 0;
        return width > 0 ? width : front.getWidth() / 2;
    }

    private int modeFor(int position) {
        int mode = SWIPE_MODE_DEFAULT;
        if (swipeListViewListener != null) {
            mode = swipeListViewListener.getItemType(position);
        }
        return mode == SWIPE_MODE_DEFAULT ? swipeMode : mode;
    }

    /**
     * Rows are reused for other positions, so each laid-out row gets the open state of the
     * position it now shows.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i;
            View row = getChildAt(i);
            View front = row.findViewById(R.id.swipelist_frontview);
            if (front == null || (swiping && position == downPosition)) {
                continue;
            }
            if (openedPositions.contains(position)) {
                int width = backWidth(row, front);
                front.setTranslationX(openedToRight.contains(position) ? width : -width);
            } else {
                front.setTranslationX(0);
            }
        }
    }

    // ───────────────────────── touches ─────────────────────────

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleTouch(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True while this touch is a swipe of a row, so the list itself must not scroll or click.
     */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The same down can come through onInterceptTouchEvent and then onTouchEvent.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                downX = ev.getX();
                downY = ev.getY();
                lastDownX = downX;
                downPosition = pointToPosition((int) downX, (int) downY);
                downFrontView = null;
                if (downPosition != INVALID_POSITION && modeFor(downPosition) != SWIPE_MODE_NONE) {
                    View row = getChildAt(downPosition - getFirstVisiblePosition());
                    View front = row == null ? null : row.findViewById(R.id.swipelist_frontview);
                    if (front != null) {
                        downFrontView = front;
                        downBackWidth = backWidth(row, front);
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(ev);
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downFrontView == null || velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(ev);
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                if (!swiping) {
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY) * 2
                            && canMove(deltaX)) {
                        swiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        boolean opened = openedPositions.contains(downPosition);
                        if (swipeListViewListener != null) {
                            if (opened) {
                                swipeListViewListener.onItemSelectedChanged(downPosition, openedToRight.contains(downPosition));
                            } else {
                                swipeListViewListener.onItemRangeChanged(downPosition, 0, deltaX > 0);
                            }
                        }
                        // The list stops tracking this touch as a press or scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) {
                    moveFront(deltaX);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasSwiping = swiping;
                if (swiping && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    finishSwipe(velocityTracker.getXVelocity(), ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                swiping = false;
                downFrontView = null;
                return wasSwiping;
            }
            default:
                return swiping;
        }
    }

    /**
     * Whether the front view may move that way: an open row may always move back, a closed one
     * only in a direction its mode allows.
     */
    private boolean canMove(float deltaX) {
        if (openedPositions.contains(downPosition)) {
            return openedToRight.contains(downPosition) ? deltaX < 0 : deltaX > 0;
        }
        int mode = modeFor(downPosition);
        if (mode == SWIPE_MODE_LEFT) {
            return deltaX < 0;
        }
        if (mode == SWIPE_MODE_RIGHT) {
            return deltaX > 0;
        }
        return mode == SWIPE_MODE_BOTH;
    }

    private void moveFront(float deltaX) {
        float start = 0;
        if (openedPositions.contains(downPosition)) {
            start = openedToRight.contains(downPosition) ? downBackWidth : -downBackWidth;
        }
        float x = start + deltaX;
        int mode = modeFor(downPosition);
        float min = mode == SWIPE_MODE_RIGHT ? 0 : -downBackWidth;
        float max = mode == SWIPE_MODE_LEFT ? 0 : downBackWidth;
        if (openedPositions.contains(downPosition)) {
            min = Math.min(min, start);
            max = Math.max(max, start);
        }
        x = Math.max(min, Math.min(max, x));
        downFrontView.setTranslationX(x);
        if (swipeListViewListener != null) {
            swipeListViewListener.onPageScrolled(downPosition, x);
        }
    }

    /**
     * Opens or closes the row just let go: open when moved past half the back view, or flung
     * outwards; closed otherwise.
     */
    private void finishSwipe(float velocityX, boolean cancelled) {
        View front = downFrontView;
        int position = downPosition;
        float x = front.getTranslationX();
        boolean open = !cancelled && Math.abs(x) > downBackWidth / 2f;
        if (!cancelled && Math.abs(velocityX) > minFlingVelocity) {
            open = openedPositions.contains(position) ? (velocityX > 0) == (x > 0) && x != 0
                    : (velocityX > 0) == (x > 0);
        }
        float target = open ? (x > 0 ? downBackWidth : -downBackWidth) : 0;
        animateFront(front, position, target, open);
    }

    private void animateFront(View front, final int position, final float target, final boolean open) {
        front.animate().translationX(target).setDuration(ANIMATION_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (open) {
                    markOpened(position, target > 0);
                } else {
                    markClosed(position);
                }
            }
        });
    }

    private void markOpened(int position, boolean toRight) {
        if (openedPositions.contains(position) && openedToRight.contains(position) == toRight) {
            return;
        }
        openedPositions.add(position);
        if (toRight) {
            openedToRight.add(position);
        } else {
            openedToRight.remove(position);
        }
        if (swipeListViewListener != null) {
            swipeListViewListener.onItemChecked(position, toRight);
        }
    }

    private void markClosed(int position) {
        if (!openedPositions.remove(position)) {
            return;
        }
        boolean fromRight = openedToRight.remove(position);
        if (swipeListViewListener != null) {
            swipeListViewListener.onItemEnabledChanged(position, fromRight);
        }
    }

    /**
     * A tap on a row: on the uncovered back of an open row it is a back tap, anywhere else a
     * front tap. The OnItemClickListener is called after either.
     */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (swipeListViewListener != null) {
            View front = view == null ? null : view.findViewById(R.id.swipelist_frontview);
            boolean onBack = false;
            if (front != null && openedPositions.contains(position)) {
                float frontLeft = front.getLeft() + front.getTranslationX();
                float frontRight = front.getRight() + front.getTranslationX();
                onBack = lastDownX < frontLeft || lastDownX > frontRight;
            }
            if (onBack) {
                swipeListViewListener.onPageRemoved(position);
            } else {
                swipeListViewListener.onPageSelected(position);
            }
        }
        return super.performItemClick(view, position, id);
    }
}
