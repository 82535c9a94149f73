package com.braravan.clinic.app.activity.base;

import android.support.v4.app.FragmentTransaction;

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
	public void switchFragment(int containerViewId, AppFragment fragment) {
		if (fragment == null || fragment == mCurrentFragment) {
			return;
		}
		// The current fragment is hidden, not removed, so it keeps its state for the next switch.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mCurrentFragment != null) {
			transaction.hide(mCurrentFragment);
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(containerViewId, fragment);
		}
		transaction.commitAllowingStateLoss();
		mCurrentFragment = fragment;
	}


}
