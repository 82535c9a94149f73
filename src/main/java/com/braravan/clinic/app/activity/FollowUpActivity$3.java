package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Patient follow-up click. Opens the detail or the record screen depending on status.
 */
class FollowUpActivity$3 implements AdapterView.OnItemClickListener {
   final FollowUpActivity activity;

   FollowUpActivity$3(FollowUpActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // PullToRefreshListView adds header rows to the inner list. Subtracting them turns the
      // position into an index into followUpList.
      int headerViewsCount = this.activity.followListView.getRefreshableView().getHeaderViewsCount();
      FollowUpBean bean = this.activity.followUpList.get(position - headerViewsCount);
      // 状态2查看详情，状态1进入随访记录
      if (bean.getFollowUpStatus() == 2) {
            FollowupDetailActivity.start(activity, bean);
      } else if (bean.getFollowUpStatus() ==1){
          AppDataSync.trackEvent(this.activity, "app_WP_followUp_Patient_edit");
          RecordFollowupActivity.start(activity, bean, "followupPlan");
      }

   }
}
