package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that keeps a reference to the activity to reach its fields.
 */
class FollowUpActivity$1 implements View.OnClickListener {
   final FollowUpActivity activity;

   FollowUpActivity$1(FollowUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void onClick(View v);
}
