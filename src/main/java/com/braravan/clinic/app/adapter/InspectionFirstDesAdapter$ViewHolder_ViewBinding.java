/*
 * Connects a first-level inspection row holder to its logo image, category text and line view,
 * each looked up by id. The line is fetched as a plain View with no type cast. unbind() clears all
 * three plus the target.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InspectionFirstDesAdapter$ViewHolder_ViewBinding implements Unbinder {
	private InspectionFirstDesAdapter.ViewHolder target;

	public InspectionFirstDesAdapter$ViewHolder_ViewBinding(InspectionFirstDesAdapter.ViewHolder target, View source) {
		this.target = target;

		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
		target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
	}

	@Override
	public void unbind() {
		InspectionFirstDesAdapter.ViewHolder target = this.target;
		// Throws on a second unbind, since the target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLogo = null;
		target.tvCategory = null;
		target.vLine = null;
	}
}
