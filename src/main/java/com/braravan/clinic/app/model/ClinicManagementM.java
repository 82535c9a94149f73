/*
 * Clinic management data requests. They cover overall and week-compared scores; today, hourly,
 * 7-day and 30-day business and finance figures; doctor workload; patient statistics; and
 * inventory totals. Each method only enqueues one Retrofit call on api with a fixed request code
 * and the caller's arguments, so results come back asynchronously through the callback. Parameter
 * order varies: some methods take the callback first, others last.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.DoctorWorkloadBean;
import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;
import com.braravan.clinic.app.bean.InventoryTotalBean;
import com.braravan.clinic.app.bean.PatientAgesBean;
import com.braravan.clinic.app.bean.PatientFromBean;
import com.braravan.clinic.app.bean.PatientTimesBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.BusinessDataHoursResponse;
import com.braravan.clinic.app.model.response.BusinessDataTodayResponse;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.ClinicScoreCompareResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitDaysResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitHoursResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitTodayResponse;

import java.util.List;

import retrofit2.Callback;

public class ClinicManagementM extends BaseM {

    /**
     * Report for one clinic on the given date; the payload stays an untyped Object for the caller
     * to interpret.
     */
    public void getClinicManagerReport(String clinicId,String date, Callback<BaseResponse<Object>> mCallback) {
        api.getClinicManagerReport("41006", clinicId, date).enqueue(mCallback);
    }

    /**
     * 获取诊所数据总览评分
     */
    public void getClinicOverallScore(Callback<ClinicOverallScoreResponse> targetCallback, String clinicId) {
        // The callback comes first here and in getClinicWeekCompare, unlike most methods below.
        api.getClinicOverallScore("17017", clinicId).enqueue(targetCallback);
    }

    /**
     * 获取诊所评分同周对比
     */
    public void getClinicWeekCompare(Callback<ClinicScoreCompareResponse> targetCallback, String clinicId) {
        api.getClinicWeekCompare("17018", clinicId).enqueue(targetCallback);
    }

    /**
     * 获取医生接诊数据
     */
    public void getDoctorEncounters(String clinicId, String beginDate, String endDate, String doctorId, Callback<BaseResponse<List<DoctorWorkloadBean>>> mCallback) {
        // Uses code 41003; the prescription money and count requests below send the same code and
        // differ only in the api method called.
        api.getDoctorEncounters("41003", clinicId, beginDate, endDate, doctorId).enqueue(mCallback);
    }

    /**
     * 获取医生处方金额
     */
    public void getDoctorPrescriptMoney(String clinicId, String beginDate, String endDate, String doctorId, Callback<BaseResponse<List<DoctorWorkloadBean>>> mCallback) {
        // Same code and arguments as getDoctorEncounters; only the api method selects this result.
        api.getDoctorPrescriptMoney("41003", clinicId, beginDate, endDate, doctorId).enqueue(mCallback);
    }

    /**
     * 获取医生处方数量
     */
    public void getDoctorPrescriptNumber(String clinicId, String beginDate, String endDate, String doctorId, Callback<BaseResponse<List<DoctorWorkloadBean>>> mCallback) {
        api.getDoctorPrescriptNumber("41003", clinicId, beginDate, endDate, doctorId).enqueue(mCallback);
    }

    /**
     * 获取医生工作量详情列表
     */
    public void getDoctorWorkloadDetail(String clinicRoamingUuid, String beginDate, String endDate, Callback<BaseResponse<List<DoctorWorkloadDetailBean>>> callback) {
        // Keyed by the clinic's roaming uuid rather than the clinic id, over the given begin and
        // end dates.
        api.getDoctorWorkloadDetail("41004", clinicRoamingUuid, beginDate, endDate).enqueue(callback);
    }

    /**
     * 获取诊所当日患者数量
     */
    public void getPatientToday(String clinicId, Callback<BaseResponse<Float>> mCallback) {
        // The patient count comes back as a Float inside BaseResponse, as does the prescription
        // count.
        api.getPatientToday("41002", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所当日处方数量
     */
    public void getPrescriptionToday(String clinicId, Callback<BaseResponse<Float>> mCallback) {
        // Code 41001, one below the patient count's 41002.
        api.getPrescriptionToday("41001", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所当日业务数据
     */
    public void getBusinessTodayVisit(String clinicId, Callback<BusinessDataTodayResponse> mCallback) {
        // Today, hourly, 7-day and 30-day business data use codes 17029 to 17032 and send only the
        // clinic id.
        api.getBusinessTodayVisit("17029", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所分时段业务数据
     */
    public void getBusinessHoursVisit(String clinicId, Callback<BusinessDataHoursResponse> mCallback) {
        api.getBusinessHoursVisit("17030", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所近7日业务数据
     */
    public void getBusinessSevenDaysVisit(String clinicId, Callback<BusinessDataDaysResponse> mCallback) {
        api.getBusinessSevenDaysVisit("17031", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所近30日业务数据
     */
    public void getBusinessThirtyDaysVisit(String clinicId, Callback<BusinessDataDaysResponse> mCallback) {
        api.getBusinessThirtyDaysVisit("17032", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所分时段财务数据
     */
    public void getFinanceHours(String clinicId, Callback<FinanceBenefitHoursResponse> mCallback) {
        // Finance requests use 17033 for today and 17034 to 17036 for hourly, 7-day and 30-day
        // data.
        api.getFinanceHours("17034", clinicId).enqueue(mCallback);
    }

    /**
     * 获取诊所近7日财务数据
     */
    public void getFinanceSevenDays(String clinicId, Callback<FinanceBenefitDaysResponse> targetCallback) {
        // Seven-day and thirty-day finance share FinanceBenefitDaysResponse, just as the business
        // day views share BusinessDataDaysResponse.
        api.getFinanceSevenDays("17035", clinicId).enqueue(targetCallback);
    }

    /**
     * 获取诊所近30日财务数据
     */
    public void getFinanceThirtyDays(String clinicId, Callback<FinanceBenefitDaysResponse> targetCallback) {
        api.getFinanceThirtyDays("17036", clinicId).enqueue(targetCallback);
    }

    /**
     * 获取诊所当日财务数据
     */
    public void getFinanceToday(String clinicId, Callback<FinanceBenefitTodayResponse> targetCallback) {
        api.getFinanceToday("17033", clinicId).enqueue(targetCallback);
    }

    /**
     * 获取病患人数按复诊次数统计
     */
    public void getPatientTimes(String roamingUuid, String scheduleDate, String endTime, Callback<BaseResponse<List<PatientTimesBean>>> targetCallback) {
        // Patient statistics by visit count, source and age use codes 40301 to 40303 with the same
        // roaming uuid, schedule date and end time.
        api.getPatientTimes("40301", roamingUuid, scheduleDate, endTime).enqueue(targetCallback);
    }

    /**
     * 获取病患人数按查询来源统计
     */
    public void getPatientFrom(String roamingUuid, String scheduleDate, String endTime, Callback<BaseResponse<List<PatientFromBean>>> targetCallback) {
        // Takes the same three arguments as getPatientTimes; only the grouping of the result
        // differs.
        api.getPatientFrom("40302", roamingUuid, scheduleDate, endTime).enqueue(targetCallback);
    }


    /**
     * 获取病患人数按年龄段统计
     */
    public void getPatientAges(String roamingUuid, String scheduleDate, String endTime, Callback<BaseResponse<List<PatientAgesBean>>> targetCallback) {
        api.getPatientAges("40303", roamingUuid, scheduleDate, endTime).enqueue(targetCallback);
    }

    /**
     * Inventory totals for the clinic, keyed by roaming uuid and returned as a list of
     * InventoryTotalBean.
     */
    public void getInventoryTotalAcount(String clinicRoamingUuid,Callback<BaseResponse<List<InventoryTotalBean>>> targetCallback) {
        api.getInventoryTotalAcount("17716", clinicRoamingUuid).enqueue(targetCallback);
    }
}
