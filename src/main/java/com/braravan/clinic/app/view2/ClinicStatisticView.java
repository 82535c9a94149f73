/*
 * View contract for showing per-clinic patient statistics, with a success flag and a message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChainPatientStatisticByClinicBean;

import java.util.List;

public interface ClinicStatisticView extends LoadingView {
    void showClinicStatistic(boolean isSuccess, List<ChainPatientStatisticByClinicBean> clinicBeans, String msg);
}
