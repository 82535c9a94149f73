/*
 * Attaches the list, the no-data layout and the date chooser of a DoctorWorkloadDetailActivity
 * layout to the activity's fields, and clears them in unbind(). No click handlers are set.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class DoctorWorkloadDetailActivity_ViewBinding implements Unbinder {
    private DoctorWorkloadDetailActivity target;

    /**
     * Each lookup throws if its id is missing from the source view or the view has a different
     * type, so binding fails before the activity can use a null field.
     */
    public DoctorWorkloadDetailActivity_ViewBinding(DoctorWorkloadDetailActivity target, View source) {
        this.target = target;

        target.lvDoctorDetail = Utils.findRequiredViewAsType(source, R.id.lv_doctor_detail, "field 'lvDoctorDetail'", ListView.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    }

    @Override
    public void unbind() {
        DoctorWorkloadDetailActivity target = this.target;
        // A null target means the fields were already cleared, and a repeat unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvDoctorDetail = null;
        target.no_data_layout = null;
        target.dateChooseView = null;
    }
}
