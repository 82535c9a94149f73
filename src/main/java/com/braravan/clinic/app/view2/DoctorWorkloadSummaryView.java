package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorWorkloadBean;

import java.util.List;

/** 医生工作量汇总视图。 */
public interface DoctorWorkloadSummaryView extends LoadingView {

    /** 显示工作量汇总数据 */
    void showWorkloadSummary(boolean isLoadMore, List<DoctorWorkloadBean> workloads);
}
