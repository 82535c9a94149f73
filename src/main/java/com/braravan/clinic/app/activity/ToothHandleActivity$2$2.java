package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Keeps the row position for the delete confirmation button.
 */
class ToothHandleActivity$2$2 implements CommonDialog.ButtonClickListener {
  final ToothHandleActivity$2 listener;
  final int position;

  ToothHandleActivity$2$2(ToothHandleActivity$2 listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(CommonDialog dialog) {
  }
}
