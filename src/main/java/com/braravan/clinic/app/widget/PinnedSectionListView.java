package com.braravan.clinic.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows stick to the top: while the list scrolls, the section row of the
 * first visible row is drawn pinned at the top, and the next section row pushes it up as it
 * arrives. Which rows are sections is told by a PinnedSectionListAdapter through their view type.
 * A tap on the pinned row counts as a click on that section row.
 */
public class PinnedSectionListView extends ListView {

    private OnScrollListener delegateOnScrollListener;

    /** The section row drawn at the top, or null. */
    private View pinnedView;
    private int pinnedPosition = -1;
    /** Pixels the pinned row is pushed up by the next section row (0 or negative). */
    private int pinnedOffset;
    private boolean touchingPinned;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recreatePinnedView();
        }

        @Override
        public void onInvalidated() {
            recreatePinnedView();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    /**
     * Positions here count the header views too, as the list's own positions do.
     */
    private boolean isPinnedPosition(int position) {
        PinnedSectionListAdapter adapter = getPinnedAdapter();
        int dataPosition = position - getHeaderViewsCount();
        if (adapter == null || dataPosition < 0 || dataPosition >= adapter.getCount()) {
            return false;
        }
        return adapter.isItemViewTypePinned(adapter.getItemViewType(dataPosition));
    }

    private void recreatePinnedView() {
        pinnedView = null;
        pinnedPosition = -1;
        if (getChildCount() > 0) {
            updatePinnedView(getFirstVisiblePosition(), getChildCount());
        }
        invalidate();
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        if (getPinnedAdapter() == null || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int sectionPosition = -1;
        for (int position = firstVisibleItem; position >= 0; position--) {
            if (isPinnedPosition(position)) {
                sectionPosition = position;
                break;
            }
        }
        // A section row showing whole at the very top needs no copy above it.
        View firstChild = getChildAt(0);
        if (sectionPosition < 0 || (sectionPosition == firstVisibleItem && firstChild != null
                && firstChild.getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (sectionPosition != pinnedPosition || pinnedView == null) {
            createPinnedView(sectionPosition);
        }
        // The next section row below pushes the pinned one up as it reaches it.
        pinnedOffset = 0;
        int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (isPinnedPosition(position)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedBottom) {
                    pinnedOffset = next.getTop() - pinnedBottom;
                }
                break;
            }
        }
    }

    private void createPinnedView(int position) {
        PinnedSectionListAdapter adapter = getPinnedAdapter();
        View view = adapter.getView(position - getHeaderViewsCount(), null, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        pinnedView = view;
        pinnedPosition = position;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getPaddingTop() + pinnedView.getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pinnedView != null && w != oldw) {
            recreatePinnedView();
        }
    }

    /**
     * Touches on the pinned row go to it: a tap on it clicks its section row.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN && pinnedView != null
                && ev.getY() >= getPaddingTop() && ev.getY() < getPaddingTop() + pinnedView.getHeight() + pinnedOffset) {
            touchingPinned = true;
        }
        if (touchingPinned) {
            if (action == MotionEvent.ACTION_UP) {
                touchingPinned = false;
                if (pinnedView != null) {
                    performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                touchingPinned = false;
            } else if (action == MotionEvent.ACTION_MOVE && pinnedView != null
                    && ev.getY() >= getPaddingTop() + pinnedView.getHeight()) {
                // The finger left the pinned row: hand the gesture to the list as a new touch.
                touchingPinned = false;
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adapter of a PinnedSectionListView: tells which view types are section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * True when rows of this view type are section rows that stick to the top.
         */
        boolean isItemViewTypePinned(int viewType);
    }
}
