/*
 * ScrollView whose touch handling can be switched off with setInControl, and which reports scroll
 * activity to a ScrollStateListener. The first onScrollChanged of a burst sends onScrollStart and
 * onInControlChanged(false); each later one reposts scrollIdleTask, so onInControlChanged(true)
 * arrives only once scrolling has paused for SCROLL_IDLE_DELAY.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 工作台外层的滚动视图，与其中可拖拽的 DragGridView 协调触摸：
 * inControl 为 false 时（网格正在拖拽）本视图不拦截、不处理触摸，也就不滚动；
 * 滚动开始时通知 onScrollStart，滚动中通知 onInControlChanged(false)，停止后通知 onInControlChanged(true)。
 */
public class GridControlScrollView extends ScrollView {
    /**
     * 滚动停止的判定：最后一次滚动后这么久没有新的滚动
     */
    private static final long SCROLL_IDLE_DELAY = 100;

    private ScrollStateListener scrollStateListener;
    private boolean inControl = true;
    /**
     * True from the first scroll of a burst until scrollIdleTask runs; limits the start callbacks
     * to once per burst.
     */
    private boolean scrolling = false;

    private final Runnable scrollIdleTask = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (scrollStateListener != null) {
                scrollStateListener.onInControlChanged(true);
            }
        }
    };

    public GridControlScrollView(Context context) {
        super(context);
    }

    public GridControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridControlScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollState(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public void setInControl(boolean inControl) {
        this.inControl = inControl;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the children and keeps this view from starting a
        // scroll.
        if (!inControl) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!inControl) {
            // Not consumed, so the event goes back up to the parent.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStart();
                scrollStateListener.onInControlChanged(false);
            }
        }
        // Debounce: scroll events at 0, 30 and 60 ms leave only the last post pending, so idle is
        // reported at 160 ms.
        removeCallbacks(scrollIdleTask);
        postDelayed(scrollIdleTask, SCROLL_IDLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending idle post so it cannot run after the view is detached.
        removeCallbacks(scrollIdleTask);
        super.onDetachedFromWindow();
    }

    public interface ScrollStateListener {
        void onScrollStart();

        void onInControlChanged(boolean inControl);
    }
}
