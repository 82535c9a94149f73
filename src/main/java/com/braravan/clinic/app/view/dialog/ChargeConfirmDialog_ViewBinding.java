/*
 * Wires a ChargeConfirmDialog's annotated fields to its content view and resources. It looks up
 * the title, row container and confirm button, routes confirm clicks to onClicked, and loads the
 * colors and strings the dialog formats with. unbind releases the view references and the click
 * listener, and a second call throws.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChargeConfirmDialog_ViewBinding implements Unbinder {
    private ChargeConfirmDialog target;

    private View confirmView;

    public ChargeConfirmDialog_ViewBinding(ChargeConfirmDialog target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so a layout missing any of these
        // fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mChargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_layout, "field 'mChargeLayout'", ViewGroup.class);
        View confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClicked'");
        target.mBtnConfirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        // Kept in the field so unbind can detach the listener later.
        this.confirmView = confirmView;
        // The debouncing listener drops rapid repeat taps, so a double tap does not post two
        // results.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.cThemeOrange = ContextCompat.getColor(context, R.color.theme_orange);
        target.cTextNormal = ContextCompat.getColor(context, R.color.text_color_353535);
        target.sTotalCharge = res.getString(R.string.total_charge);
        target.sArrearage = res.getString(R.string.arrearage);
        target.sChange = res.getString(R.string.change);
        target.sChargeBalance = res.getString(R.string.charge_balance);
    }

    @Override
    public void unbind() {
        ChargeConfirmDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the colors and strings stay set.
        target.mTvTitle = null;
        target.mChargeLayout = null;
        target.mBtnConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
