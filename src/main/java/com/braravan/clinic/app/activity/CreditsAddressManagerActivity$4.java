package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener for the create-address button, keeping a reference to the activity.
 */
class CreditsAddressManagerActivity$4 implements View.OnClickListener{

  final CreditsAddressManagerActivity activity;

  CreditsAddressManagerActivity$4(CreditsAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
  }
}
