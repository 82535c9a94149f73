/*
 * Forwards every click to OnlinePaySelectActivity.onViewClicked, whose switch on the view id
 * decides what happens; any other id does nothing.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class OnlinePaySelectActivityClickListener implements View.OnClickListener {
  final OnlinePaySelectActivity activity;

  OnlinePaySelectActivityClickListener(OnlinePaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onViewClicked(v);
  }
}
