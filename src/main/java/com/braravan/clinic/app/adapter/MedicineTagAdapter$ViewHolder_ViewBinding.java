/*
 * Fills a herbal-medicine tag's ViewHolder with its delete icon, name text and surrounding frame,
 * and clears them again on unbind.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicineTagAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MedicineTagAdapter.ViewHolder target;

	public MedicineTagAdapter$ViewHolder_ViewBinding(MedicineTagAdapter.ViewHolder target, View source) {
		this.target = target;

		// A lookup throws an exception if any of the three ids is missing or has the wrong view
		// type.
		target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
		target.tvHerbalName = Utils.findRequiredViewAsType(source, R.id.tv_herbal_name, "field 'tvHerbalName'", TextView.class);
		target.flHerbal = Utils.findRequiredViewAsType(source, R.id.fl_herbal, "field 'flHerbal'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		MedicineTagAdapter.ViewHolder target = this.target;
		// Once target is cleared, a second unbind call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivDelete = null;
		target.tvHerbalName = null;
		target.flHerbal = null;
	}
}
