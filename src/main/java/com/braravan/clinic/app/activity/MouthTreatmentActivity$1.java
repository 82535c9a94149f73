package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener tied to one MouthTreatmentActivity instance.
 */
class MouthTreatmentActivity$1 implements View.OnClickListener {
  final MouthTreatmentActivity activity;

  MouthTreatmentActivity$1(MouthTreatmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onClick(View view);
}
