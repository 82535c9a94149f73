package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ExeDoctorAdviceRecordBean;

import java.util.List;

/** 医嘱执行记录视图。 */
public interface DoctorAdviceRecordView extends LoadingView {

    /** 显示医嘱执行记录列表 */
    void showAdviceRecords(List<ExeDoctorAdviceRecordBean> records);

    /** 医嘱执行记录请求结果 */
    void showAdviceRecordError(boolean isRefresh, String error);
}
