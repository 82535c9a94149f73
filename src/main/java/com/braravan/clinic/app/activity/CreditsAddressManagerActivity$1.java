package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener that keeps the activity and the position of the address the dialog
 * concerns.
 */
class CreditsAddressManagerActivity$1 implements CommonDialog.ButtonClickListener{

  final CreditsAddressManagerActivity activity;

  final int position;

  CreditsAddressManagerActivity$1(CreditsAddressManagerActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(CommonDialog dialog)
  {
  }
}
