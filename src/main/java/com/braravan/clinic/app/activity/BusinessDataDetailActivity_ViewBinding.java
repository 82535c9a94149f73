/*
 * Finds the list and the date chooser by id in the source view and stores them in the activity's
 * fields. findRequiredViewAsType throws if a view is missing or has another type, and unbind only
 * drops the activity reference.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class BusinessDataDetailActivity_ViewBinding implements Unbinder {
    private BusinessDataDetailActivity target;

    public BusinessDataDetailActivity_ViewBinding(BusinessDataDetailActivity target, View source) {
        this.target = target;

        target.plvBusiness = Utils.findRequiredViewAsType(source, R.id.plv_business, "field 'plvBusiness'", PullToRefreshListView.class);
        target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    }

    @Override
    public void unbind() {
        // The activity's view fields stay set; only this binder's reference is cleared.
        this.target = null;
    }
}
