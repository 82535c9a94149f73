package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Cancel-side listener. It only dismisses, so the stored pending fields stay as they were.
 */
class UserAppConfigActivity$3 implements CommonDialog.ButtonClickListener {
   final UserAppConfigActivity activity;

   UserAppConfigActivity$3(UserAppConfigActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(CommonDialog dialog) {
      dialog.dismiss();
   }
}
