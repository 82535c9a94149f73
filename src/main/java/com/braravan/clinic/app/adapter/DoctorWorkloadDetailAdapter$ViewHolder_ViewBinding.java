/*
 * Connects four views of a doctor workload row holder to the views under a row's root: the name,
 * encounter count and prescription amount text views, and the header LinearLayout. unbind clears
 * all four fields and the target reference, so calling it a second time throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorWorkloadDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoctorWorkloadDetailAdapter.ViewHolder target;

    public DoctorWorkloadDetailAdapter$ViewHolder_ViewBinding(DoctorWorkloadDetailAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        // Each lookup throws if its id is not found or the view has the wrong type, and the quoted
        // field name goes into that error.
        target.itemDoctorName = Utils.findRequiredViewAsType(source, R.id.item_doctor_name, "field 'itemDoctorName'",
                                                             TextView.class);
        target.itemDoctorEncounters = Utils.findRequiredViewAsType(source, R.id.item_doctor_encounters,
                                                                   "field 'itemDoctorEncounters'", TextView.class);
        target.itemDoctorPrescriptionMoney = Utils.findRequiredViewAsType(source, R.id.item_doctor_prescription_money,
                                                                          "field 'itemDoctorPrescriptionMoney'",
                                                                          TextView.class);
        // The header is looked up as a LinearLayout, so the row layout must hold a LinearLayout
        // under ll_header.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DoctorWorkloadDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDoctorName = null;
        target.itemDoctorEncounters = null;
        target.itemDoctorPrescriptionMoney = null;
        target.llHeader = null;
    }
}
