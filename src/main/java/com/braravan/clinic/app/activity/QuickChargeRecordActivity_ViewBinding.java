/*
 * Binds QuickChargeRecordActivity's date chooser and pull-to-refresh list to its fields, throwing
 * if either id is missing or of the wrong type. unbind clears both and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class QuickChargeRecordActivity_ViewBinding implements Unbinder {
    private QuickChargeRecordActivity target;

    public QuickChargeRecordActivity_ViewBinding(QuickChargeRecordActivity target, View source) {
        this.target = target;

        target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
        target.plv = Utils.findRequiredViewAsType(source, R.id.plv, "field 'plv'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        QuickChargeRecordActivity target = this.target;
        // target is nulled before the fields, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dvChoose = null;
        target.plv = null;
    }
}
