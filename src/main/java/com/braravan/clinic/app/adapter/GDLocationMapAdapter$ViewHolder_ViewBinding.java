/*
 * Wires a location row holder to its name text view, its address text view and its selection
 * marker image, each looked up by id as a required view. unbind() nulls all three and the target,
 * so the holder no longer refers to the views.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class GDLocationMapAdapter$ViewHolder_ViewBinding implements Unbinder {
	private GDLocationMapAdapter.ViewHolder target;

	public GDLocationMapAdapter$ViewHolder_ViewBinding(GDLocationMapAdapter.ViewHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelected'", ImageView.class);
	}

	@Override
	public void unbind() {
		GDLocationMapAdapter.ViewHolder target = this.target;
		// A repeated unbind fails here because the target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvAddress = null;
		target.ivSelected = null;
	}
}
