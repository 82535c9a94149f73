/*
 * Connects PatientsListActivity's tvEmptyTip and plvPatients to the layout, failing with the field
 * name in the message if either required view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientsListActivity_ViewBinding implements Unbinder {
    private PatientsListActivity target;

    public PatientsListActivity_ViewBinding(PatientsListActivity target, View source) {
        this.target = target;
        target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
        target.plvPatients = Utils.findRequiredViewAsType(source, R.id.plv_patients, "field 'plvPatients'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        PatientsListActivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException
        // instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvEmptyTip = null;
        target.plvPatients = null;
    }
}
