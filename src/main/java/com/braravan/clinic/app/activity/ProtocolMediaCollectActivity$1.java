package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.SignManager;

/**
 * Routes each saved file by the photo button's state: disabled means a photo was pending, enabled
 * means a recording. A new path clears networkPath, so the new file is uploaded again on confirm.
 */
class ProtocolMediaCollectActivity$1 implements SignManager.RecordCallback {

  final ProtocolMediaCollectActivity activity;

  ProtocolMediaCollectActivity$1(ProtocolMediaCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionDenied(int permissionId) {
  }

  @Override
  public void onDataSaved(int dataType, Object data) {
    // The cast throws if the saved data is not a String.
    String path = (String) data;
    if (!activity.ivTakePhoto.isEnabled()) {
      // 拍照完成
      ImageItem photoItem = ProtocolMediaCollectActivity.access$3900(activity);
      photoItem.setImagePath(path);
      photoItem.setNetworkPath(null);
      activity.ivTakePhoto.setEnabled(true);
    }
    else {
      // 录音完成
      ImageItem voiceItem = ProtocolMediaCollectActivity.access$3300(activity);
      voiceItem.setImagePath(path);
      voiceItem.setNetworkPath(null);
    }
  }

}
