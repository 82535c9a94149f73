package com.braravan.clinic.app.activity.base;

import android.os.Bundle;
import android.view.View;

import com.way.ui.swipeback.SwipeBackActivityHelper;
import com.way.ui.swipeback.SwipeBackLayout;

/**
 * Adds swipe-back support on top of BraraVanFragmentActivity; MedicalCalcBMIActivity and
 * PAMVPBaseActivity inherit it from here.
 */
public abstract class PASwipeBackActivity extends BraraVanFragmentActivity {

	private SwipeBackActivityHelper swipeBackHelper;

	/**
	 * Overridden here, so view lookups made by subclasses go through this class first.
	 */
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null && swipeBackHelper != null) {
			return swipeBackHelper.findViewById(id);
		}
		return v;
	}

	/**
	 * scroll to finish the current activity
	 */
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}

	/**
	 * get the swipe layout ,this can do something is what you want
	 *
	 * @return the swipe back layout
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackHelper.getSwipeBackLayout();
	}

	/**
	 * The helper is made before the base onCreate, because initViews may already call
	 * setSwipeBackEnable.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		swipeBackHelper = new SwipeBackActivityHelper(this);
		swipeBackHelper.onActivityCreate();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackHelper.onPostCreate();
		// Only a screen that turns the gesture off here is changed; setSwipeBackEnable calls made
		// in initViews stay in force.
		if (!isSwipeBackEnabled()) {
			setSwipeBackEnable(false);
		}
	}

	/**
	 * set whether this activity can be finished by swiping
	 * 
	 * @param enable
	 */
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	/**
	 * Whether this screen can be finished by swiping; applied once the screen is created.
	 */
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
