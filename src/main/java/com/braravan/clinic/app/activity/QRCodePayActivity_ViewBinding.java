/*
 * Butter Knife binding for QRCodePayActivity: the constructor fills the view fields and the two
 * string fields and wires the refresh icon to onClicked. unbind nulls the view fields and detaches
 * that listener, while the string fields keep their text.
 */
package com.braravan.clinic.app.activity;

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

public class QRCodePayActivity_ViewBinding implements Unbinder {
    private QRCodePayActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View refreshView;

    public QRCodePayActivity_ViewBinding(final QRCodePayActivity target, View source) {
        this.target = target;

        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rlCodeInvalid = Utils.findRequiredViewAsType(source, R.id.rl_code_invalid, "field 'rlCodeInvalid'", RelativeLayout.class);
        // Looked up as a plain View first because it serves both the field and the click binding;
        // castView then checks that it is an ImageView.
        View refreshView = Utils.findRequiredView(source, R.id.iv_code_refresh, "field 'ivCodeRefresh' and method 'onClicked'");
        target.ivCodeRefresh = Utils.castView(refreshView, R.id.iv_code_refresh, "field 'ivCodeRefresh'", ImageView.class);
        this.refreshView = refreshView;
        // DebouncingOnClickListener drops clicks that arrive before the re-enable posted by the
        // previous click has run, so a double tap sends one completeOrder request.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.flCodeContainer = Utils.findRequiredViewAsType(source, R.id.fl_code_container, "field 'flCodeContainer'", FrameLayout.class);
        target.tvCodeTishi = Utils.findRequiredViewAsType(source, R.id.tv_code_tishi, "field 'tvCodeTishi'", TextView.class);

        // The strings are read once, at bind time, from the source view's context resources.
        Resources resources = source.getContext().getResources();
        target.codeInvalid = resources.getString(R.string.qrcode_invalid);
        target.codeFailed = resources.getString(R.string.qrcode_failed);
    }

    @Override
    public void unbind() {
        QRCodePayActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccount = null;
        target.ivQrCode = null;
        target.rlCodeInvalid = null;
        target.ivCodeRefresh = null;
        target.llContainer = null;
        target.flCodeContainer = null;
        target.tvCodeTishi = null;

        // Removing the listener stops a late click from reaching the activity after unbind.
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
