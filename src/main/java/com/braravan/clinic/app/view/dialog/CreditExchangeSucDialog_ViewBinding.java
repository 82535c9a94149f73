/*
 * Wires the success dialog's confirm view to onConfirmClick with a debounced click listener, and
 * removes that listener on unbind. The view is required: a layout without it makes the constructor
 * throw, with the method name in the message.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditExchangeSucDialog_ViewBinding implements Unbinder {
    private CreditExchangeSucDialog target;

    private View confirmView;

    public CreditExchangeSucDialog_ViewBinding(final CreditExchangeSucDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_credit_consume_success, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreditExchangeSucDialog target = this.target;
        // A second unbind throws here rather than calling setOnClickListener on the already-null
        // view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, clicks on the view no longer reach the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
