package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that keeps a reference to the activity to reach its fields.
 */
class FollowManagerActivity$1 implements View.OnClickListener {
   final FollowManagerActivity activity;

   FollowManagerActivity$1(FollowManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void onClick(View v);
}
