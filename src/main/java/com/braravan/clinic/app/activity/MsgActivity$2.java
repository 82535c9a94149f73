package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.adapter.MsgAdapter;

/**
 * Receives the selected-row count from MsgAdapter when the selection changes.
 */
class MsgActivity$2 implements MsgAdapter.OnSelectChangeListener {
  final MsgActivity activity;

  MsgActivity$2(MsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public native void onSelectChange(int count);
}
