/*
 * Generated ButterKnife binding that looks up ptrInspection in the given source view when
 * constructed.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ToothInspectionActivity_ViewBinding implements Unbinder {
    private ToothInspectionActivity target;

    public ToothInspectionActivity_ViewBinding(ToothInspectionActivity target, View source) {
        this.target = target;
        // Throws if the layout lacks ptr_inspection or if that view is not a
        // PullToRefreshListView.
        target.ptrInspection = Utils.findRequiredViewAsType(source, R.id.ptr_inspection, "field 'ptrInspection'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {

    }
}
