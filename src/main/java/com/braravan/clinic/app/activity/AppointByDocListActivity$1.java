package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down resets page to 1 and reloads. Pull-up only advances page.
 */
class AppointByDocListActivity$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AppointByDocListActivity activity;

	AppointByDocListActivity$1(AppointByDocListActivity appointbydoclistactivity) {
		activity = appointbydoclistactivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.presenter.loadAppointableDoctors(activity.deptId, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		activity.page++;
	}

}
