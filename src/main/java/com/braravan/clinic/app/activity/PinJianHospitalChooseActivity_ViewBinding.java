/*
 * Connects PinJianHospitalChooseActivity's three view fields to views inside the given root. The
 * constructor looks each view up by id and type. unbind sets the fields back to null and forgets
 * the target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

/**
 * Binds the search bar, the pull-to-refresh hospital list and the empty tip. No click listeners
 * are set here.
 */
public class PinJianHospitalChooseActivity_ViewBinding implements Unbinder {

    private PinJianHospitalChooseActivity target;

    public PinJianHospitalChooseActivity_ViewBinding(PinJianHospitalChooseActivity target, View source) {
        this.target = target;
        // If a view is missing or has another type, findRequiredViewAsType throws, and the message
        // names the field.
        target.tsvHospital = Utils.findRequiredViewAsType(source, R.id.tsv_hospital, "field 'tsvHospital'", TopSearchView.class);
        target.plvHospital = Utils.findRequiredViewAsType(source, R.id.plv_hospital, "field 'plvHospital'", PullToRefreshListView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PinJianHospitalChooseActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tsvHospital = null;
        target.plvHospital = null;
        target.tvEmptyTip = null;
    }
}
