package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Only dismisses the dialog and changes no activity state.
 */
class UserAppConfigActivity$5 implements CommonDialog.ButtonClickListener {
   final UserAppConfigActivity activity;

   UserAppConfigActivity$5(UserAppConfigActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(CommonDialog dialog) {
      dialog.dismiss();
   }
}
