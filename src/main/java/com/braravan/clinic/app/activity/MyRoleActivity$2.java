package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener; clinicVisible is captured at creation and never changes afterwards.
 */
class MyRoleActivity$2 implements CommonDialog.ButtonClickListener
{
	final MyRoleActivity activity;
	final boolean clinicVisible;
	
	MyRoleActivity$2(MyRoleActivity activity, boolean clinicVisible)
	{
		super();
		this.activity = activity;
		this.clinicVisible = clinicVisible;
	}
	
	@Override
	public native void onClick(CommonDialog dialog);
}
