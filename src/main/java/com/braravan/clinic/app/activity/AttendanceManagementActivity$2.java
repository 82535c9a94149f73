package com.braravan.clinic.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils;

/**
 * Response handler for the clinic location. It fills the id and label and decides whether the
 * first-open guide appears.
 */
class AttendanceManagementActivity$2 extends ResponseCallback<BaseResponse<ClinicLocationBean>> {
  final AttendanceManagementActivity paramAttendanceManagementActivity;

  AttendanceManagementActivity$2(final AttendanceManagementActivity paramAttendanceManagementActivity) {
    this.paramAttendanceManagementActivity = paramAttendanceManagementActivity;
  }

  @Override
  protected native void onError(final String p0, final String p1, final boolean p2);

  @Override
  protected void onSuccess(final BaseResponse<ClinicLocationBean> p0) {
    if (!ObjectUtils.isNull(p0.getResult())) {
      // An empty id leaves the current locationId unchanged.
      if (!TextUtils.isEmpty(p0.getResult().getLocationId())) {
        paramAttendanceManagementActivity.locationId = p0.getResult().getLocationId();
      }
    }
    // The label is set only when the result, its geo location and the name are all present.
    if (!ObjectUtils.isNull(p0.getResult()) && !ObjectUtils.isNull(p0.getResult().getGeoLocation()) && !StringUtils.isEmpty(p0.getResult().getGeoLocation().getName())) {
      paramAttendanceManagementActivity.clinicLocalView.setText(p0.getResult().getGeoLocation().getName());
      // The guide copies the name and becomes visible only while FIRST_OPEN_ATTENDANCE is true.
      // Once it is false, the method returns with just the label updated.
      if (PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_OPEN_ATTENDANCE)) {
        paramAttendanceManagementActivity.guideLocationView.setText(p0.getResult().getGeoLocation().getName());
      }else {
        return;
      }

      paramAttendanceManagementActivity.guideRelativeView.setVisibility(View.VISIBLE);
    }else {
      // With no usable name, the guide still appears on first open, but its location text is left
      // as it was.
      if (PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_OPEN_ATTENDANCE)) {
        paramAttendanceManagementActivity.guideRelativeView.setVisibility(View.VISIBLE);
      }else {
        return;
      }
    }
  }
}
