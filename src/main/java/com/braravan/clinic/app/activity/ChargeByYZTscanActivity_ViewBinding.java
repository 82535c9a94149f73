/*
 * Adds the scan-to-charge screen's own views and three click targets to the bindings the
 * QRCaptureActivity binding makes. The amount text and scan tips are looked up by id and type.
 * rl_yl is both a field and a click target, while rl_wx and rl_zfb are found only to receive
 * clicks; all three go to the target's onViewClicked, which tells them apart by view id. unbind is
 * overridden with an empty body and does not call the parent's unbind.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChargeByYZTscanActivity_ViewBinding extends QRCaptureActivity_ViewBinding {
    private ChargeByYZTscanActivity target;
    private View viewBankUnited;
    private View viewWx;
    private View viewZfb;

    public ChargeByYZTscanActivity_ViewBinding(final ChargeByYZTscanActivity target, View source) {
        // The parent binding first fills the QRCaptureActivity fields from the same source view,
        // before the fields below are bound.
        super(target, source);

        this.target = target;

        View view;
        target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
        // A required lookup throws when rl_yl is absent from act_charge_by_yzt_scan or is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_yl, "field 'rlBankUnited' and method 'onViewClicked'");
        target.rlBankUnited = Utils.castView(view, R.id.rl_yl, "field 'rlBankUnited'", RelativeLayout.class);
        viewBankUnited = view;
        // Debounced, so a quick double tap opens ChargeByYZTActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'tvScanTips'", TextView.class);
        // No target field exists for rl_wx, so the view is found only to take its listener; rl_zfb
        // below is handled the same way.
        view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
        viewZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
