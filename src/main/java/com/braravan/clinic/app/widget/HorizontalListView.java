/*
 * Shows adapter items in one horizontal row, keeping child views only for items in view and
 * recycling the others through removedViewQueue. The scroll position is held as currentX (applied
 * at the last layout) and nextX (wanted); drags, flings and data changes only change nextX or
 * flags and request a layout, and onLayout does the work. Each layout clamps nextX to 0..maxX,
 * removes children that left the view, adds adapter items at either end, then places all children
 * from displayOffset. The GestureDetector sees every touch in dispatchTouchEvent and turns it into
 * scrolling, Scroller flings, taps and long presses.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * List that lays its adapter's items out side by side and scrolls sideways (drag and fling). A tap
 * on an item goes to the OnItemClickListener, a long press to the OnItemLongClickListener. Items
 * that scroll out are reused for the items scrolling in. Changes of the adapter's data are shown
 * at once.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Adapter index of the leftmost child view. */
    private int leftViewIndex = -1;
    /** Adapter index of the rightmost child view. */
    private int rightViewIndex = 0;
    /** How far the content is scrolled, and how far it is to be scrolled at the next layout. */
    private int currentX;
    private int nextX;
    /**
     * Largest allowed scroll; stays at Integer.MAX_VALUE until the last item has been added, then
     * is set by fillListRight.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the leftmost child, relative to the view (0 or negative). */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Views taken out of the layout, handed back to the adapter's getView as the view to reuse.
     */
    private final Queue<View> removedViewQueue = new LinkedList<>();
    /**
     * Set by the observer and consumed by the next onLayout, under the same lock as the layout.
     */
    private boolean dataChanged = false;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only a flag here; the rebuild happens in onLayout, which keeps the scroll position.
            synchronized (HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation discards everything, scroll position included.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        // Created once; later calls from reset and onLayout only reset the position fields.
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops the previous adapter from flagging changes on this list.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        // Recycled views came from the old adapter, so they are not offered to the new one.
        removedViewQueue.clear();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A wrap_content height takes the height of the first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Item 0 is built from a recycled view if there is one, measured, and put back in the
            // queue so the first fill can reuse it.
            View child = adapter.getView(0, removedViewQueue.poll(), this);
            measureItem(child);
            removedViewQueue.offer(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // resolveSize caps the height at an AT_MOST limit.
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Default: natural width, full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // viewPos -1 appends at the right and 0 inserts at the left; true skips the requestLayout
        // that adding would otherwise cause during onLayout.
        addViewInLayout(child, viewPos, params, true);
        measureItem(child);
    }

    private void measureItem(View child) {
        LayoutParams params = child.getLayoutParams();
        int heightSpec;
        // A fixed positive height is exact; otherwise the item may use up to the inner height, or
        // any height before the first layout while getHeight is 0.
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (getHeight() > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // Width is exact when fixed, otherwise the item takes its own natural width.
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // After a data change, children are dropped and rebuilt from index 0; nextX keeps the old
        // scroll while currentX is 0, so dx shifts the new children left by the old scroll, for
        // example 300 px.
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // While a fling runs, its current position overrides nextX.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamped to 0..maxX; reaching either end stops the fling.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // dx is how far children move this pass: currentX 200 and nextX 260 give -60, shifting
        // everything 60 px left.
        int dx = currentX - nextX;
        // Removal comes before filling so the views just taken out are in the queue for the new
        // items.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // A running fling asks for another layout on a later message, one step per pass until the
        // Scroller finishes.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(final int dx) {
        // With no children both fills start from 0, so the first layout fills rightwards from the
        // left edge.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        // Adds items while the right edge, after this pass's shift, is still inside the view.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // Adding the last item fixes the scroll limit: currentX 0, content ending at 1200
                // px and width 500 give maxX 700; content narrower than the view gives 0.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // leftViewIndex is the item just left of the first child; -1 means index 0 is already
        // shown.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Moving displayOffset left by the new width keeps the existing children where they
            // were.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A left child whose right edge would be at or before 0 is recycled; the next child
        // becomes leftmost, so displayOffset moves right by the removed width.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            // Lowering rightViewIndex lets fillListRight fetch the item again when it scrolls back
            // into view.
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children are placed end to end from displayOffset, each at the top padding with its
            // measured size.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childTop = getPaddingTop();
                child.layout(left, childTop, left + childWidth, childTop + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; the detector sees it in any case so dragging works over
        // clickable items too, and either one handling it counts.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    private boolean onFling(float velocityX) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a finger flung left has negative velocityX and must move
            // the content to larger X; the fling is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    private boolean onDown() {
        // A touch stops any fling; returning true lets the detector keep tracking the gesture.
        scroller.forceFinished(true);
        return true;
    }

    /**
     * Adapter position of the child under (x, y), or -1.
     */
    private int childIndexAt(float x, float y) {
        // Returns the index among the children, not the adapter position; hit rects are in this
        // view's coordinates.
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.onDown();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // Keeps parents such as a vertical scroll view from taking the gesture once a drag
                // is under way.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which scrolls to larger X.
                nextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int i = childIndexAt(e.getX(), e.getY());
            if (i >= 0) {
                View child = getChildAt(i);
                // Child index to adapter position: leftViewIndex 4 and the third child (i 2) give
                // position 7.
                int position = leftViewIndex + 1 + i;
                OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int i = childIndexAt(e.getX(), e.getY());
            if (i >= 0) {
                View child = getChildAt(i);
                // Same child-to-position mapping as for taps.
                int position = leftViewIndex + 1 + i;
                OnItemLongClickListener listener = getOnItemLongClickListener();
                if (listener != null) {
                    listener.onItemLongClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                }
            }
        }
    };
}
