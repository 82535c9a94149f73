package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * On every countdown tick, shows both recorder animation views, ignoring the seconds value.
 */
class ProtocolMediaCollectActivity$6 implements ProtocolMediaCollectActivity.CountDownLabel.TickListener {

  final ProtocolMediaCollectActivity activity;

  ProtocolMediaCollectActivity$6(ProtocolMediaCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTick(int seconds) {
    activity.arvLeft.setVisibility(View.VISIBLE);
    activity.arvRight.setVisibility(View.VISIBLE);
  }

}
