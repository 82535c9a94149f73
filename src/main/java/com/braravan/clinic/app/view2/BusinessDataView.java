package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;

import java.util.List;
import java.util.Map;

/** （门店）业务数据视图。 */
public interface BusinessDataView extends LoadingView {


    /** 治疗数据（按天） */
    void showTreatmentDays(boolean isRefresh, Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> days);

    /** 治疗数据（按天，另一组） */
    void showTreatmentDaysAlt(boolean isRefresh, Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> days);


    /** 门店医生列表 */
    void showClinicDoctors(boolean isRefresh, List<ClinicDoctorsResponse.Doctor> doctors);


    /** 显示数据指标 */
    void showDataIndexes(boolean isRefresh, Map<String, List<Integer>> dataIndexes);

}
