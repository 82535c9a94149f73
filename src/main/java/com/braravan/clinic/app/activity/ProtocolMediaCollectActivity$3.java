package com.braravan.clinic.app.activity;

import android.animation.ValueAnimator;

/**
 * Copies the animated scaleX value to scaleY, so the record button pulses evenly on both axes.
 */
class ProtocolMediaCollectActivity$3 implements ValueAnimator.AnimatorUpdateListener {

  final ProtocolMediaCollectActivity activity;

  ProtocolMediaCollectActivity$3(ProtocolMediaCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float s = (Float) animation.getAnimatedValue();
    activity.ivVoiceRecorder.setScaleY(s);
  }

}
