package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Sync callback with three outcomes: success, error with a message, and failure without one.
 * clinicVisible is fixed at construction.
 */
class MyRoleActivity$7 implements AppDataSync.ResultCallback
{
	final MyRoleActivity activity;
	final boolean clinicVisible;
	
	MyRoleActivity$7(MyRoleActivity activity, boolean clinicVisible)
	{
		super();
		this.activity = activity;
		this.clinicVisible = clinicVisible;
	}
	
	@Override
	public native void onSuccess();
	
	@Override
	public native void onError(String message);
	
	@Override
	public native void onFailure();
}
