/*
 * Lays out views made by a BaseAdapter as a wrapping flow of tags. Items go left to right with
 * horizontalSpacing between them and move to a new line, verticalSpacing lower, when the next one
 * would cross the right padding. When folding is on, only maxLines lines are measured and placed,
 * and an optional end view is fitted after the last shown item, with room reserved for it on the
 * last line. onMeasure runs the same wrapping rules as onLayout to get the height, and onLayout
 * places the children, appends the end view as an extra child and reports a fold state to
 * FoldListener. Adapter changes rebuild all children through the registered observer.
 */
package com.braravan.clinic.app.widget.cloudtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MultiTagLayout extends ViewGroup {
    private int horizontalSpacing;

    private int verticalSpacing;

    private BaseAdapter adapter;

    private OnItemClickListener itemClickListener;

    private LayoutInflater inflater;

    /**
     * Line limit from TagCloudConfiguration; a positive value turns folding on at construction.
     */
    private int maxLines;

    private AdapterObserver dataObserver;

    /**
     * whether fold this ViewGroup
     */
    private boolean fold;

    private int endViewResId;

    View endView;

    /**
     * Size of the end view, refreshed by measureEndView on each measure and used by both passes.
     */
    int endViewHeight;

    int endViewWidth;

    private boolean hasEndView = false;

    private FoldListener foldListener;

    public MultiTagLayout(Context context) {
        super(context);

        initAttributes(context, null, 0);
    }

    public MultiTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    public MultiTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    /**
     * Measures the end view as wrap-content against this layout's own specs, so its width is known
     * before the items are measured. A click on it is forwarded to onEndViewClick only if a
     * FoldListener was set by the time of measuring.
     */
    private void measureEndView(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasEndView) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            endView.setLayoutParams(lp);

            measureChild(endView, widthMeasureSpec, heightMeasureSpec);
            endViewHeight = endView.getMeasuredHeight();
            endViewWidth = endView.getMeasuredWidth();

            if (foldListener != null) {
                endView.setOnClickListener (new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        foldListener.onEndViewClick();
                    }

                });
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        inflater = LayoutInflater.from(context);
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);
        verticalSpacing = configuration.getVerticalSpacing();
        horizontalSpacing = configuration.getHorizontalSpacing();
        maxLines = configuration.getMaxLines();
        // maxLines defaults to -1, which leaves folding off until setFold is called.
        if (maxLines > 0) {
            fold = true;
        }
    }

    private void refreshItems() {
        // A missing adapter leaves the current children in place; an emptied one removes them.
        if (adapter == null) {
            return;
        }
        // Clears every child, the end view included, which is why onLayout adds the end view back.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is built fresh, with no view to reuse and no parent. Its click
            // reports the adapter position it was created for.
            View itemView = adapter.getView(i, null, null);
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(itemView);
        }
    }

    public boolean isFold(){
        return fold;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML keep their layout_width and layout_height.
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public View getEndView() {
        return endView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Places children using the sizes onMeasure gave them, so a measure pass must have run first.
     * xOffset and yOffset are the top-left of the next slot, and maxChildHeight is the tallest
     * item on the current line.
     */
    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        final int width = r - l;
        int xOffset = getPaddingLeft();
        int yOffset = getPaddingTop();
        // Account for padding too
        int paddingRight = getPaddingRight();

        final int childCount = getChildCount();
        int lines = 0;
        int index = 0;
        int maxChildHeight = 0;
        for (index = 0; index < childCount; index++) {
            if (fold) {
                if (lines >= maxLines) {
                    break;
                }
                View child = getChildAt(index);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                maxChildHeight = Math.max(childHeight, maxChildHeight);

                // Before the last allowed line, an item that would cross the right padding starts
                // a new line. On the last line the branches below decide instead.
                if (lines < maxLines - 1 && (xOffset + childWidth + paddingRight > width)) {
                    lines++;
                    yOffset += verticalSpacing + maxChildHeight;
                    xOffset = getPaddingLeft();
                    maxChildHeight = childHeight;
                }

                // On the last line an item is placed only if the end view still fits after it. The
                // pass stops as soon as there is no room left for the end view.
                if (hasEndView && lines == maxLines - 1) {
                    if ((xOffset + childWidth + paddingRight + endViewWidth) > width) {
                        break;
                    } else {
                        if (!child.equals(endView)) {
                            child.layout(xOffset, yOffset, xOffset + childWidth, yOffset + childHeight);
                            xOffset += childWidth + horizontalSpacing;
                        }
                        if ((xOffset + paddingRight + endViewWidth) > width) {
                            break;
                        }
                    }
                } else if (!hasEndView && lines == maxLines - 1) {
                    if ((xOffset + childWidth + paddingRight) > width) {
                        if ((xOffset + childWidth + paddingRight) > width) {
                            lines++;
                            yOffset += verticalSpacing + maxChildHeight;
                            xOffset = getPaddingLeft();
                        }

                        child.layout(xOffset, yOffset, xOffset + childWidth, yOffset + childHeight);
                        break;
                    } else {
                        if (!child.equals(endView)) {
                            child.layout(xOffset, yOffset, xOffset + childWidth, yOffset + childHeight);
                            xOffset += childWidth + horizontalSpacing;
                        }
                    }
                } else {
                    if (!child.equals(endView)) {
                        child.layout(xOffset, yOffset, xOffset + childWidth, yOffset + childHeight);
                        xOffset += childWidth + horizontalSpacing;
                    }
                }
            } else {
                View child = getChildAt(index);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                maxChildHeight = Math.max(childHeight, maxChildHeight);

                // Example: width 300, padding 10 on each side, spacing 10, items 100 wide. The
                // first item goes at x 10 and the second at 120. The third would end at 340 with
                // padding, over 300, so it starts the next line at x 10.
                if ((xOffset + childWidth + paddingRight) > width) {
                    lines++;
                    yOffset += verticalSpacing + maxChildHeight;
                    xOffset = getPaddingLeft();
                    maxChildHeight = childHeight;
                }

                // The end view never takes part in the item flow; it is positioned after the loop.
                if (!child.equals(endView)) {
                    child.layout(xOffset, yOffset, xOffset + childWidth, yOffset + childHeight);
                    xOffset += childWidth + horizontalSpacing;
                }
            }
        }

        // The end view follows the last placed item, or starts a new line when it would cross the
        // right padding.
        if (hasEndView) {
            if ((xOffset + endViewWidth + paddingRight) > width) {
                lines++;
                yOffset += verticalSpacing + maxChildHeight;
                xOffset = getPaddingLeft();
            }

            // The end view is added only while there are no more children than adapter items, so
            // it is added once after each rebuild rather than on every layout.
            if (getChildCount() <= adapter.getCount()) {
                addView(endView);
            }

            endView.layout(xOffset, yOffset, xOffset + endViewWidth, yOffset + endViewHeight);
        }

        // With folding on, 1 means the loop got through all item children (not counting the end
        // view) and 2 means it stopped early. With folding off, the code is 1 or 3 depending on
        // whether the counted lines stayed under maxLines.
        if (foldListener != null) {
            if (!hasEndView && fold && (index == getChildCount())) {
                foldListener.onFoldStateChanged(1);
            } else if (!hasEndView && fold && (index < getChildCount())) {
                foldListener.onFoldStateChanged(2);
            } else if (hasEndView && fold && (index == (getChildCount() - 1))) {
                foldListener.onFoldStateChanged(1);
            } else if (hasEndView && fold && (index < (getChildCount() - 1))) {
                foldListener.onFoldStateChanged(2);
            } else if (!fold && lines < maxLines) {
                foldListener.onFoldStateChanged(1);
            } else if (!fold && lines >= maxLines) {
                foldListener.onFoldStateChanged(3);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, ...) gives the offered width for exact and at-most specs and 0 when
        // unspecified; the layout always takes that full width.
        int widthSize = resolveSize(0, widthMeasureSpec);

        int measuredWidth = 0;
        int measuredHeight = 0;

        // Account for padding too
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();

        int topOffset = paddingTop;
        int bottomOffset = paddingBottom;
        int leftOffset = paddingLeft;
        int lines = 0;
        int index = 0;
        int maxLineHeight = 0;

        // The end view is measured first because its width decides how much of the last line the
        // items may use.
        measureEndView(widthMeasureSpec, heightMeasureSpec);

        for (index = 0; index < childCount; index++) {
            if (fold) {
                if (lines >= maxLines) {
                    break;
                }

                View child = getChildAt(index);
                // Once added, the end view is the last child, so reaching it means every item
                // before it has been measured.
                if (child.equals(endView)) {
                    break;
                }
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // get the max height
                maxLineHeight = Math.max(childHeight, maxLineHeight);
                if (lines < maxLines - 1 && leftOffset + childWidth + paddingRight > widthSize) {
                    lines++;
                    // The line above is as tall as its tallest item, as onLayout places it.
                    topOffset += verticalSpacing + maxLineHeight;
                    leftOffset = getPaddingLeft();
                    maxLineHeight = childHeight;
                }

                // Mirrors onLayout: on the last line only items that leave room for the end view
                // are counted, and measuring stops when that room runs out.
                if (hasEndView && lines == maxLines - 1) {
                    if (leftOffset + childWidth + paddingRight + endViewWidth > widthSize) {
                        break;
                    } else {
                        leftOffset += childWidth + horizontalSpacing;

                        if (leftOffset + paddingRight + endViewWidth > widthSize) {
                            break;
                        }
                    }
                } else if (!hasEndView && lines == maxLines - 1) {
                    // Without an end view, an item overflowing the last line ends measuring, so it
                    // adds no further line to the height.
                    if (leftOffset + childWidth + paddingRight > widthSize) {
                        break;
                    } else {
                        leftOffset += childWidth + horizontalSpacing;
                    }
                } else {
                    leftOffset += childWidth + horizontalSpacing;
                }
            } else {
                View child = getChildAt(index);
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // get the max height
                maxLineHeight = Math.max(childHeight, maxLineHeight);
                if (leftOffset + childWidth + paddingRight > widthSize) {
                    lines++;
                    topOffset += verticalSpacing + maxLineHeight;
                    leftOffset = getPaddingLeft();
                    maxLineHeight = childHeight;
                }

                leftOffset += childWidth + horizontalSpacing;
            }
        }

        // An end view that does not fit after the last item gets a line of its own, whose height
        // is the end view's height.
        if (hasEndView) {
            if (leftOffset + endViewWidth + paddingRight > widthSize) {
                topOffset += verticalSpacing + endViewHeight;
                maxLineHeight = endViewHeight;
            }
        }

        // Height is the top of the last line plus that line's tallest item plus the bottom
        // padding. For example, padding 10 top and bottom and two lines of 40 with spacing 5 give
        // 10 + 45 + 40 + 10 = 105.
        measuredHeight += topOffset + maxLineHeight + bottomOffset;

        measuredWidth = widthSize;
        setMeasuredDimension(measuredWidth, resolveSize(measuredHeight, heightMeasureSpec));
    }

    /**
     * Only the first adapter is kept; later calls return at once. The observer is registered once,
     * then children are built straight away.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            return;
        }
        this.adapter = adapter;
        if (this.dataObserver == null) {
            dataObserver = new AdapterObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }
        refreshItems();
    }

    public void setAdapter(BaseAdapter adapter, FoldListener foldListener) {
        // The fold listener is stored before the adapter check, so it is replaced even when the
        // adapter argument is ignored.
        this.foldListener = foldListener;
        if (this.adapter != null) {
            return;
        }
        this.adapter = adapter;
        if (this.dataObserver == null) {
            dataObserver = new AdapterObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }
        refreshItems();
    }

    /**
     * Inflated without a parent; it becomes a child only when onLayout adds it.
     */
    public void setEndView(int resId) {
        hasEndView = true;
        endViewResId = resId;
        endView = inflater.inflate(resId, null);
    }

    /**
     * Only stores the flag. It takes effect on the next measure and layout, which this call
     * doesn't request.
     */
    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class AdapterObserver extends DataSetObserver {

        /**
         * Any data change rebuilds every item view from the adapter.
         */
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    /**
     * onFoldStateChanged receives the codes 1, 2 or 3 computed at the end of onLayout;
     * onEndViewClick fires on taps of the end view.
     */
    public interface FoldListener {
        void onFoldStateChanged(int foldState);
        void onEndViewClick();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
