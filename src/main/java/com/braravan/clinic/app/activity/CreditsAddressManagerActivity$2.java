package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that keeps a reference to the activity.
 */
class CreditsAddressManagerActivity$2 implements View.OnClickListener{

  final CreditsAddressManagerActivity activity;

  CreditsAddressManagerActivity$2(CreditsAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
  }
}
