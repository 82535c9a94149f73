/*
 * View contract for showing patient statistics over time, with a success flag and a message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChainPatientStatisticByTimeBean;

import java.util.List;

public interface TimeStatisticView extends LoadingView {
    void showTimeStatistic(boolean isSuccess, List<ChainPatientStatisticByTimeBean> timeBeans, String msg);
}
