package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * View click listener tied to one activity instance for its whole lifetime.
 */
class MyRoleActivity$1 implements View.OnClickListener
{
	final MyRoleActivity activity;
	
	MyRoleActivity$1(MyRoleActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public native void onClick(View view);
}
