/*
 * Connects MyPracticePlaceActivity's two view fields and its bottom apply button to the views in
 * source. Taps on the button reach onClicked through a debouncing listener. unbind clears the
 * fields and the listener; calling it a second time throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

/**
 * 我的执业地点
 */
public class MyPracticePlaceActivity_ViewBinding implements Unbinder {
    private MyPracticePlaceActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View applyBottomView;

    public MyPracticePlaceActivity_ViewBinding(MyPracticePlaceActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing from source or its view
        // has another type.
        target.m_llEmptyDataTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyDataTips'", LinearLayout.class);
        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_practice_place, "field 'mPullToRefreshListView'", PullToRefreshListView.class);

        View view = Utils.findRequiredView(source, R.id.tv_practice_place_apply_bottom, "method 'onClicked'");
        applyBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyPracticePlaceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.m_llEmptyDataTips = null;
        target.mPullToRefreshListView = null;

        applyBottomView.setOnClickListener(null);
        applyBottomView = null;
    }
}
