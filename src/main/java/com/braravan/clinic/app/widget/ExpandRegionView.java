/*
 * Shows cities as a grid of three equal-width cells per row, and each row has its own collapsible
 * panel holding an ExpandRegionChildView for the chosen city's sub-regions. setRegions copies the
 * list and rebuilds all rows; the three cells of a row share one ItemClickHandler. A click
 * highlights the cell and collapses the panel of the previously used row. It then either fills
 * this row's panel, when the city has sub-regions, or closes the panel and reports the city
 * through RegionSelectListener. Choices made inside a panel are passed on as onChildSelected.
 */
package com.braravan.clinic.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.braravan.clinic.app.bean.CityRegion;
import com.braravan.clinic.app.bean.RegionChild;

import java.util.ArrayList;
import java.util.List;

public class ExpandRegionView extends LinearLayout {

    private Context context;
    private List<CityRegion> regions = new ArrayList<>();
    private List<TextView> regionViews = new ArrayList<>();
    private ItemClickHandler selectedItem;
    private RegionSelectListener regionSelectListener;
    /**
     * Index of the highlighted city cell across all rows, or -1 after a rebuild; every row's
     * handler shares it.
     */
    private int selectedId = -1;
    /**
     * Passes sub-region clicks from every row's child view to the RegionSelectListener, which is
     * read at click time, so a listener set later still receives them.
     */
    private ExpandRegionChildView.ChildClickListener childListener = new ExpandRegionChildView.ChildClickListener() {
        @Override
        public void onChildClick(RegionChild regionChild) {
            if (regionSelectListener != null) {
                regionSelectListener.onChildSelected(regionChild);
            }
        }
    };

    public RegionSelectListener getmViewClicked() {
        return regionSelectListener;
    }

    public void setmViewClicked(RegionSelectListener regionSelectListener) {
        this.regionSelectListener = regionSelectListener;
    }

    public interface RegionSelectListener {
        void onCitySelected(CityRegion cityRegion);
        void onChildSelected(RegionChild regionChild);
    }

    public ExpandRegionView(Context context) {
        this(context, null);
    }

    public ExpandRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setVertical();
    }

    private void setVertical() {
        setOrientation(LinearLayout.VERTICAL);
    }

    // 根据数据进行UI的填充
    private void populate() {
        removeAllViews();
        regionViews.clear();
        selectedId = -1;

        //竖向排列
        int rowCount = this.regions.size() / 3 + (this.regions.size() % 3 > 0 ? 1 : 0);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < rowCount; i++) {
            View view = View.inflate(context, R.layout.view_city_region_root_layout, null);
            final LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.container);
            final LinearLayout expandLayout = (LinearLayout) view.findViewById(R.id.expand_pop_view);
            final ExpandRegionChildView childView = (ExpandRegionChildView) view.findViewById(R.id.expand_pop_view_child);

            if (childListener != null) {
                childView.setChildClickListener(childListener);
            }
            // The child view animates this panel to fit its grid whenever its children change.
            childView.setParentView(expandLayout);

            //横向排列每一行的区域,权重设为1.0f使各项等分宽度
            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            childLayoutParams.weight = 1.0f;
            ItemClickHandler handler = new ItemClickHandler(expandLayout, new ItemCallback() {
                @Override
                public void onItemSelected(int id) {
                }

                @Override
                public boolean onItemClick(ItemClickHandler handler, int index) {
                    // Only one row's panel stays open, because switching rows collapses the panel
                    // of the previously used handler.
                    if (selectedItem != null && !selectedItem.equals(handler)) {
                        selectedItem.collapseIfShown();
                    }
                    selectedItem = handler;
                    CityRegion cinemaRegion = regions.get(index);
                    List<RegionChild> regions1 =cinemaRegion.getChildList();
                    if (regions1 != null && regions1.size() > 0) {
                        childView.setChildren(regions1);
                        // false lets onClick go on to expand or collapse this row's panel.
                        return false;
                    } else {
                        setViewCollaps();
                        if (regionSelectListener != null) {
                            regionSelectListener.onCitySelected(cinemaRegion);
                        }
                        // true stops onClick before the panel logic, so a city without sub-regions
                        // only closes the open panel and is reported.
                        return true;
                    }
                }
            });
            for (int j = 0; j < 3; j++) {
                View rowView = View.inflate(context, R.layout.view_region_item, null);
                TextView textView = (TextView) rowView.findViewById(R.id.name);
                final int index = i * 3 + j;
                if (index > this.regions.size() - 1) {
                    // Missing cells stay INVISIBLE rather than GONE, so they keep their weighted
                    // share and the last row's cells line up with the rows above.
                    rowView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setText(this.regions.get(index).getName());
                    regionViews.add(textView);
                    // The view id doubles as the city index that onClick passes to onItemClick and
                    // uses to index regionViews; cities enter regionViews in index order, which
                    // keeps the two in step.
                    rowView.setId(index);
                    rowView.setTag(index);

                    rowView.setOnClickListener(handler);
                }

                containerLayout.addView(rowView, childLayoutParams);
            }
            addView(view, rootLayoutParams);
        }
    }

    public void setRegions(List<CityRegion> regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        populate();
    }

    /**
     * Returns the internal list itself.
     */
    public List<CityRegion> getIconInfoList() {
        return regions;
    }

    public ItemClickHandler getmItemViewClickListener() {
        return selectedItem;
    }

    /**
     * Replaces the list reference without rebuilding the views, so the grid keeps showing the
     * earlier cities until setRegions runs.
     */
    public void setIconInfoList(List<CityRegion> iconInfoList) {
        this.regions = iconInfoList;

    }

    public void setViewCollaps() {
        if(selectedItem!=null){
            selectedItem.collapseIfShown();
        }
    }

    public class ItemClickHandler implements OnClickListener {
        /**
         * Sentinel that matches no city index, so the first click on a row never counts as a
         * repeat.
         */
        private final int NO_ID = -1000;
        private int lastId = NO_ID;
        private View clickedView;
        private View contentView;
        private ItemCallback callback;

        public ItemClickHandler(View contentView, ItemCallback callback) {
            this.contentView = contentView;
            this.callback = callback;
        }

        public ValueAnimator animateHeight(final View viewToExpand, final int initialHeight, final int targetHeight) {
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
            return valueAnimator;
        }

        /**
         * Repeats onClick's panel decision for the view saved by the last onClick, without
         * changing the highlighting or lastId; onClick must have run first so that clickedView is
         * set.
         */
        public void handleClick() {
            int id = clickedView.getId();
            if (callback != null) {
                if (callback.onItemClick(this, id)) {
                    return;
                }
            }

            boolean doubleTap = (lastId == id);
            boolean gone = (contentView.getVisibility() != View.VISIBLE);
            if (gone) {
                expand(contentView);
            } else {
                if (doubleTap) {
                    collapse(contentView);
                } else {
                    if (callback != null) {
                        callback.onItemSelected(id);
                    }
                }
            }
        }

        /**
         * Shrinks the view to 0 and sets GONE only when the animation ends, so the panel still
         * counts as visible while it is closing.
         */
        public void collapse(final View view) {
            ValueAnimator valueAnimator = animateHeight(view, view.getHeight(), 0);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            valueAnimator.start();
        }

        public void collapseIfShown() {
            boolean shown = (contentView.getVisibility() == View.VISIBLE);
            if (shown) {
                collapse(contentView);
            }
        }

        public void expand(View view) {
            view.setVisibility(View.VISIBLE);
            // Measuring with unconstrained specs gives the panel's natural height, which becomes
            // the target of an animation starting at 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ValueAnimator valueAnimator = animateHeight(view, 0, view.getMeasuredHeight());
            valueAnimator.start();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            clickedView = v;
            int id = v.getId();

            regionViews.get(id).setBackgroundResource(R.drawable.city_border_selector);
            regionViews.get(id).setTextColor(Color.WHITE);
            // Resets the previous cell to the plain border and grey text, including a cell in
            // another row.
            if (selectedId != id && selectedId != -1) {
                regionViews.get(selectedId).setBackgroundResource(R.drawable.city_border);
                regionViews.get(selectedId).setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.text_color_949494));
            }
            selectedId = id;

            if (callback != null) {
                if (callback.onItemClick(this, id)) {
                    return;
                }
            }

            // With the panel open, a second click on the same city closes it, while a click on
            // another city in the same row leaves it open and calls onItemSelected.
            boolean doubleTap = (lastId == id);
            boolean gone = (contentView.getVisibility() != View.VISIBLE);

            if (gone) {
                expand(contentView);
            } else {
                if (doubleTap) {
                    collapse(contentView);
                } else {
                    if (callback != null) {
                        callback.onItemSelected(id);
                    }
                }
            }
            // Recorded only when the callback let the click through; a click that returned early
            // leaves lastId unchanged.
            lastId = id;
        }
    }

    public interface ItemCallback {
        void onItemSelected(int id);

        boolean onItemClick(ExpandRegionView.ItemClickHandler handler, int index);
    }

}
