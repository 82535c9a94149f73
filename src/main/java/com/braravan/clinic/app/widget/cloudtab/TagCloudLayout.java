/*
 * Lays out an adapter's item views in rows: each item goes to the right of the one before and
 * moves to a new line when it would pass the right padding edge. The items are rebuilt from the
 * adapter whenever it is set, changed or invalidated. onMeasure and onLayout walk the children
 * with the same wrapping rule and skip GONE children. onMeasure works out the size from that walk,
 * and onLayout places the children at the positions the walk gives.
 */
package com.braravan.clinic.app.widget.cloudtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 标签云：把 adapter 的每一项从左到右排开，放不下就换行。
 * <p>
 * Spacing comes from the TagCloudLayout attributes (see TagCloudConfiguration). Every change of
 * the adapter's data rebuilds the items. A tap on an item is told to the OnItemClickListener
 * unless item clicks are turned off, in which case the items take no touches and a list row
 * holding this layout still gets its own clicks.
 */
public class TagCloudLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private BaseAdapter adapter;
    private OnItemClickListener itemClickListener;
    private boolean itemClickEnable = true;

    /**
     * Registered only with the current adapter; a change and an invalidation are handled the same
     * way, by a full rebuild.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            refreshItems();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);
        horizontalSpacing = configuration.getHorizontalSpacing();
        verticalSpacing = configuration.getVerticalSpacing();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this
        // layout; a null adapter leaves the layout empty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        refreshItems();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * false leaves the items without click handling, so touches reach the views around this one.
     * Takes effect when the items are next built, so call it before setAdapter.
     */
    public void setItemClickEnable(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
    }

    /**
     * Every item view is dropped and getView is called with a null convertView, so each rebuild
     * makes new views. Click state set here stays until the next rebuild.
     */
    private void refreshItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, this);
            if (itemClickEnable) {
                // The index is copied for the listener, which reports the item's adapter position.
                final int position = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            } else {
                itemView.setClickable(false);
                itemView.setFocusable(false);
            }
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // With no width limit, nothing ever wraps and all items sit on one line.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingRight;

        int left = paddingLeft;
        int top = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // An item that starts a line is never moved down, so an item wider than the space gets
            // a line to itself. Example: paddingLeft 10, maxRight 300, left 250, child 80: 330 >
            // 300, so left becomes 10 and top moves down by the row height plus verticalSpacing.
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft;
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            left += childWidth;
            // The widest right edge is taken before the spacing is added, so spacing after the
            // last item on a line adds no width.
            widest = Math.max(widest, left);
            left += horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line's top plus its tallest item plus the bottom padding; with no visible
        // children this is just the top and bottom padding.
        int height = top + lineHeight + getPaddingBottom();
        // widest already includes the left padding. EXACTLY keeps the given width; AT_MOST shrinks
        // to the content but no wider than the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widest + paddingRight,
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        // The same walk as onMeasure, run against the width actually given, so rows break where
        // the measured height allowed for them.
        int maxRight = r - l - getPaddingRight();
        int left = paddingLeft;
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft;
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain LayoutParams: only width and height are read when children are measured.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * position is the item's index in the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
