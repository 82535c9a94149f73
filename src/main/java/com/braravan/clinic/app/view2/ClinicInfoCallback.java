/*
 * Shows clinic details as key-value pairs or as a list, and signals through onNoClinic that there
 * is no clinic to show.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicInfoBean;

import java.util.List;

public interface ClinicInfoCallback extends LoadingView {
    void showClinicInfo(String key, String value);

    void showClinicList(List<ClinicInfoBean> baseInfos);

    void onNoClinic();
}
