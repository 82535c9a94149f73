/*
 * Declares what an appointment screen receives: patient info, appointment types, records by date
 * or by page, bookable products in a date range, and booking and status outcomes as a success flag
 * with a message, plus a plain error message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.AppointPatientInfoOuterBean;
import com.braravan.clinic.app.bean.AppointRecordByPeriodBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.model.response.AppointmentTypeResponse;

import java.util.List;

public interface AppointmentCallback extends LoadingView {
    void showPatientInfo(AppointPatientInfoOuterBean patientInfo, String fc);

    void showAppointmentTypes(AppointmentTypeResponse.AppointmentTypeResult result);

    void showAppointRecordsByDate(List<AppointRecordByPeriodBean> records, String date, String startDate);

    /**
     * Delivers one page of records with its paging state (total, currentPage, isLastPage), so the
     * implementer can tell whether another page follows.
     */
    void showAppointRecords(List<AppointRecordByPeriodBean> records, int total, int currentPage, boolean isLastPage);

    void showAppointProducts(boolean success, List<HealthProductEqualPriceProductBean> products, String startDate, String endDate);

    void showAppointResult(boolean success, String message);

    void showAppointStatus(boolean success, String message);

    void showError(String message);
}
