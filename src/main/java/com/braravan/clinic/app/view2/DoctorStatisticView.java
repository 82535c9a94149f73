/*
 * View contract for showing per-doctor patient statistics, with a success flag and a message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChainPatientStatisticByDoctorBean;

import java.util.List;

public interface DoctorStatisticView extends LoadingView {
    void showDoctorStatistic(boolean isSuccess, List<ChainPatientStatisticByDoctorBean> doctorBeans, String msg);
}
