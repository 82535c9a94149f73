/*
 * Binds the refund screen's views and two strings into the activity's fields, and routes taps on
 * the complete button and the expired-code overlay to onViewClicked; unbind clears them again. The
 * constructor must run before any bound field is used, and unbind may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class POSFeeRefundActivity_ViewBinding implements Unbinder {
	private POSFeeRefundActivity target;

	private View btnCompleteView;
	private View rlCodeInvalidView;

	/**
	 * Each required lookup throws IllegalStateException naming the field if the layout lacks that
	 * id, so a layout change fails here rather than later with a null.
	 */
	public POSFeeRefundActivity_ViewBinding(final POSFeeRefundActivity target, View source) {
		this.target = target;

		View view;
		target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
		target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
		target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
		// The clickable views are kept so unbind can remove their listeners.
		btnCompleteView = view;
		// The debouncing listener collapses rapid repeated taps into one call, so a double tap
		// does not send two state queries.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivCodeRefresh = Utils.findRequiredViewAsType(source, R.id.iv_code_refresh, "field 'ivCodeRefresh'", ImageView.class);
		target.tvCodeTishi = Utils.findRequiredViewAsType(source, R.id.tv_code_tishi, "field 'tvCodeTishi'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_code_invalid, "field 'rlCodeInvalid' and method 'onViewClicked'");
		target.rlCodeInvalid = Utils.castView(view, R.id.rl_code_invalid, "field 'rlCodeInvalid'", RelativeLayout.class);
		rlCodeInvalidView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.flCodeContainer = Utils.findRequiredViewAsType(source, R.id.fl_code_container, "field 'flCodeContainer'", FrameLayout.class);

		// Strings are read from the source view's context resources, so they follow the current
		// locale and configuration.
		Resources res = source.getContext().getResources();
		target.codeInvalid = res.getString(R.string.qrcode_invalid);
		target.codeFailed = res.getString(R.string.qrcode_failed);
	}

	@Override
	public void unbind() {
		POSFeeRefundActivity target = this.target;
		// A second unbind throws instead of silently clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivQrCode = null;
		target.tvNote = null;
		target.btnComplete = null;
		target.ivCodeRefresh = null;
		target.tvCodeTishi = null;
		target.rlCodeInvalid = null;
		target.flCodeContainer = null;

		// Removing the listeners drops the anonymous classes that keep the activity reachable from
		// the views.
		btnCompleteView.setOnClickListener(null);
		btnCompleteView = null;
		rlCodeInvalidView.setOnClickListener(null);
		rlCodeInvalidView = null;
	}
}
