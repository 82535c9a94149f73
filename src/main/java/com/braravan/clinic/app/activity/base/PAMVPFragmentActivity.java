package com.braravan.clinic.app.activity.base;

import android.os.Bundle;

import com.braravan.clinic.app.presenter.WeakViewPresenter;

/**
 * Same presenter pattern as PAMVPBaseActivity, but without swipe-back, since it extends
 * BraraVanFragmentActivity directly.
 */
public abstract class PAMVPFragmentActivity<T extends WeakViewPresenter> extends BraraVanFragmentActivity {
	protected T presenter;

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	protected abstract T createPresenter();

}
