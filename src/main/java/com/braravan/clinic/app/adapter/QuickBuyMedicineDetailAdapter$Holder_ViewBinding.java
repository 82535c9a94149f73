/*
 * Fills the view fields of a QuickBuyMedicineDetailAdapter.Holder from a row view and later
 * empties them. The constructor looks up every field at once against source. unbind clears the
 * stored target before nulling the fields, so it can run only once per binding.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QuickBuyMedicineDetailAdapter$Holder_ViewBinding implements Unbinder {
    private QuickBuyMedicineDetailAdapter.Holder target;

    public QuickBuyMedicineDetailAdapter$Holder_ViewBinding(QuickBuyMedicineDetailAdapter.Holder target,
                                                            View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the
        // requested class, and the quoted text names the field in that error.
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
        target.lin = Utils.findRequiredView(source, R.id.lin, "field 'lin'");
    }

    @Override
    public void unbind() {
        QuickBuyMedicineDetailAdapter.Holder target = this.target;
        // A second unbind finds target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvQuantity = null;
        target.tvAmount = null;
        target.line = null;
        target.delImg = null;
        target.lin = null;
    }
}
