package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Holds a value and an index; onClick only dismisses the dialog.
 */
class UserAppConfigActivity$4 implements CommonDialog.ButtonClickListener {
   final UserAppConfigActivity activity;
   final String value;
   final int index;

   UserAppConfigActivity$4(UserAppConfigActivity activity, String value, int index) {
      this.activity = activity;
      this.value = value;
      this.index = index;
   }

   @Override
   public void onClick(CommonDialog dialog) {
      dialog.dismiss();
   }
}
