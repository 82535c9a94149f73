package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener tied to one MsgActivity instance.
 */
class MsgActivity$1 implements View.OnClickListener {
  final MsgActivity activity;

  MsgActivity$1(MsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onClick(View view);
}
