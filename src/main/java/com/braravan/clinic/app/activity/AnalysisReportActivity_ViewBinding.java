/*
 * Links the bound fields of AnalysisReportActivity to views in a given view tree and later clears
 * them. The constructor looks up every view by id with a required lookup, so a missing or wrongly
 * typed view fails while binding, not later inside showReport. unbind nulls each field the
 * constructor set and forgets the target, so a binding can be cleared only once. All 25 @BindView
 * fields of the activity are covered, including the divider lines and the date icon.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AnalysisReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind then sees null and throws.
     */
    private AnalysisReportActivity target;

    /**
     * source is the view tree searched for each id. The quoted string names the field in the error
     * raised when a view is missing or has another type.
     */
    public AnalysisReportActivity_ViewBinding(AnalysisReportActivity target, View source) {
        this.target = target;
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
        target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_analysis_report, "field 'mReportTitle'", TextView.class);
        target.mTvCaptialIncomeYuan = Utils.findRequiredViewAsType(source, R.id.tv_capital_income_yuan, "field 'mTvCaptialIncomeYuan'", TextView.class);
        target.mTvCaptialIncomeUp = Utils.findRequiredViewAsType(source, R.id.tv_capital_income_up, "field 'mTvCaptialIncomeUp'", TextView.class);
        target.mTvCaptialIncome1 = Utils.findRequiredViewAsType(source, R.id.tv_capital_income1, "field 'mTvCaptialIncome1'", TextView.class);
        target.mTvCaptialIncome2 = Utils.findRequiredViewAsType(source, R.id.tv_capital_income2, "field 'mTvCaptialIncome2'", TextView.class);
        target.mTvCaptialIncome3 = Utils.findRequiredViewAsType(source, R.id.tv_capital_income3, "field 'mTvCaptialIncome3'", TextView.class);
        target.mTvCaptialIncome4 = Utils.findRequiredViewAsType(source, R.id.tv_capital_income4, "field 'mTvCaptialIncome4'", TextView.class);
        target.mTvBusinessStatisticsYuan = Utils.findRequiredViewAsType(source, R.id.tv_business_statistics_yuan, "field 'mTvBusinessStatisticsYuan'", TextView.class);
        target.mTvBusinessStatisticsDown = Utils.findRequiredViewAsType(source, R.id.tv_business_statistics_down, "field 'mTvBusinessStatisticsDown'", TextView.class);
        target.mTvBusinessStatistics1 = Utils.findRequiredViewAsType(source, R.id.tv_business_statistics1, "field 'mTvBusinessStatistics1'", TextView.class);
        target.mTvBusinessStatistics2 = Utils.findRequiredViewAsType(source, R.id.tv_business_statistics2, "field 'mTvBusinessStatistics2'", TextView.class);
        target.mTvDoctorWorkload1 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_workload1, "field 'mTvDoctorWorkload1'", TextView.class);
        target.mTvDoctorWorkload2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_workload2, "field 'mTvDoctorWorkload2'", TextView.class);
        target.mTvDoctorWorkload3 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_workload3, "field 'mTvDoctorWorkload3'", TextView.class);
        target.mTvPatientAnalysis1 = Utils.findRequiredViewAsType(source, R.id.tv_patient_analysis1, "field 'mTvPatientAnalysis1'", TextView.class);
        target.mTvPatientAnalysis2 = Utils.findRequiredViewAsType(source, R.id.tv_patient_analysis2, "field 'mTvPatientAnalysis2'", TextView.class);
        target.mTvPatientAnalysis3 = Utils.findRequiredViewAsType(source, R.id.tv_patient_analysis3, "field 'mTvPatientAnalysis3'", TextView.class);
        target.ll_capital_income = Utils.findRequiredViewAsType(source, R.id.ll_capital_income_icon, "field 'll_capital_income'", LinearLayout.class);
        target.ll_capital_visit = Utils.findRequiredViewAsType(source, R.id.ll_capital_income_icon2, "field 'll_capital_visit'", LinearLayout.class);
        // The divider lines are plain View fields, so they are looked up without a type check.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnalysisReportActivity target = this.target;
        // Clearing twice throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped first. Every view field on the activity is then nulled, so the
            // activity no longer holds its views once unbound.
            this.target = null;
            target.ivDate = null;
            target.mReportTitle = null;
            target.mTvCaptialIncomeYuan = null;
            target.mTvCaptialIncomeUp = null;
            target.mTvCaptialIncome1 = null;
            target.mTvCaptialIncome2 = null;
            target.mTvCaptialIncome3 = null;
            target.mTvCaptialIncome4 = null;
            target.mTvBusinessStatisticsYuan = null;
            target.mTvBusinessStatisticsDown = null;
            target.mTvBusinessStatistics1 = null;
            target.mTvBusinessStatistics2 = null;
            target.mTvDoctorWorkload1 = null;
            target.mTvDoctorWorkload2 = null;
            target.mTvDoctorWorkload3 = null;
            target.mTvPatientAnalysis1 = null;
            target.mTvPatientAnalysis2 = null;
            target.mTvPatientAnalysis3 = null;
            target.ll_capital_income = null;
            target.ll_capital_visit = null;
            target.line1 = null;
            target.line2 = null;
            target.line3 = null;
            target.line4 = null;
            target.llLayout = null;
        }
    }
}
