/*
 * Looks up ExchangeDialog's four views in the dialog's root view, routes clicks on the
 * credit-consume view to onConfirmClick, and undoes both on unbind. The clicked view is kept in
 * clickView so that unbind can remove its listener after the target's fields are nulled.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ExchangeDialog_ViewBinding implements Unbinder {
    private ExchangeDialog target;

    private View clickView;

    public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
        this.target = target;

        target.viewAddSubtract = Utils.findRequiredViewAsType(source, R.id.view_add_subtract, "field 'viewAddSubtract'", AddSubtractView.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.tvCreditRemain = Utils.findRequiredViewAsType(source, R.id.tv_credit_remain, "field 'tvCreditRemain'", TextView.class);
        View view;
        // A single lookup serves both the field and the click handler, and its description names
        // both, so a missing view reports each use.
        view = Utils.findRequiredView(source, R.id.tv_credit_consume, "field 'tvCreditConsume' and method 'onConfirmClick'");
        target.tvCreditConsume = Utils.castView(view, R.id.tv_credit_consume, "field 'tvCreditConsume'", TextView.class);
        clickView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not
        // call onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeDialog target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAddSubtract = null;
        target.tvErrorMsg = null;
        target.tvCreditRemain = null;
        target.tvCreditConsume = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
