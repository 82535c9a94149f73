package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MedicationCalendarBean;

import java.util.List;

/** 用药日历视图。 */
public interface MedicationCalendarView extends LoadingView {

    /** 显示用药日历记录 */
    void showCalendarMedications(List<MedicationCalendarBean> medications);
}
