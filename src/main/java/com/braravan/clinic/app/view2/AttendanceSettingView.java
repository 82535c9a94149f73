/*
 * View contract for attendance settings screens. Implementers show the settings, the result of a
 * save, a clinic location, the attendance groups and the staff grouped under a group id.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.AttendanceGroupBean;
import com.braravan.clinic.app.bean.AttendanceSettingBean;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.ClinicStaffBean;

import java.util.List;
import java.util.Map;

public interface AttendanceSettingView extends LoadingView {
    void showSetting(AttendanceSettingBean settingBean);

    void showSettingSaved(AttendanceSettingBean settingBean, boolean isExit, int save_type);

    void showLocation(ClinicLocationBean locationBean);

    void showGroups(List<AttendanceGroupBean> groupBeanList);

    /**
     * The map holds lists of staff beans keyed by string; the separate id names the attendance
     * group being shown.
     */
    void showStaffGroups(Map<String, List<ClinicStaffBean>> staffBeanMap, String attendanceGroupId);
}
