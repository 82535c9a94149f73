/*
 * Looks up the staff row's required ImageView and TextView by id and stores them on the holder.
 * unbind clears both. Because the target reference is dropped first, a second unbind throws.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StaffListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StaffListAdapter.ViewHolder target;

    public StaffListAdapter$ViewHolder_ViewBinding(StaffListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has the
        // wrong type.
        target.civStaffHeaderView = Utils.findRequiredViewAsType(source, R.id.civ_staff_header, "field 'civStaffHeaderView'", ImageView.class);
        target.staffNameView = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'staffNameView'", TextView.class);
    }

    @Override
    public void unbind() {
        StaffListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civStaffHeaderView = null;
        target.staffNameView = null;
    }
}
