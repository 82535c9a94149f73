/*
 * Looks up the six views of an address row by id, assigns them to the row's fields, and clears all
 * six on unbind.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsAddressModItemView_ViewBinding implements Unbinder {
    private CreditsAddressModItemView target;

    public CreditsAddressModItemView_ViewBinding(CreditsAddressModItemView target, View source) {
        this.target = target;

        // Each lookup throws at construction if its id is missing from source or the view isn't
        // the expected TextView or ImageView type, with the field name in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        CreditsAddressModItemView target = this.target;
        // target doubles as the bound flag: the first unbind nulls it, and a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivSelect = null;
        target.tvEdit = null;
        target.tvDelete = null;
    }
}
