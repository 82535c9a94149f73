/*
 * View contract for showing per-source patient statistics, with a success flag and a message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChainPatientStatisticBySourceBean;

import java.util.List;

public interface SourceStatisticView extends LoadingView {
    void showSourceStatistic(boolean isSuccess, List<ChainPatientStatisticBySourceBean> sourceBeans, String msg);
}
