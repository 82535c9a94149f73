package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorScheduleByDayBean;
import com.braravan.clinic.app.bean.DoctorScheduleByShiftBean;
import com.braravan.clinic.app.model.response.DoctorScheduleDetailResponse;

import java.util.List;

/** 医生排班视图。 */
public interface DoctorScheduleView extends LoadingView {

    /** 显示排班的诊次数据 */
    void showScheduleSlots(List<String> data, int alldayFlag, int shiftFlag);

    /** 按日显示排班结果 */
    void showScheduleByDay(List<DoctorScheduleByDayBean> shift, String doctorId);

    /** 按诊次显示排班结果 */
    void showScheduleByShift(List<DoctorScheduleByShiftBean> doctor,
                             String scheduleId, int alldayFlag);

    /** 显示排班详情 */
    void showScheduleDetail(String scheduleId, DoctorScheduleDetailResponse.Result result);
}
