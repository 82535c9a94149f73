package com.braravan.clinic.app.activity.base;

import android.os.Bundle;

import com.braravan.clinic.app.presenter.WeakViewPresenter;

/**
 * Base for swipe-back screens that use a presenter; T must extend WeakViewPresenter.
 */
public abstract class PAMVPBaseActivity<T extends WeakViewPresenter> extends
		PASwipeBackActivity {
	protected T presenter;

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	/**
	 * Each subclass builds and returns its own presenter of type T.
	 */
	protected abstract T createPresenter();

}
