/*
 * Loads clinic statistics (score comparisons, visit and income figures, doctor workload, patient
 * mix, inventory) through one shared ClinicManagementM model and pushes each result to a view.
 * Each constructor sets exactly one view field, so an instance serves only the load methods that
 * report to that view, while the other view fields stay null. Every load method follows one
 * pattern: build a ResponseCallback and pass it to the matching model call. On success the
 * callback hands the result to the view with a true flag; on error it sends a false flag with null
 * or zero values. The two today loaders for visits and income prefer todayView when it is set and
 * otherwise fall back to the business or finance view.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.bean.DoctorWorkloadBean;
import com.braravan.clinic.app.bean.DoctorWorkloadDetailBean;
import com.braravan.clinic.app.bean.InventoryTotalBean;
import com.braravan.clinic.app.bean.PatientAgesBean;
import com.braravan.clinic.app.bean.PatientFromBean;
import com.braravan.clinic.app.bean.PatientTimesBean;
import com.braravan.clinic.app.model.ClinicManagementM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.BusinessDataHoursResponse;
import com.braravan.clinic.app.model.response.BusinessDataTodayResponse;
import com.braravan.clinic.app.model.response.ClinicScoreCompareResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitDaysResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitHoursResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitTodayResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.BusinessDataView2;
import com.braravan.clinic.app.view2.ClinicScoreCompareView;
import com.braravan.clinic.app.view2.DoctorWorkloadDetailView;
import com.braravan.clinic.app.view2.DoctorWorkloadSummaryView;
import com.braravan.clinic.app.view2.DoctorWorkloadTotalView;
import com.braravan.clinic.app.view2.DoctorWorkloadView;
import com.braravan.clinic.app.view2.FinanceBenefitView;
import com.braravan.clinic.app.view2.InventoryCallback;
import com.braravan.clinic.app.view2.PatientAgesCallback;
import com.braravan.clinic.app.view2.PatientSourceCallback;
import com.braravan.clinic.app.view2.PatientVisitTimesCallback;
import com.braravan.clinic.app.view2.StatisticsView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description: 统计相关的presenter
 */
public class ReportPresenter extends BasePresenter {

    /**
     * One model instance serves every request; each constructor registers it through bindModel
     * before storing its view.
     */
    private ClinicManagementM management = new ClinicManagementM();

    /**
     * Only the field matching the constructor argument is non-null, and load methods use their
     * field without a check except where noted, so they must be called on a presenter built with
     * the matching view.
     */
    private ClinicScoreCompareView clinicScoreView;
    private FinanceBenefitView financeView;
    private DoctorWorkloadView doctorPrescriptMoneyView;
    private DoctorWorkloadSummaryView doctorPrescriptNumberView;
    private DoctorWorkloadTotalView doctorWorkloadView;
    private DoctorWorkloadDetailView doctorWorkloadDetailView;
    /**
     * Receiver for the inventory summary: today's income and visits, total and average amounts,
     * and inventory totals all report here.
     */
    private InventoryCallback summaryView;

    private PatientAgesCallback patientAgesView;
    private PatientSourceCallback patientFromView;
    private PatientVisitTimesCallback patientTimesView;

    private BusinessDataView2 businessView;

    /**
     * When non-null, this view takes precedence over businessView and financeView in
     * loadBusinessTodayVisit and loadFinanceToday.
     */
    private StatisticsView todayView;

    /**
     * The constructors below differ only in the view type, and overload resolution picks one from
     * the argument's static type.
     */
    public ReportPresenter(ClinicScoreCompareView view) {
        bindModel(management);
        this.clinicScoreView = view;
    }

    public ReportPresenter(FinanceBenefitView view) {
        bindModel(management);
        this.financeView = view;
    }

    public ReportPresenter(DoctorWorkloadView view) {
        bindModel(management);
        this.doctorPrescriptMoneyView = view;
    }

    public ReportPresenter(DoctorWorkloadSummaryView view) {
        bindModel(management);
        this.doctorPrescriptNumberView = view;
    }

    public ReportPresenter(DoctorWorkloadTotalView view) {
        bindModel(management);
        this.doctorWorkloadView = view;
    }

    public ReportPresenter(DoctorWorkloadDetailView view) {
        bindModel(management);
        this.doctorWorkloadDetailView = view;
    }

    public ReportPresenter(InventoryCallback view) {
        bindModel(management);
        this.summaryView = view;
    }

    public ReportPresenter(PatientAgesCallback view) {
        bindModel(management);
        this.patientAgesView = view;
    }

    public ReportPresenter(PatientSourceCallback view) {
        bindModel(management);
        this.patientFromView = view;
    }

    public ReportPresenter(PatientVisitTimesCallback view) {
        bindModel(management);
        this.patientTimesView = view;
    }

    public ReportPresenter(BusinessDataView2 view) {
        bindModel(management);
        this.businessView = view;
    }

    /**
     * 诊所评分周对比加载
     *
     * @param clinicNo 诊所编码
     */
    public void loadClinicWeekCompare(String clinicNo) {
        // Shows progress before the request; on success the result is passed to the view even when
        // it is null.
        clinicScoreView.showProgress("");
        ResponseCallback<ClinicScoreCompareResponse> callback
                = new ResponseCallback<ClinicScoreCompareResponse>() {
            @Override
            protected void onSuccess(ClinicScoreCompareResponse response) {
                clinicScoreView.showScoreCompare(response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                // Only the message reaches the view on error; code and serverError are ignored.
                clinicScoreView.showScoreCompareError(message);
            }
        };
        management.getClinicWeekCompare(callback, clinicNo);
    }

    /**
     * Visit times report to patientTimesView, set only by the PatientVisitTimesCallback
     * constructor.
     */
    public void loadPatientTimes(String clinicId, String type, String doctorId) {
        ResponseCallback<BaseResponse<List<PatientTimesBean>>> callback
                = new ResponseCallback<BaseResponse<List<PatientTimesBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PatientTimesBean>> response) {
                // The list result is passed as is and may be null; on error the message is dropped
                // and only false and null are sent.
                patientTimesView.showPatientVisitTimes(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                patientTimesView.showPatientVisitTimes(false, null);
            }
        };
        management.getPatientTimes(clinicId, type, doctorId, callback);
    }

    /**
     * Reports to doctorWorkloadView, set by the DoctorWorkloadTotalView constructor; type,
     * doctorId and filter pass through to the model unchanged.
     */
    public void loadDoctorEncounters(String clinicId, String type, String doctorId, String filter) {
        ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorWorkloadBean>> response) {
                doctorWorkloadView.showWorkloadTotals(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                doctorWorkloadView.showWorkloadTotals(false, null);
            }
        };
        management.getDoctorEncounters(clinicId, type, doctorId, filter, callback);
    }

    public void loadBusinessTodayVisit(String clinicId) {
        ResponseCallback<BusinessDataTodayResponse> callback
                = new ResponseCallback<BusinessDataTodayResponse>() {
            // Overrides the callback's loading flag to false; the other three today loaders do the
            // same, while the remaining loaders keep the default.
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(BusinessDataTodayResponse response) {
                BusinessDataTodayResponse.BusinessDataTodayResult result = response.getResult();
                // A missing result still counts as success with zero counts. Example: apptCount 5
                // and treatmentCount 3 give (true, 5, 3), while a null result gives (true, 0, 0).
                int appointmentCount = 0;
                int patientCount = 0;
                if (result != null) {
                    appointmentCount = result.apptCount;
                    patientCount = result.treatmentCount;
                }
                // todayView is used when set; otherwise the counts go to businessView, which must
                // then be set.
                if (todayView != null) {
                    todayView.showStatisticsCount(true, appointmentCount, patientCount);
                } else {
                    businessView.showCounts(true, appointmentCount, patientCount);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                if (todayView != null) {
                    todayView.showStatisticsCount(false, 0, 0);
                } else {
                    // Errors report zero counts with the false flag, so the view can tell a
                    // failure from a real zero.
                    businessView.showCounts(false, 0, 0);
                }
            }
        };
        management.getBusinessTodayVisit(clinicId, callback);
    }

    /**
     * Ages report to patientAgesView from the PatientAgesCallback constructor; type and doctorId
     * pass through to the model unchanged.
     */
    public void loadPatientAges(String clinicId, String type, String doctorId) {
        ResponseCallback<BaseResponse<List<PatientAgesBean>>> callback
                = new ResponseCallback<BaseResponse<List<PatientAgesBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PatientAgesBean>> response) {
                patientAgesView.showPatientAges(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                patientAgesView.showPatientAges(false, null);
            }
        };
        management.getPatientAges(clinicId, type, doctorId, callback);
    }

    /**
     * Reports to doctorPrescriptNumberView, the field set by the DoctorWorkloadSummaryView
     * constructor, through showWorkloadSummary.
     */
    public void loadDoctorPrescriptNumber(String clinicId, String type, String doctorId, String filter) {
        ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorWorkloadBean>> response) {
                doctorPrescriptNumberView.showWorkloadSummary(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                doctorPrescriptNumberView.showWorkloadSummary(false, null);
            }
        };
        management.getDoctorPrescriptNumber(clinicId, type, doctorId, filter, callback);
    }

    public void loadBusinessHoursVisit(String clinicId) {
        ResponseCallback<BusinessDataHoursResponse> callback
                = new ResponseCallback<BusinessDataHoursResponse>() {
            @Override
            protected void onSuccess(BusinessDataHoursResponse response) {
                // The hourly visit result goes to businessView without a null check on the result.
                businessView.showHoursData(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                // The cast gives null the hourly result type, so the call resolves to the
                // parameter of that type; the other error branches with a cast follow the same
                // pattern.
                businessView.showHoursData(false, (BusinessDataHoursResponse.BusinessDataHoursResult) null);
            }
        };
        management.getBusinessHoursVisit(clinicId, callback);
    }

    public void loadPatientFrom(String clinicId, String type, String doctorId) {
        ResponseCallback<BaseResponse<List<PatientFromBean>>> callback
                = new ResponseCallback<BaseResponse<List<PatientFromBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PatientFromBean>> response) {
                // Patient sources follow the same true-with-result or false-with-null contract as
                // patient ages and visit times.
                patientFromView.showPatientSources(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                patientFromView.showPatientSources(false, null);
            }
        };
        management.getPatientFrom(clinicId, type, doctorId, callback);
    }

    /**
     * Prescription money reports to doctorPrescriptMoneyView, the field set by the
     * DoctorWorkloadView constructor.
     */
    public void loadDoctorPrescriptMoney(String clinicId, String type, String doctorId, String filter) {
        ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorWorkloadBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorWorkloadBean>> response) {
                doctorPrescriptMoneyView.showWorkloadList(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                doctorPrescriptMoneyView.showWorkloadList(false, null);
            }
        };
        management.getDoctorPrescriptMoney(clinicId, type, doctorId, filter, callback);
    }

    public void loadBusinessSevenDaysVisit(String clinicId) {
        ResponseCallback<BusinessDataDaysResponse> callback
                = new ResponseCallback<BusinessDataDaysResponse>() {
            @Override
            protected void onSuccess(BusinessDataDaysResponse response) {
                // Seven-day visits and the thirty-day visits below share one response type but go
                // to different view methods, showDaysData and showDaysSummary.
                businessView.showDaysData(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                businessView.showDaysData(false, (BusinessDataDaysResponse.BusinessDataDaysResult) null);
            }
        };
        management.getBusinessSevenDaysVisit(clinicId, callback);
    }

    public void loadDoctorWorkloadDetail(String clinicId, String type, String doctorId) {
        ResponseCallback<BaseResponse<List<DoctorWorkloadDetailBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorWorkloadDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorWorkloadDetailBean>> response) {
                // Unlike the other doctor loaders, this one takes no filter argument.
                doctorWorkloadDetailView.showWorkloadDetails(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                doctorWorkloadDetailView.showWorkloadDetails(false, null);
            }
        };
        management.getDoctorWorkloadDetail(clinicId, type, doctorId, callback);
    }

    /**
     * Thirty-day visits reuse BusinessDataDaysResponse but report through showDaysSummary, whose
     * error call needs no cast.
     */
    public void loadBusinessThirtyDaysVisit(String clinicId) {
        ResponseCallback<BusinessDataDaysResponse> callback
                = new ResponseCallback<BusinessDataDaysResponse>() {
            @Override
            protected void onSuccess(BusinessDataDaysResponse response) {
                businessView.showDaysSummary(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                businessView.showDaysSummary(false, null);
            }
        };
        management.getBusinessThirtyDaysVisit(clinicId, callback);
    }

    /**
     * Loads today's and this month's income; each value stays a null string unless the result
     * carries non-empty text for it.
     */
    public void loadFinanceToday(String clinicId) {
        ResponseCallback<FinanceBenefitTodayResponse> callback
                = new ResponseCallback<FinanceBenefitTodayResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(FinanceBenefitTodayResponse response) {
                // Income strings are normalised through BigDecimal.toPlainString, which spells out
                // exponent notation: "1.5E+3" becomes "1500", while "120.50" keeps its scale and
                // stays "120.50". Null or empty strings leave the value null, and a non-numeric
                // string makes the BigDecimal constructor throw NumberFormatException.
                FinanceBenefitTodayResponse.FinanceBenefitTodayResult result = response.getResult();
                String todayIncome = null;
                String monthIncome = null;
                if (result != null) {
                    if (!TextUtils.isEmpty(result.todayIncome)) {
                        todayIncome = new BigDecimal(result.todayIncome).toPlainString();
                    }
                    if (!TextUtils.isEmpty(result.thisMonthIncome)) {
                        monthIncome = new BigDecimal(result.thisMonthIncome).toPlainString();
                    }
                }
                // As with visits, todayView is preferred; otherwise financeView must be set.
                if (todayView != null) {
                    todayView.showTodayIncome(true, todayIncome, monthIncome);
                } else {
                    financeView.showTodayIncome(true, todayIncome, monthIncome);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                // Errors send false with both incomes null, and success can also yield two nulls
                // when the result is missing, so only the flag separates the two cases.
                if (todayView != null) {
                    todayView.showTodayIncome(false, null, null);
                } else {
                    financeView.showTodayIncome(false, null, null);
                }
            }
        };
        management.getFinanceToday(clinicId, callback);
    }

    /**
     * Hourly income goes to financeView, set only by the FinanceBenefitView constructor.
     */
    public void loadFinanceHours(String clinicId) {
        ResponseCallback<FinanceBenefitHoursResponse> callback
                = new ResponseCallback<FinanceBenefitHoursResponse>() {
            @Override
            protected void onSuccess(FinanceBenefitHoursResponse response) {
                financeView.showBenefitHours(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                financeView.showBenefitHours(false, (FinanceBenefitHoursResponse.FinanceBenefitHoursResult) null);
            }
        };
        management.getFinanceHours(clinicId, callback);
    }

    public void loadFinanceSevenDays(String clinicId) {
        ResponseCallback<FinanceBenefitDaysResponse> callback
                = new ResponseCallback<FinanceBenefitDaysResponse>() {
            @Override
            protected void onSuccess(FinanceBenefitDaysResponse response) {
                financeView.showBenefitDays(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                financeView.showBenefitDays(false, (FinanceBenefitDaysResponse.FinanceBenefitDaysResult) null);
            }
        };
        management.getFinanceSevenDays(clinicId, callback);
    }

    /**
     * Thirty-day income shares the seven-day response type but goes to showBenefitDaysDetail
     * instead of showBenefitDays.
     */
    public void loadFinanceThirtyDays(String clinicId) {
        ResponseCallback<FinanceBenefitDaysResponse> callback
                = new ResponseCallback<FinanceBenefitDaysResponse>() {
            @Override
            protected void onSuccess(FinanceBenefitDaysResponse response) {
                financeView.showBenefitDaysDetail(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                financeView.showBenefitDaysDetail(false, null);
            }
        };
        management.getFinanceThirtyDays(clinicId, callback);
    }

    /**
     * Sends the same model request as loadFinanceToday and converts income the same way, but
     * reports only to summaryView and does nothing when it is null.
     */
    public void loadFinanceTodaySummary(String clinicId) {
        ResponseCallback<FinanceBenefitTodayResponse> callback
                = new ResponseCallback<FinanceBenefitTodayResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(FinanceBenefitTodayResponse response) {
                FinanceBenefitTodayResponse.FinanceBenefitTodayResult result = response.getResult();
                String todayIncome = null;
                String monthIncome = null;
                if (result != null) {
                    if (!TextUtils.isEmpty(result.todayIncome)) {
                        todayIncome = new BigDecimal(result.todayIncome).toPlainString();
                    }
                    if (!TextUtils.isEmpty(result.thisMonthIncome)) {
                        monthIncome = new BigDecimal(result.thisMonthIncome).toPlainString();
                    }
                }
                // This null check lets the loader run on a presenter built for another view
                // without failing; the result is then discarded.
                if (summaryView != null) {
                    summaryView.showTodayIncome(true, todayIncome, monthIncome);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                if (summaryView != null) {
                    summaryView.showTodayIncome(false, null, null);
                }
            }
        };
        // Both today-income loaders call getFinanceToday; only the receiving view differs.
        management.getFinanceToday(clinicId, callback);
    }

    /**
     * Same request and zero defaults as loadBusinessTodayVisit, reported to summaryView through
     * showTodayVisits instead.
     */
    public void loadBusinessTodaySummary(String clinicId) {
        ResponseCallback<BusinessDataTodayResponse> callback
                = new ResponseCallback<BusinessDataTodayResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(BusinessDataTodayResponse response) {
                BusinessDataTodayResponse.BusinessDataTodayResult result = response.getResult();
                int appointmentCount = 0;
                int patientCount = 0;
                if (result != null) {
                    appointmentCount = result.apptCount;
                    patientCount = result.treatmentCount;
                }
                if (summaryView != null) {
                    summaryView.showTodayVisits(true, appointmentCount, patientCount);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                if (summaryView != null) {
                    summaryView.showTodayVisits(false, 0, 0);
                }
            }
        };
        management.getBusinessTodayVisit(clinicId, callback);
    }

    /**
     * The Float total goes to summaryView with no null check, so this method needs the
     * InventoryCallback constructor; a null result is passed through as null.
     */
    public void loadPrescriptionToday(String clinicId) {
        ResponseCallback<BaseResponse<Float>> callback
                = new ResponseCallback<BaseResponse<Float>>() {
            @Override
            protected void onSuccess(BaseResponse<Float> response) {
                summaryView.showTotalAmount(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                summaryView.showTotalAmount(false, (Float) null);
            }
        };
        management.getPrescriptionToday(clinicId, callback);
    }

    public void loadPatientToday(String clinicId) {
        ResponseCallback<BaseResponse<Float>> callback
                = new ResponseCallback<BaseResponse<Float>>() {
            @Override
            protected void onSuccess(BaseResponse<Float> response) {
                // The model's patient-today figure is shown as the average amount; on error null
                // is passed with the false flag.
                summaryView.showAverageAmount(true, response.getResult());
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                summaryView.showAverageAmount(false, null);
            }
        };
        management.getPatientToday(clinicId, callback);
    }

    /**
     * 加载库存信息
     *
     * @param clinicId 机构id
     **/
    public void loadInventoryTotal(String clinicId) {
        ResponseCallback<BaseResponse<List<InventoryTotalBean>>> callback
                = new ResponseCallback<BaseResponse<List<InventoryTotalBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InventoryTotalBean>> response) {
                // A null response is reported as a failure; a non-null response with a null result
                // still reports success with null.
                if (response != null) {
                    summaryView.showInventoryTotals(true, response.getResult());
                } else {
                    // This explicit cast on null matches the one in onError below.
                    summaryView.showInventoryTotals(false, (List<InventoryTotalBean>) null);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                summaryView.showInventoryTotals(false, (List<InventoryTotalBean>) null);
            }
        };
        management.getInventoryTotalAcount(clinicId, callback);
    }

}
