/*
 * Binds the tvName text view of a department row's holder by id, and clears it again on unbind. A
 * row layout without that id makes the constructor throw, naming the field in the message, and a
 * second unbind throws as well.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * 科室选择
 */
public class DepartmentSelectDialog$StockWayAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DepartmentSelectDialog.StockWayAdapter.ViewHolder target;

    public DepartmentSelectDialog$StockWayAdapter$ViewHolder_ViewBinding(DepartmentSelectDialog.StockWayAdapter.ViewHolder target, View source) {
        this.target = target;

        // Runs from the holder's constructor through ButterKnife.bind, right after its row is
        // inflated.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        DepartmentSelectDialog.StockWayAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }
}
