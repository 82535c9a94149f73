/*
 * Generated ButterKnife binding that connects TransportInsuranceDetailActivity's button, click
 * handler and two colours at bind time, and detaches the button on unbind.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TransportInsuranceDetailActivity_ViewBinding implements Unbinder {

    private TransportInsuranceDetailActivity target;

    private View view2131296366;

    public TransportInsuranceDetailActivity_ViewBinding(final TransportInsuranceDetailActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves as both the button field and the click target, and it throws if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.btn_get_transport_insurance, "field 'btnGetInsurance' and method 'onClick'");
        target.btnGetInsurance = Utils.castView(view, R.id.btn_get_transport_insurance, "field 'btnGetInsurance'", Button.class);
        view2131296366 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        // Colours are resolved through ContextCompat from the source view's context, so they match
        // the current theme and resources.
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        target.colorOrange = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    }

    @Override
    public void unbind() {
        TransportInsuranceDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnGetInsurance = null;
        // The listener is removed so that the button no longer holds a reference to the activity.
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
    }
}
