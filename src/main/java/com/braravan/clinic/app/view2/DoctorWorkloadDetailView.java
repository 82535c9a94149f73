package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;

import java.util.List;

/** 医生工作量明细视图。 */
public interface DoctorWorkloadDetailView extends LoadingView {

    /** 显示工作量明细数据 */
    void showWorkloadDetails(boolean isLoadMore, List<DoctorWorkloadDetailBean> details);
}
