package com.braravan.clinic.app.activity.base;

import android.os.Bundle;

import com.braravan.clinic.app.presenter.WeakViewPresenter;

/**
 * Same presenter pattern as PAMVPBaseActivity, but without swipe-back, since it extends
 * BraraVanFragmentActivity directly.
 */
public abstract class PAMVPFragmentActivity<T extends WeakViewPresenter> extends BraraVanFragmentActivity {
	protected T presenter;

	/**
	 * The presenter is made and attached before the base onCreate, so initViews can use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		presenter = createPresenter();
		if (presenter != null) {
			presenter.attachView(this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (presenter != null) {
			presenter.detachView();
		}
		super.onDestroy();
	}

	protected abstract T createPresenter();

}
