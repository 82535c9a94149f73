/*
 * Reports each change of its scroll position to one optional listener, after ScrollView has
 * handled the change.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 记录滚动位置的滚动视图：每次滚动后把当前的滚动位置交给 ScrollListener。
 */
public class RecordScrollView extends ScrollView {

    public interface ScrollListener {
        /**
         * @param x 当前横向滚动位置
         * @param y 当前纵向滚动位置
         */
        void onScroll(int x, int y);
    }

    private ScrollListener scrollListener;

    public RecordScrollView(Context context) {
        super(context);
    }

    public RecordScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, and a new one replaces it; null stops the reports.
     */
    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the listener hears of a position the view has already applied; only
        // the new l and t are passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t);
        }
    }
}
