package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener holding a strong reference to the activity that created it.
 */
class MyRoleActivity$4 implements CommonDialog.ButtonClickListener
{
	final MyRoleActivity activity;
	
	MyRoleActivity$4(MyRoleActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public native void onClick(CommonDialog dialog);
}
