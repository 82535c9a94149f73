/*
 * Opens a bottom menu from the patient detail title button, with a single group-setting item whose
 * choice is handled by GroupSelectListener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.util.ArrayList;
import java.util.List;

class TitleActionListener implements View.OnClickListener {
	final PatientDetailActivity activity;

	TitleActionListener(PatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 分组菜单
		List<DialogBottom.Item> items = new ArrayList<>();
		// The item is identified only by its text resource, which GroupSelectListener compares
		// against to decide what to open.
		items.add(new DialogBottom.Item.Builder().setTextRes(R.string.my_patients_group_setting).build());
		new DialogBottom(activity).showWithItems(items, new GroupSelectListener(activity));
	}
}
