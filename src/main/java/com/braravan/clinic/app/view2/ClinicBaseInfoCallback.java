/*
 * Delivers a clinic's base info with a boolean flag, and its status text with an integer approval
 * status.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicBaseInfoBean;

public interface ClinicBaseInfoCallback {
    void showClinicBaseInfo(boolean baseInfo, ClinicBaseInfoBean baseInfoBeans);

    void showClinicStatus(boolean status, String baseInfoBean, int approvalStatus);
}
