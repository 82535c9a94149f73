package com.braravan.clinic.app.widget.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.braravan.clinic.app.widget.swiperefreshlayout.listener.SuperRefreshListener;

/**
 * SwipeRefreshLayout that also asks for more: pulling down at the top asks onRefresh, pushing up
 * once the content cannot scroll further down asks onLoadMore. The caller ends each with
 * setRefreshing(false) / setLoadMore(false); until then the same request is not made again.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    private SuperRefreshListener superRefreshListener;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSuperRefreshListener(SuperRefreshListener listener) {
        this.superRefreshListener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (superRefreshListener != null) {
                    superRefreshListener.onRefresh(SuperSwipeRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Whether a load-more is under way; false once the caller has its data.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop) {
                    checkLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkLoadMore() {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (content == null || loadingMore || isRefreshing() || superRefreshListener == null
                || content.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        superRefreshListener.onLoadMore(this);
    }
}
