package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh reloads the whole list for the same patientId.
 */
class FollowUpActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
   final FollowUpActivity activity;

   FollowUpActivity$2(FollowUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      this.activity.presenter.loadFollowUps(this.activity.patientId);
   }
}
