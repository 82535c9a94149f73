/*
 * Lays out a region's child entries as a grid of four fixed-width text cells per row and keeps one
 * cell highlighted as the selection. setChildren copies the list and rebuilds the grid, animating
 * the separate parent view from setParentView to the grid's height. A click colours the cell
 * orange, returns the previous cell to black, and passes the child to ChildClickListener.
 */
package com.braravan.clinic.app.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.RegionChild;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ExpandRegionChildView extends LinearLayout {
    private int rowCount;
    private Context context;
    private ArrayList<RegionChild> children = new ArrayList<>();
    private List<TextView> childViews = new ArrayList<>();
    /**
     * Index into childViews of the orange cell, or -1 when nothing is selected; it is reset on
     * each rebuild.
     */
    private int selectedIndex = -1;
    private int itemHeight;
    private int itemWidth;

    private ChildClickListener childClickListener;
    private LinearLayout parentView;

    public ChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setParentView(LinearLayout parentView) {
        this.parentView = parentView;
    }

    public interface ChildClickListener {
        void onChildClick(RegionChild regionChild);
    }

    public ExpandRegionChildView(Context context) {
        super(context);
        init(context);
    }

    public ExpandRegionChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Measures one sample cell with unconstrained specs to learn the natural row height used
        // by the height animation.
        TextView childItem = (TextView) View.inflate(this.context, R.layout.view_region_root_layout, null).findViewById(R.id.name);
        childItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemHeight = childItem.getMeasuredHeight();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Four columns share the screen width minus 80 pixels: a 1080-pixel screen gives cells 250
        // wide.
        itemWidth = (width - 80) / 4;
    }

    /**
     * Sets the view's height through its layout params on every frame for 200 ms, so the view must
     * already have layout params.
     */
    public void animateHeight(final View viewToExpand, final int initialHeight, final int targetHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = viewToExpand.getLayoutParams();
                params.height = value;
                viewToExpand.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public void setChildren(List<RegionChild> children) {
        this.children.clear();
        this.children.addAll(children);
        populate(true);
    }

    public void populate(boolean animate) {
        removeAllViews();
        childViews.clear();
        selectedIndex = -1;
        // Rows are the ceiling of size divided by four: 9 children give 2 full rows plus 1 partial
        // row, 3 in all, and an empty list gives no rows.
        rowCount = this.children.size() / 4 + (this.children.size() % 4 > 0 ? 1 : 0);
        //竖排列
        LinearLayout.LayoutParams rootLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < rowCount; i++) {
            //横排列
            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);

            // 设置每个子项的属性
            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            childLayoutParams.width = itemWidth;
            for (int j = 0; j < 4; j++) {
                // Positions are filled in order, and only existing ones are added to childViews,
                // so position also indexes childViews.
                final int position = i * 4 + j;
                boolean isExists = position < this.children.size();

                View row = View.inflate(context, R.layout.view_region_root_layout, null);
                final TextView textView = (TextView) row.findViewById(R.id.name);

                if (isExists) {
                    final RegionChild child = this.children.get(position);
                    textView.setText(child.getName());
                    childViews.add(textView);

                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textView.setTextColor(Color.parseColor("#ff6602"));
                            // Clicking the cell that is already selected keeps it orange and
                            // leaves the other cells alone, but the click is still reported.
                            if (selectedIndex != -1 && selectedIndex != position) {
                                childViews.get(selectedIndex).setTextColor(Color.BLACK);
                            }
                            if (selectedIndex != position)
                                selectedIndex = position;
                            if (childClickListener != null) {
                                childClickListener.onChildClick(child);
                            }
                        }
                    });

                    childLayout.addView(row, childLayoutParams);
                }
            }
            addView(childLayout, rootLayout);
            // Runs once per added row, each time from this view's current height to the full grid
            // height; setParentView must have been called first, because the animation reads the
            // parent's layout params.
            if (animate) {
                animateHeight(parentView, getHeight(), rowCount * itemHeight);
            }
        }
    }

}
