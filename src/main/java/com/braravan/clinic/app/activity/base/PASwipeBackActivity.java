package com.braravan.clinic.app.activity.base;

import android.os.Bundle;
import android.view.View;

import com.way.ui.swipeback.SwipeBackLayout;

/**
 * Adds swipe-back support on top of BraraVanFragmentActivity; MedicalCalcBMIActivity and
 * PAMVPBaseActivity inherit it from here.
 */
public abstract class PASwipeBackActivity extends BraraVanFragmentActivity {

	private com.way.ui.swipeback.b swipeBackHelper;

	/**
	 * Overridden here, so view lookups made by subclasses go through this class first.
	 */
	@Override
	public native View findViewById(int id);

	/**
	 * scroll to finish the current activity
	 */
	public native void scrollToFinishActivity();

	/**
	 * get the swipe layout ,this can do something is what you want
	 *
	 * @return the swipe back layout
	 */
	public native SwipeBackLayout getSwipeBackLayout();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onPostCreate(Bundle savedInstanceState);

	/**
	 * set whether this activity can be finished by swiping
	 * 
	 * @param enable
	 */
	public native void setSwipeBackEnable(boolean enable);
}
