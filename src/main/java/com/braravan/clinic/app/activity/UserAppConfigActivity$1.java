package com.braravan.clinic.app.activity;

import android.text.TextUtils;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Confirm action of the platform dialog. It sends the change stored by onConfigChanged.
 */
class UserAppConfigActivity$1 implements CommonDialog.ButtonClickListener {
   final UserAppConfigActivity activity;

   UserAppConfigActivity$1(UserAppConfigActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(CommonDialog dialog) {
      dialog.dismiss();
      // Nothing is reported while platformCode is empty.
      if(!TextUtils.isEmpty(activity.platformCode)) {
         activity.presenter.reportPlatformConfig(activity.platformIndex, activity.platformCode, activity.platformName, activity.enabled);
      }

   }
}
