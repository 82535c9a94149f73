package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh reloads with the department already chosen. It does not clear the filter.
 */
class FollowManagerActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
   final FollowManagerActivity activity;

   FollowManagerActivity$2(FollowManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      this.activity.presenter.loadFollowUps(this.activity.clinicId, this.activity.departmentId);
   }
}
