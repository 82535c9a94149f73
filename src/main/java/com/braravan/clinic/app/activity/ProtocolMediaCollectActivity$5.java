package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Button listener for a CommonDialog, tied to this activity.
 */
class ProtocolMediaCollectActivity$5 implements CommonDialog.ButtonClickListener {

  final ProtocolMediaCollectActivity activity;

  ProtocolMediaCollectActivity$5(ProtocolMediaCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(CommonDialog dialog) {
  }

}
