package com.braravan.clinic.app.activity.base;

import android.os.Bundle;

import com.braravan.clinic.app.presenter.WeakViewPresenter;

/**
 * Base for swipe-back screens that use a presenter; T must extend WeakViewPresenter.
 */
public abstract class PAMVPBaseActivity<T extends WeakViewPresenter> extends
		PASwipeBackActivity {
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

	/**
	 * Each subclass builds and returns its own presenter of type T.
	 */
	protected abstract T createPresenter();

}
