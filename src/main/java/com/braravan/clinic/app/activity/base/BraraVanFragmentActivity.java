package com.braravan.clinic.app.activity.base;

import com.braravan.clinic.app.AppFragment;

public abstract class BraraVanFragmentActivity extends BraraVanBaseActivity {
	/**
	 * Public and mutable, so other classes can read or replace the current fragment directly.
	 */
	public AppFragment mCurrentFragment;

	/**
	 * Switch to current shown fragment.
	 *
	 * @param containerViewId
	 *            The holder container resId.
	 * @param fragment
	 *            The new Fragment
	 */
	public native void switchFragment(int containerViewId, AppFragment fragment);


}
