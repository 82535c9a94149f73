/*
 * Connects an equal-price product row holder to its single service text view, which is found by id
 * as a required view. unbind() clears that field and the stored target.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class HealthProductEqualPriceProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HealthProductEqualPriceProductsAdapter.ViewHolder target;

	public HealthProductEqualPriceProductsAdapter$ViewHolder_ViewBinding(HealthProductEqualPriceProductsAdapter.ViewHolder target, View source) {
		this.target = target;

		target.tvEqualPriceService = Utils.findRequiredViewAsType(source, R.id.tv_health_product_equal_price_service, "field 'tvEqualPriceService'", TextView.class);
	}

	@Override
	public void unbind() {
		HealthProductEqualPriceProductsAdapter.ViewHolder target = this.target;
		// Guards against a second unbind, since the first call nulls the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvEqualPriceService = null;
	}
}
