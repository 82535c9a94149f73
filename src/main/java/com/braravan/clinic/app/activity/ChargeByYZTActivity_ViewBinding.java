/*
 * Binds the QR charge screen's views and two strings into a ChargeByYZTActivity in the
 * constructor. The invalid-code panel is looked up once, stored as a field and routed to the
 * target's onClicked; the hint text, QR image, amount, tip and icon views are looked up by id and
 * type. The two messages are then read from resources into the string fields. unbind has an empty
 * body, so the fields and the listener stay set after it.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChargeByYZTActivity_ViewBinding implements Unbinder {
    private ChargeByYZTActivity target;
    private View viewCodeInvalid;

    public ChargeByYZTActivity_ViewBinding(final ChargeByYZTActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from the layout or the view is not a
        // RelativeLayout, so act_charge_by_yzt must contain this panel.
        View view = Utils.findRequiredView(source, R.id.rl_code_invalid, "field 'rlCodeInvalid' and method 'onClicked'");
        target.rlCodeInvalid = Utils.castView(view, R.id.rl_code_invalid, "field 'rlCodeInvalid'", RelativeLayout.class);
        viewCodeInvalid = view;
        // The debouncing listener lets through one click per main-thread pass, so quick repeated
        // taps send a single new-code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvCodeTishi = Utils.findRequiredViewAsType(source, R.id.tv_code_tishi, "field 'tvCodeTishi'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivQRicon = Utils.findRequiredViewAsType(source, R.id.iv_qr_icon, "field 'ivQRicon'", ImageView.class);

        // These are the values the activity's @BindString fields name, read through the source
        // view's context and resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.codeInvalid = res.getString(R.string.qrcode_invalid);
        target.codeFailed = res.getString(R.string.qrcode_failed);
    }

    @Override
    public void unbind() {
    }
}
