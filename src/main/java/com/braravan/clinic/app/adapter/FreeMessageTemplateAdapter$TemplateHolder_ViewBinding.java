/*
 * Connects a template row holder to its text view: the constructor finds the required view by id
 * and stores it in the holder, and unbind() releases it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FreeMessageTemplateAdapter$TemplateHolder_ViewBinding implements Unbinder {
	private FreeMessageTemplateAdapter.TemplateHolder target;

	public FreeMessageTemplateAdapter$TemplateHolder_ViewBinding(FreeMessageTemplateAdapter.TemplateHolder target, View source) {
		this.target = target;

		target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tvTemplate'", TextView.class);
	}

	@Override
	public void unbind() {
		FreeMessageTemplateAdapter.TemplateHolder target = this.target;
		// Only one unbind is allowed, because the target is cleared just below and a second call
		// fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTemplate = null;
	}
}
