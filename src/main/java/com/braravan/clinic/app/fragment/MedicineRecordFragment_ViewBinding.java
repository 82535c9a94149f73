/*
 * Connects the record fragment's list, empty-tip text view and date chooser to views of an
 * inflated layout. Each view is looked up by id and type, so a missing or wrongly typed view fails
 * at once. unbind nulls the three fields and drops the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class MedicineRecordFragment_ViewBinding implements Unbinder {
    private MedicineRecordFragment target;

    public MedicineRecordFragment_ViewBinding(MedicineRecordFragment target, View source) {
        this.target = target;

        target.medicineRecordListView = Utils.findRequiredViewAsType(source, R.id.medicine_record_list, "field 'medicineRecordListView'", PullToRefreshListView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyView'", TextView.class);
        target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    }

    @Override
    public void unbind() {
        MedicineRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medicineRecordListView = null;
        target.tvEmptyView = null;
        target.dateChooseView = null;
    }
}
