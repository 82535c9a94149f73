package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * PullToRefreshListView whose list is a SwipeListView, so its rows can be swiped open
 * (getRefreshableView() can be cast to SwipeListView). Everything else works as in
 * PullToRefreshListView.
 */
public class PullToRefreshListView2 extends PullToRefreshListView {

    /**
     * The loading view PullToRefreshListView puts in the list's footer while it loads more. Set
     * while the superclass constructor runs, so it has no initializer.
     */
    private LoadingLayout listFooterLoadingView;

    public PullToRefreshListView2(Context context) {
        super(context);
    }

    public PullToRefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView2(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView2(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new InternalSwipeListView(context, attrs);
    }

    /**
     * The last end-of-list loading view made is the one PullToRefreshListView keeps for the list's
     * footer (the ones before it belong to the frame around the list).
     */
    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout layout = super.createLoadingLayout(context, mode, attrs);
        if (mode == Mode.PULL_FROM_END) {
            listFooterLoadingView = layout;
        }
        return layout;
    }

    /**
     * Does for the SwipeListView what PullToRefreshListView's own list does: adds the footer
     * loading view with the adapter, hands the empty view to the frame, and lets over-scrolling
     * pull the frame.
     */
    private class InternalSwipeListView extends SwipeListView implements EmptyViewMethodAccessor {

        private boolean addedFooter = false;

        InternalSwipeListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Some ListViews fail here with header or footer views and an empty list.
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            View footerFrame = listFooterLoadingView == null ? null : (View) listFooterLoadingView.getParent();
            if (footerFrame != null && !addedFooter) {
                addFooterView(footerFrame, null, false);
                addedFooter = true;
            }
            super.setAdapter(adapter);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView2.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(PullToRefreshListView2.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
