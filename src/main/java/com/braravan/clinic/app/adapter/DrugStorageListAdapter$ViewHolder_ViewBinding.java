/*
 * Connects the barcode, approval number, name and producer text fields of a drug storage row
 * holder to the views under a row's root. unbind sets all four fields to null and can run only
 * once; any later call throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DrugStorageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DrugStorageListAdapter.ViewHolder target;

    public DrugStorageListAdapter$ViewHolder_ViewBinding(DrugStorageListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if its id is absent from the row or
        // the view is not a TextView.
        target.m_tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'm_tvBarcode'",
                                                          TextView.class);
        target.m_tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'm_tvApproval'",
                                                           TextView.class);
        target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvName'", TextView.class);
        target.m_tvProducer = Utils.findRequiredViewAsType(source, R.id.tv_producer, "field 'm_tvProducer'",
                                                           TextView.class);
    }

    @Override
    public void unbind() {
        DrugStorageListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_tvBarcode = null;
        target.m_tvApproval = null;
        target.m_tvName = null;
        target.m_tvProducer = null;
    }
}
