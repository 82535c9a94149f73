/*
 * Connects the fragment's pull-to-refresh list and empty-tip text view to views found in an
 * inflated layout, and clears them again. The constructor looks each view up by id and type, and
 * fails if one is missing or has another type. Unbinding works once: it drops the target first, so
 * a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MedicationInOutFragment_ViewBinding implements Unbinder {
    private MedicationInOutFragment target;

    public MedicationInOutFragment_ViewBinding(MedicationInOutFragment target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.ptr_inout, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicationInOutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.tvNodata = null;
    }
}
