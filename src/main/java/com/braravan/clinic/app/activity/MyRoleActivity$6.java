package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener; the activity stays reachable as long as the dialog holds it.
 */
class MyRoleActivity$6 implements CommonDialog.ButtonClickListener
{
	final MyRoleActivity activity;
	
	MyRoleActivity$6(MyRoleActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public native void onClick(CommonDialog dialog);
}
