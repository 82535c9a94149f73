/*
 * Connects a second-level inspection row holder to its category text and arrow image, each
 * required and looked up by id. unbind() nulls both fields and the stored target.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InspectionSecondDesAdapter$ViewHolder_ViewBinding implements Unbinder {
	private InspectionSecondDesAdapter.ViewHolder target;

	public InspectionSecondDesAdapter$ViewHolder_ViewBinding(InspectionSecondDesAdapter.ViewHolder target, View source) {
		this.target = target;

		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
		target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
	}

	@Override
	public void unbind() {
		InspectionSecondDesAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so any later unbind call hits the check above.
		this.target = null;

		target.tvCategory = null;
		target.ivArrow = null;
	}
}
