package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

class CreditsAddressManagerActivity$3 implements AdapterView.OnItemClickListener{

  final CreditsAddressManagerActivity activity;

  CreditsAddressManagerActivity$3(CreditsAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Clicks are ignored unless the mode is SHOW. The position is shifted down by one, so the
    // first row after the header is reported as 0.
    if ((activity.showType != null) && (activity.showType == CreditsAddressManagerActivity.SHOW_TYPE.SHOW))
      activity.onAddressItemClick(position - 1);
  }
}
