package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * View click listener carrying a clinicVisible flag fixed at construction.
 */
class MyRoleActivity$3 implements View.OnClickListener
{
	final MyRoleActivity activity;
	final boolean clinicVisible;
	
	MyRoleActivity$3(MyRoleActivity activity, boolean clinicVisible)
	{
		super();
		this.activity = activity;
		this.clinicVisible = clinicVisible;
	}
	
	@Override
	public native void onClick(View view);
}
