/*
 * Binds a QRCodePayFragment to its inflated layout: the constructor fills seven view fields by id,
 * sends taps on the refresh image to onClicked, and reads two strings from resources. unbind
 * reverses this once, clearing the fields and detaching the listener; calling it again throws.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QRCodePayFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private QRCodePayFragment target;

    /**
     * Held here so unbind can detach the listener after the fragment's own field is cleared.
     */
    private View viewCodeRefresh;

    public QRCodePayFragment_ViewBinding(final QRCodePayFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws an exception naming the quoted field, so
        // layout mismatches fail at bind time.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlCodeInvalid = Utils.findRequiredViewAsType(source, R.id.rl_code_invalid, "field 'rlCodeInvalid'", RelativeLayout.class);
        // Looked up once as a plain View so one instance serves as both the typed field and the
        // click source.
        view = Utils.findRequiredView(source, R.id.iv_code_refresh, "field 'ivCodeRefresh' and method 'onClicked'");
        target.ivCodeRefresh = Utils.castView(view, R.id.iv_code_refresh, "field 'ivCodeRefresh'", ImageView.class);
        viewCodeRefresh = view;
        // Taps arriving in a quick burst are debounced, so onClicked runs once rather than once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.flCodeContainer = Utils.findRequiredViewAsType(source, R.id.fl_code_container, "field 'flCodeContainer'", FrameLayout.class);
        target.tvCodeTishi = Utils.findRequiredViewAsType(source, R.id.tv_code_tishi, "field 'tvCodeTishi'", TextView.class);

        // The strings are resolved once from the view's context; unbind leaves them set because
        // they hold no view.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.codeInvalid = res.getString(R.string.qrcode_invalid);
        target.codeFailed  = res.getString(R.string.qrcode_failed);
    }

    @Override
    public void unbind() {
        QRCodePayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccount = null;
        target.ivQrCode = null;
        target.rlCodeInvalid = null;
        target.ivCodeRefresh = null;
        target.llContainer = null;
        target.flCodeContainer = null;
        target.tvCodeTishi = null;

        // The listener captures the fragment, so it is removed to stop the view from holding the
        // fragment.
        viewCodeRefresh.setOnClickListener(null);
        viewCodeRefresh = null;
    }
}
