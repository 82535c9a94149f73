/*
 * Custom ViewGroup holding one child per adapter item, capped by maxItems, laid out in rows of
 * numColumns equal-width columns. setAdapter registers a DataSetObserver so every data change
 * re-runs refresh, which rebinds children in place, reusing each existing child as convertView,
 * and then requests layout. onMeasure splits the width among the columns and sums row heights;
 * onLayout recomputes each row's height from the measured children and places cells left to right.
 * The nested Adapter splits getView into newView and bindView over a List.
 */
package com.ixtatro.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Lays out the views of its adapter in a grid of numColumns columns, row by row. Attributes
 * (ResourceIds.Styleable): numColumns, maxItems (0 = no limit), horizontalSpacing,
 * verticalSpacing, isHeightWrap (true = a row is as high as its highest cell, false = square
 * cells).
 */
public class NineGridView extends ViewGroup {

    /**
     * The XML path clamps this to at least 1, which keeps the division and modulo in onMeasure
     * valid.
     */
    private int numColumns = 3;

    /**
     * Zero or negative means no cap.
     */
    private int maxItems = 0;

    private int horizontalSpacing = 0;

    private int verticalSpacing = 0;

    private boolean isHeightWrap = true;

    private Adapter adapter;

    /**
     * A single instance, so the same object can be unregistered when the adapter is replaced.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.NineGridView, defStyleAttr, 0);
            numColumns = Math.max(1, ta.getInt(ResourceIds.Styleable.NineGridView_numColumns, numColumns));
            maxItems = ta.getInt(ResourceIds.Styleable.NineGridView_maxItems, maxItems);
            horizontalSpacing = ta.getDimensionPixelSize(ResourceIds.Styleable.NineGridView_horizontalSpacing, horizontalSpacing);
            verticalSpacing = ta.getDimensionPixelSize(ResourceIds.Styleable.NineGridView_verticalSpacing, verticalSpacing);
            isHeightWrap = ta.getBoolean(ResourceIds.Styleable.NineGridView_isHeightWrap, isHeightWrap);
            // Returns the TypedArray to the framework once all values have been read.
            ta.recycle();
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Stops the old adapter's changes from refreshing this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Clears the old adapter's views so they are never offered to the new adapter as
        // convertView.
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Rebinds every cell from the adapter, handing the present child at a position back to the
     * adapter as its convertView.
     */
    private void refresh() {
        // A null adapter gives 0, so the loop never calls adapter.getView.
        int count = adapter == null ? 0 : adapter.getCount();
        if (maxItems > 0 && count > maxItems) {
            count = maxItems;
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old, this);
            // If the adapter returns the same view, nothing changes; otherwise the new view
            // replaces the old one at the same index.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        // Drops surplus children from the end; with 5 children and count 3, indices 4 and then 3
        // are removed.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used for children added without LayoutParams.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Width 1000, no padding, 3 columns, spacing 10: (1000-20)/3 = 326, and the 2 px remainder
        // is left unused.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing) / numColumns;
        if (columnWidth < 0) {
            columnWidth = 0;
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        // When wrapping, each child picks its own height; otherwise cells are square at
        // columnWidth.
        int childHeightSpec = isHeightWrap
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last child. With 5 children in 3 columns,
            // rows close at i=2 and i=4, and one vertical gap is added between them.
            if (i % numColumns == numColumns - 1 || i == count - 1) {
                height += rowHeight;
                if (i != count - 1) {
                    height += verticalSpacing;
                }
                rowHeight = 0;
            }
        }
        // resolveSize honours an EXACTLY or AT_MOST height spec and otherwise uses the summed
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = getPaddingTop();
        int rowStart = 0;
        while (rowStart < count) {
            int rowEnd = Math.min(rowStart + numColumns, count);
            int rowHeight = 0;
            for (int i = rowStart; i < rowEnd; i++) {
                // Row height is taken again from the measured children, matching the sum built in
                // onMeasure.
                rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
            }
            int left = getPaddingLeft();
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                // Every child was measured at columnWidth, so the cells land on an even column
                // grid.
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            top += rowHeight + verticalSpacing;
            rowStart = rowEnd;
        }
    }

    /**
     * Adapter base of the grid: newView(View, ViewGroup) creates (or reuses) a cell,
     * bindView(View, int) binds position's data into it.
     */
    public abstract static class Adapter<T> extends BaseAdapter {

        protected Context mContext;

        protected List<T> mData;

        public Adapter(Context context, List<T> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public T getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // newView decides whether to reuse convertView, which may be null; bindView then fills
            // the returned view.
            View view = newView(convertView, parent);
            bindView(view, position);
            return view;
        }

        protected abstract View newView(View convertView, ViewGroup parent);

        protected abstract void bindView(View convertView, int position);
    }
}
