package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ManagerSignInBean;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;

import java.util.List;

/** 店员签到/考勤视图。 */
public interface AttendanceView extends LoadingView {

    /** 显示签到列表; date is the day that was asked for */
    void showSignInList(String date, List<ManagerSignInBean> signInList);

    /** 显示每日考勤数据; date is the day that was asked for */
    void showDailyAttendance(String date, DailyAttendanceResponse.DailyAttendanceResult dailyAttendance);

    /** 显示异常考勤日期 */
    void showAbnormalDate(AbnormalDateResponse.AbnormalDateResult abnormalDate);
}
