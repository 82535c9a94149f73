package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PushHelper;

class MsgActivity$4 implements AdapterView.OnItemClickListener {
  final MsgActivity activity;

  MsgActivity$4(MsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
    // Subtracting 1 skips the list's header row, so position 1 is messages index 0.
    MessgBean bean = this.activity.messages.get(position - 1);
    String msgId = bean.getId();
    if(bean != null) {
      PushHelper.handleMessageJump(this.activity, bean);
    }

    // Only types 1 to 3 are tracked, each under its own event name. Other types still jump but
    // send no event.
    switch(this.activity.msgType) {
      case 1:
        AppDataSync.trackEventAndReport(this.activity, "app_MSG_systemMsg_detail", msgId);
        break;
      case 2:
        AppDataSync.trackEventAndReport(this.activity, "app_MSG_businessMsg_detail", msgId);
        break;
      case 3:
        AppDataSync.trackEventAndReport(this.activity, "app_MSG_actMsg_detail", msgId);
    }

  }
}
