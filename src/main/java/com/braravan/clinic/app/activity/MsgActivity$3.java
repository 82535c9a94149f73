package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MsgActivity$3 implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final MsgActivity activity;

  MsgActivity$3(MsgActivity activity) {
    this.activity = activity;
  }

  /**
   * Pull-down: marks a refresh so the list is replaced, then loads from 0.
   */
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // The task runs 500 ms later, whether or not the load has returned.
    this.activity.mMsgListView.postDelayed(new Runnable() {
      @Override
      public native void run();
    }, 500L);
    this.activity.isRefresh = true;
    this.activity.presenter.loadMsgList(String.valueOf(this.activity.msgType), 0);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    this.activity.isRefresh = false;
    // Load-more passes the current row count plus 10. For example, 20 rows shown sends 30.
    this.activity.presenter.loadMsgList(String.valueOf(this.activity.msgType), this.activity.msgAdapter.getCount() + 10);
  }
}
