/*
 * Connects CreditExchangeCouponDialog to its layout. The constructor finds the four text views by
 * id, assigns them to the dialog's fields and routes clicks on the confirm text to onConfirmClick;
 * unbind reverses this. Each description string names the field or method in the error thrown when
 * a required view is missing or has the wrong type.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditExchangeCouponDialog_ViewBinding implements Unbinder {
    private CreditExchangeCouponDialog target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View confirmView;

    public CreditExchangeCouponDialog_ViewBinding(final CreditExchangeCouponDialog target, View source) {
        this.target = target;

        View view;
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.tvCreditRemain = Utils.findRequiredViewAsType(source, R.id.tv_credit_remain_coupon, "field 'tvCreditRemain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_credit_consume_coupon, "field 'tvCreditConsume' and method 'onConfirmClick'");
        target.tvCreditConsume = Utils.castView(view, R.id.tv_credit_consume_coupon, "field 'tvCreditConsume'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap calls onConfirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        target.tvGoodsCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit_need_coupon, "field 'tvGoodsCredit'", TextView.class);
    }

    @Override
    public void unbind() {
        CreditExchangeCouponDialog target = this.target;
        // Nulling target right after this check makes a second unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvErrorMsg = null;
        target.tvCreditRemain = null;
        target.tvCreditConsume = null;
        target.tvGoodsCredit = null;

        // Removing the listener stops later clicks from reaching a dialog whose view fields are
        // now null.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
