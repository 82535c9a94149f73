package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Department popup click. position is used as a direct index into departmentList, where index 0 is
 * "全部".
 */
class FollowManagerActivity$3 implements AdapterView.OnItemClickListener {
   final FollowManagerActivity activity;

   FollowManagerActivity$3(FollowManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.departmentPopup.dismiss();
      AppDataSync.trackEvent(this.activity, "app_WP_followUpManagement_itemClick");
      // The request uses the clicked entry's id, before departmentId is updated below.
      this.activity.presenter.loadFollowUps(this.activity.clinicId, this.activity.departmentList.get(position).getDepartmentId());
      // The name is set before updateData, so the adapter receives the new selection.
      this.activity.departmentName = this.activity.departmentList.get(position).getDepartmentName();
      this.activity.departmentId = this.activity.departmentList.get(position).getDepartmentId();
      this.activity.departmentAdapter.updateData(this.activity.departmentList, this.activity.departmentName);
   }
}
