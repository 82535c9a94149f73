package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener, also keeping its creating activity reachable while held.
 */
class MyRoleActivity$5 implements CommonDialog.ButtonClickListener
{
	final MyRoleActivity activity;
	
	MyRoleActivity$5(MyRoleActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public native void onClick(CommonDialog dialog);
}
