/*
 * Looks up the five views of a hospital row (corner-tip frame, icon, name, address and distance)
 * and stores them in PinJianHospitalChooseAdapter.HospitalHolder. unbind sets the same five
 * fields, and its own holder reference, back to null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.CornerTipLayout;

public class PinJianHospitalChooseAdapter$HospitalHolder_ViewBinding implements Unbinder {
    private PinJianHospitalChooseAdapter.HospitalHolder holder;

    public PinJianHospitalChooseAdapter$HospitalHolder_ViewBinding(PinJianHospitalChooseAdapter.HospitalHolder holder, View view) {
        this.holder = holder;

        // Every lookup is required: a missing id or a view of another class throws during
        // construction and names the field, so the row layout must keep all five ids.
        holder.ctlHospitalIcon = Utils.findRequiredViewAsType(view, R.id.ctl_hospital_icon, "field 'ctlHospitalIcon'", CornerTipLayout.class);
        holder.ivHospitalIcon = Utils.findRequiredViewAsType(view, R.id.iv_hospital_icon, "field 'ivHospitalIcon'", ImageView.class);
        holder.tvHospitalName = Utils.findRequiredViewAsType(view, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        holder.tvHospitalAddress = Utils.findRequiredViewAsType(view, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
        holder.tvHospitalDistance = Utils.findRequiredViewAsType(view, R.id.tv_hospital_distance, "field 'tvHospitalDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        PinJianHospitalChooseAdapter.HospitalHolder holder = this.holder;
        if (holder == null) {
            // A repeated unbind fails here, since the first call already nulled holder.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ctlHospitalIcon = null;
        holder.ivHospitalIcon = null;
        holder.tvHospitalName = null;
        holder.tvHospitalAddress = null;
        holder.tvHospitalDistance = null;
    }
}
