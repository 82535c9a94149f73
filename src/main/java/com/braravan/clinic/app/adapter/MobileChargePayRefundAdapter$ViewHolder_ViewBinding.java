/*
 * Binds the date, amount, row container and tick icon fields of a charge record holder from the
 * row view by id, and clears them on unbind. Each lookup fails if the layout lacks the id or the
 * view has the wrong type. A second unbind throws, because the first one drops the target.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargePayRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MobileChargePayRefundAdapter.ViewHolder target;

	public MobileChargePayRefundAdapter$ViewHolder_ViewBinding(MobileChargePayRefundAdapter.ViewHolder target,
			View source) {
		this.target = target;

		target.tvOweDate = Utils.findRequiredViewAsType(source, R.id.tv_owe_date, "field 'tvOweDate'", TextView.class);
		target.tvOweAmt = Utils.findRequiredViewAsType(source, R.id.tv_owe_amt, "field 'tvOweAmt'", TextView.class);
		target.llOweRecord =
			Utils.findRequiredViewAsType(source, R.id.ll_owe_record, "field 'llOweRecord'", LinearLayout.class);
		target.ivTicked = Utils.findRequiredViewAsType(source, R.id.iv_ticked, "field 'ivTicked'", ImageView.class);
	}

	@Override
	public void unbind() {
		MobileChargePayRefundAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvOweDate = null;
		target.tvOweAmt = null;
		target.llOweRecord = null;
		target.ivTicked = null;
	}
}
