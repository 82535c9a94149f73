/*
 * Wraps a GridControlScrollView in the pull-to-refresh frame. The base class gets the inner view
 * from createRefreshableView. It then asks the two isReadyForPull methods whether a drag at the
 * top or the bottom should move the header or footer instead of scrolling. The inner subclass
 * reports each over-scroll to the library's helper, using its own scroll range, so that scrolling
 * past an end also pulls the frame.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新包装的 GridControlScrollView，做法同 PullToRefreshScrollView。
 */
public class PullToRefreshGridControlView extends PullToRefreshBase<GridControlScrollView> {

    public PullToRefreshGridControlView(Context context) {
        super(context);
    }

    public PullToRefreshGridControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected GridControlScrollView createRefreshableView(Context context, AttributeSet attrs) {
        GridControlScrollView scrollView = new InternalGridControlScrollView(context, attrs);
        // Gives the inner view the library's own scroll view id, as the library's scroll view
        // does.
        scrollView.setId(com.handmark.pulltorefresh.library.R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start only begins at the very top; at any positive scroll the drag
        // scrolls the content instead.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = getRefreshableView().getChildAt(0);
        if (null != scrollViewChild) {
            // The limit uses the outer frame's height: with a child 2000 tall in an 800-tall
            // frame, a pull from the end begins once scrollY reaches 1200.
            return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // Without a content child there is nothing to scroll past, so a pull from the end never
        // begins.
        return false;
    }

    /**
     * Passes over-scrolls on to the pull-to-refresh header, as the library's scroll view does.
     */
    final class InternalGridControlScrollView extends GridControlScrollView {

        public InternalGridControlScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // Super runs first, so the view keeps its own over-scroll handling and its return
            // value.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverscrollHelper.overScrollBy(PullToRefreshGridControlView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The visible height excludes padding: a child 2000 tall in a view 800 tall with
                // 20 top and 20 bottom padding gives 2000 - 760 = 1240. Content shorter than the
                // view gives 0.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
