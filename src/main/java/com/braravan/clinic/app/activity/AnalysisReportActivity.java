/*
 * Shows a clinic's monthly analysis report in four sections: income change, visit statistics,
 * doctor workload and patient analysis. On create it requests the report for the current date, and
 * choosing a month in the date dialog requests that month. Each response passes through
 * loadReport, which drops it unless it answers the latest request, and then reaches showReport.
 * showReport either hides the report body and shows a toast, or fills each text row and hides the
 * rows whose data is empty. The same views are reused for every month, so showReport first resets
 * every row, line and centering rule that an earlier report may have changed.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.NewAnalysisReportBean;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseWithYearMonthDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分析报告Activity
 */
public class AnalysisReportActivity extends BraraVanBaseActivity implements LoadingView {
    //-------------  @BindView --------------

    @BindView(R.id.tv_analysis_report)
    TextView mReportTitle;//分析报告标题
    /**
     * Icon row for the income change (amount and rate). It is hidden when both values are zero or
     * null, and mTvCaptialIncome1 is then centered on its own.
     */
    @BindView(R.id.ll_capital_income_icon)
    LinearLayout ll_capital_income;
    /**
     * Icon row for the visit-count change. It is hidden when both the count growth and its rate
     * are zero or null.
     */
    @BindView(R.id.ll_capital_income_icon2)
    LinearLayout ll_capital_visit;
    /**
     * Report body. It is hidden when the request fails, when it returns no result, or when the
     * result has an empty month.
     */
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.tv_capital_income_yuan)
    TextView mTvCaptialIncomeYuan;//(+300)元
    @BindView(R.id.tv_capital_income_up)
    TextView mTvCaptialIncomeUp;//(增长20%)
    @BindView(R.id.tv_capital_income1)
    TextView mTvCaptialIncome1;//(本期共收入2500.00元)
    @BindView(R.id.tv_capital_income2)
    TextView mTvCaptialIncome2;//(11日为收入最高日，流水总额为10000.00)
    @BindView(R.id.tv_capital_income3)
    TextView mTvCaptialIncome3;//(收费项目为 挂号： 3000.00)
    @BindView(R.id.tv_capital_income4)
    TextView mTvCaptialIncome4;//(收入最高科目为 内科： 3000.00)

    @BindView(R.id.tv_business_statistics_yuan)
    TextView mTvBusinessStatisticsYuan;//(+10)人
    @BindView(R.id.tv_business_statistics_down)
    TextView mTvBusinessStatisticsDown;//(增长20%)
    @BindView(R.id.tv_business_statistics1)
    TextView mTvBusinessStatistics1;//(本期门诊人数增加10人，增长20%)
    @BindView(R.id.tv_business_statistics2)
    TextView mTvBusinessStatistics2;//(总接诊人数20人为骨科)

    @BindView(R.id.tv_doctor_workload1)
    TextView mTvDoctorWorkload1;//(1、医生接待患者20人)
    @BindView(R.id.tv_doctor_workload2)
    TextView mTvDoctorWorkload2;//(开具处方最多的医师，共3333份处方)
    @BindView(R.id.tv_doctor_workload3)
    TextView mTvDoctorWorkload3;//(2、收入最高的医生，流水总额为2222.00元)

    @BindView(R.id.tv_patient_analysis1)
    TextView mTvPatientAnalysis1;//(患者年龄0-18岁之间占比80%)
    @BindView(R.id.tv_patient_analysis2)
    TextView mTvPatientAnalysis2;//(接诊患者在晚间22:00后最多，共接收患者20人)
    @BindView(R.id.tv_patient_analysis3)
    TextView mTvPatientAnalysis3;//(患者主要来源途径是门诊接诊)
    /**
     * Divider lines. line1 hides with the three top-income rows, line2 with the top-department
     * row, line3 with the doctor rows and line4 with the time-slot and source rows.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    /**
     * Read from the user session once, when the activity is constructed, and sent with every
     * report request.
     */
    String clinicId;

    @BindView(R.id.iv_date)
    ImageView ivDate;//分析报告日期ImageView

    DateChooseWithYearMonthDialog dateChooseDialog;
    /**
     * Raised by one for each request. A response is applied only while the number it captured
     * still equals this value.
     */
    private int reportRequestSeq;
    /**
     * The layout's original texts for the two summary rows. showReport puts them back after a flat
     * report has replaced them.
     */
    private CharSequence capitalIncome1Text;
    private CharSequence businessStatistics1Text;
    /**
     * State codes compared with getGrowthProfitState and getGrowthPatientState. Any other code
     * leaves the icons and colors as they were.
     */
    public static int increaseState = 0; //增加
    public static int decreaseState = 1; //减少

    public AnalysisReportActivity() {
        super();
        clinicId = UserSession.getInstance().getClinicId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_report;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved before any report can overwrite these rows with the flat message, so each later
        // report can restore them.
        capitalIncome1Text = mTvCaptialIncome1.getText();
        businessStatistics1Text = mTvBusinessStatistics1.getText();
        initViews();
        initDateDialog();
        loadData();
    }

    @Override
    protected void initViews() {
        // Tapping anywhere on the top bar closes the screen.
        findViewById(R.id.topbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // The first report uses the current date in sourceFormat, the same format showReport
        // parses when it builds a title from a requested date.
        loadReport(DateUtils.sourceFormat.format(new Date()));
    }

    /**
     * The request is asynchronous, and the callback keeps the requested date. Earlier requests are
     * not cancelled, but only the response to the latest request is applied.
     */
    private void loadReport(final String date) {
        // Example: the user picks month A, then month B, so A gets 1 and B gets 2. If A answers
        // last, 1 no longer equals 2 and its response is ignored.
        final int requestSeq = ++reportRequestSeq;
        ClinicApiRequests.queryMonthAnalysisReport(
                clinicId,
                date
        ).enqueue(new ResponseCallback<BaseResponse<NewAnalysisReportBean>>() {
            @Override
            protected void onError(String errorCode, String msg, boolean showDialog) {
                if (requestSeq != reportRequestSeq) return;
                // A failure shows the server message and titles the screen with the month that was
                // requested.
                showReport(false, msg, null, date);
            }

            @Override
            protected void onSuccess(BaseResponse<NewAnalysisReportBean> reportResult) {
                if (requestSeq != reportRequestSeq) return;
                // A success without a result counts as empty: the body is hidden and the
                // empty-report message is shown.
                if (reportResult.getResult() != null) {
                    showReport(true, reportResult.getSuccessMsg(), reportResult.getResult(), date);
                } else {
                    showReport(false, getResources().getString(R.string.analysis_report_empty), null, date);
                }

            }
        });
    }

    private void initDateDialog() {
        ivDate.setOnClickListener(new View.OnClickListener() {
            /**
             * The dialog is created on the first tap and kept on the activity. Later taps reuse it.
             */
            @Override
            public void onClick(View v) {
                if (dateChooseDialog == null) {
                    dateChooseDialog = new DateChooseWithYearMonthDialog(AnalysisReportActivity.this, new ErrorCallback() {
                        @Override
                        public void showError(String date) {
                            // The chosen date is loaded like any other. It replaces the shown
                            // report only if no later request starts before it answers.
                            loadReport(date);
                        }
                    });
                }
                dateChooseDialog.show();
            }
        });
    }

    /**
     * Applies one response to the screen. When success is false it hides the body, sets the title
     * from the requested date and toasts msg. When success is true and the month is non-empty it
     * fills every section and returns without a toast. When success is true but the month is empty
     * it behaves like a failure, except that the toast shows the empty-report message. resultBean
     * is read only when success is true.
     */
    final void showReport(boolean success, String msg, NewAnalysisReportBean resultBean, String date) {
        llLayout.setVisibility(View.VISIBLE);
        if (!success) {
            llLayout.setVisibility(View.GONE);
            // The requested date is in sourceFormat, so it is parsed with that format to build the
            // title.
            mReportTitle.setText(getResources().getString(R.string.report_title, DateUtils.formatDate(date, DateUtils.sourceFormat, DateUtils.titleFormat)));
        } else {
            String resultDate = resultBean.month;
            if (!TextUtils.isEmpty(resultDate)) {
                ll_capital_income.setVisibility(View.VISIBLE);
                ll_capital_visit.setVisibility(View.VISIBLE);
                mTvCaptialIncome2.setVisibility(View.VISIBLE);
                mTvCaptialIncome3.setVisibility(View.VISIBLE);
                mTvCaptialIncome4.setVisibility(View.VISIBLE);
                mTvBusinessStatistics2.setVisibility(View.VISIBLE);
                mTvDoctorWorkload3.setVisibility(View.VISIBLE);
                mTvPatientAnalysis2.setVisibility(View.VISIBLE);
                mTvPatientAnalysis3.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                // Reset for reuse: all optional rows and lines are shown again, the summary
                // templates are restored, and centering is removed (rule value 0), since a
                // previous month may have hidden, replaced or centered them.
                mTvCaptialIncome1.setText(capitalIncome1Text);
                mTvBusinessStatistics1.setText(businessStatistics1Text);
                ((RelativeLayout.LayoutParams) mTvCaptialIncome1.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) mTvBusinessStatistics1.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);

                // The month may come with or without hyphens. A value containing '-' is parsed
                // with hyphenFormat and any other value with sourceFormat.
                SimpleDateFormat format = resultDate.contains("-") ? DateUtils.hyphenFormat : DateUtils.sourceFormat;
                mReportTitle.setText(getResources().getString(R.string.report_title, DateUtils.formatDate(resultDate, format, DateUtils.titleFormat)));

                // A null amount shows as 0.00, and a value of 300 shows as 300.00 through
                // formatAmount.
                mTvCaptialIncomeYuan.setText(getResources().getString(R.string.analysis_report_yuan, formatAmount(resultBean.getGrowthProfitAmount() == null ? 0.0 : resultBean.getGrowthProfitAmount().doubleValue())));

                mTvCaptialIncomeUp.setText((resultBean.getFinanceGrowThrate() == null ? "0" : resultBean.getFinanceGrowThrate()) + "%");
                // The change counts as flat only when both amount and rate are null or zero. For
                // example, amount 0.0 with rate 5 still takes this branch and picks its icons by
                // the state code.
                if ((resultBean.getGrowthProfitAmount() != null && resultBean.getGrowthProfitAmount().doubleValue() != 0.0) || (resultBean.getFinanceGrowThrate() != null && resultBean.getFinanceGrowThrate().intValue() != 0)) {
                    // 0 gives the add and up icons in the highlight color; 1 gives the sub and
                    // down icons in the other color.
                    if(resultBean.getGrowthProfitState().intValue() == increaseState){
                        mTvCaptialIncomeYuan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_analysis_add, 0, 0, 0);
                        mTvCaptialIncomeUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_analysis_up, 0);
                        mTvCaptialIncomeYuan.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
                        mTvCaptialIncomeUp.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
                    }else if (resultBean.getGrowthProfitState().intValue() == decreaseState){
                        mTvCaptialIncomeYuan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_analysis_sub, 0, 0, 0);
                        mTvCaptialIncomeUp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_analysis_down, 0);
                        mTvCaptialIncomeYuan.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(),R.color.color3c9dee));
                        mTvCaptialIncomeUp.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(),R.color.color3c9dee));
                    }

                } else {
                    // Flat case: mTvCaptialIncome1 swaps its template for the flat message, the
                    // icon row hides and the text is centered. The reset at the top of the next
                    // report undoes all three.
                    mTvCaptialIncome1.setText(getResources().getString(R.string.capital_income_flat));
                    ll_capital_income.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvCaptialIncome1.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                // The three top-income rows are considered only if at least one of them has data.
                // A day of 0 counts as no day.
                if ((resultBean.getMostProfitDay() != null && resultBean.getMostProfitDay().intValue() != 0) || !TextUtils.isEmpty(resultBean.getMostProfitFeeType()) || !TextUtils.isEmpty(resultBean.getMostProfitDepartment())) {
                    if (resultBean.getMostProfitDay() == null || resultBean.getMostProfitDay().intValue() == 0)
                        mTvCaptialIncome2.setVisibility(View.GONE);
                    else
                        mTvCaptialIncome2.setText(getResources().getString(R.string.capital_income2, String.valueOf(resultBean.getMostProfitDay()), formatAmount(resultBean.getMostProfitDayAmount() == null ? 0.0 : resultBean.getMostProfitDayAmount().doubleValue())));
                    // Each of the three rows hides on its own, so the rows that have data still
                    // show.
                    if (TextUtils.isEmpty(resultBean.getMostProfitFeeType())) {
                        mTvCaptialIncome3.setVisibility(View.GONE);
                    } else
                        mTvCaptialIncome3.setText(getResources().getString(R.string.capital_income3, resultBean.getMostProfitFeeType(), formatAmount(resultBean.getMostProfitFeeAmount() == null ? 0.0 : resultBean.getMostProfitFeeAmount().doubleValue())));
                    if (TextUtils.isEmpty(resultBean.getMostProfitDepartment()))
                        mTvCaptialIncome4.setVisibility(View.GONE);
                    else
                        mTvCaptialIncome4.setText(getResources().getString(R.string.capital_income4, StringUtils2.formatName(resultBean.getMostProfitDepartment()), formatAmount(resultBean.getMostProfitDepartmentAmount() == null ? 0.0 : resultBean.getMostProfitDepartmentAmount().doubleValue())));
                } else {
                    // With no data for any of the three rows, the divider line1 hides as well.
                    mTvCaptialIncome2.setVisibility(View.GONE);
                    mTvCaptialIncome3.setVisibility(View.GONE);
                    mTvCaptialIncome4.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }

                // The visit section repeats the income logic, using the visit growth count, its
                // rate and the patient state code.
                mTvBusinessStatisticsYuan.setText(getResources().getString(R.string.analysis_report_num, resultBean.getGrowthCount()));
                mTvBusinessStatisticsDown.setText(resultBean.getBizGrowthRate() + "%");
                if ((resultBean.getGrowthCount() != null && resultBean.getGrowthCount().intValue() != 0) || (resultBean.getBizGrowthRate() != null && resultBean.getBizGrowthRate().intValue() != 0)) {
                    if(resultBean.getGrowthPatientState().intValue() == increaseState){
                        mTvBusinessStatisticsYuan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_analysis_add, 0, 0, 0);
                        mTvBusinessStatisticsDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_analysis_up, 0);
                        mTvBusinessStatisticsYuan.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
                        mTvBusinessStatisticsDown.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));

                    }else if (resultBean.getGrowthPatientState().intValue() == decreaseState){
                        mTvBusinessStatisticsYuan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_analysis_sub, 0, 0, 0);
                        mTvBusinessStatisticsDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_analysis_down, 0);
                        mTvBusinessStatisticsYuan.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color3c9dee));
                        mTvBusinessStatisticsDown.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.color3c9dee));
                    }
                } else {
                    // Flat visit case: the same template swap, icon-row hide and centering as for
                    // income, also undone by the next report's reset.
                    mTvBusinessStatistics1.setText(getResources().getString(R.string.business_statistics_flat));
                    ll_capital_visit.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvBusinessStatistics1.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                }

                // With no top department, its row and divider line2 are hidden.
                if (TextUtils.isEmpty(resultBean.getMostPatientDepartment())) {
                    mTvBusinessStatistics2.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                } else {
                    mTvBusinessStatistics2.setText(buildStatisticText(R.string.business_statistics2, resultBean.getMostPatientDepartment(), resultBean.getMostPatientDepartmentAmount().intValue()));
                }
                // An empty doctor name becomes a single space, so this row is always filled.
                String docName = !TextUtils.isEmpty(resultBean.getMostPatientDoctor())?resultBean.getMostPatientDoctor():" ";
                mTvDoctorWorkload1.setText(buildStatisticText(R.string.doctor_workload1, docName, resultBean.getMostPatientAmount().intValue()));
                // If both doctor names are empty, line3 and both rows below it hide. Otherwise
                // only the top-income doctor row can show.
                if (TextUtils.isEmpty(resultBean.getMostRecipeDoctor()) && TextUtils.isEmpty(resultBean.getMostIncomeDoctor())) {
                    line3.setVisibility(View.GONE);
                    mTvDoctorWorkload2.setVisibility(View.GONE);
                    mTvDoctorWorkload3.setVisibility(View.GONE);
                } else {
                    mTvDoctorWorkload2.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(resultBean.getMostIncomeDoctor()))
                        mTvDoctorWorkload3.setVisibility(View.GONE);
                    else
                        mTvDoctorWorkload3.setText(getResources().getString(R.string.doctor_workload3, resultBean.getMostIncomeDoctor(), formatAmount(resultBean.getMostIncomeAmount() == null ? 0.0 : resultBean.getMostIncomeAmount().doubleValue())));
                }

                // Empty values fall back to a space and to 0.0%. A percent string such as 80 is
                // parsed to 80.0 and shown as 80.00%.
                String  ageSlot = !TextUtils.isEmpty(resultBean.getMostPatientAgeSlot())?resultBean.getMostPatientAgeSlot():" ";
                String percentAge = !TextUtils.isEmpty(resultBean.getMostPatientPercentAge())?formatAmount(Double.valueOf(resultBean.getMostPatientPercentAge()).doubleValue())+"%":"0.0%";
                mTvPatientAnalysis1.setText(getResources().getString(R.string.patient_analysis1, ageSlot, percentAge));

                // The time-slot and source rows follow the doctor rows' pattern: line4 hides only
                // when both rows are empty.
                if (TextUtils.isEmpty(resultBean.getMostPatientTimeSlot()) && TextUtils.isEmpty(resultBean.getMostPatientSource())) {
                    line4.setVisibility(View.GONE);
                    mTvPatientAnalysis2.setVisibility(View.GONE);
                    mTvPatientAnalysis3.setVisibility(View.GONE);
                } else {
                    // A null average patient count is shown as 0.
                    if (TextUtils.isEmpty(resultBean.getMostPatientTimeSlot()))
                        mTvPatientAnalysis2.setVisibility(View.GONE);
                    else
                        mTvPatientAnalysis2.setText(buildStatisticText(R.string.patient_analysis2, resultBean.getMostPatientTimeSlot(), resultBean.getAveragePatientCount() == null ? 0 : resultBean.getAveragePatientCount().intValue()));
                    // The source row has no count, so 0 is passed as the numeric argument.
                    if (TextUtils.isEmpty(resultBean.getMostPatientSource()))
                        mTvPatientAnalysis3.setVisibility(View.GONE);
                    else
                        mTvPatientAnalysis3.setText(buildStatisticText(R.string.patient_analysis3, resultBean.getMostPatientSource(), 0));
                }
                // Returning here skips the toast, so a filled report shows no message.
                return;
            }
            // A success with an empty month is shown like a failure. The title comes from the
            // requested date and the empty-report message replaces msg.
            llLayout.setVisibility(View.GONE);
            mReportTitle.setText(getResources().getString(R.string.report_title, DateUtils.formatDate(date, DateUtils.sourceFormat, DateUtils.titleFormat)));
            msg = getString(R.string.analysis_report_empty);
        }
        showToast(msg);
    }

    /**
     * Always two decimals, rounded half up from the double's shortest decimal form. For example,
     * 300 gives "300.00", -12.5 gives "-12.50" and 2.675 gives "2.68".
     */
    public static String formatAmount(double amount) {
        // valueOf goes through the double's shortest string, which is why 2.675 becomes 2.68. The
        // exact binary value lies just below 2.675 and would round to 2.67.
        BigDecimal b = BigDecimal.valueOf(amount);
        // 将b转成RoundingMode.HALF_UP模式的，scale保留两位小数的BigDecimal实例b2
        BigDecimal b2 = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        // %s prints BigDecimal.toString, which keeps the two-place scale, so 300 prints as 300.00,
        // not 300.
        return String.format("%s", b2);
    }

    /**
     * Fills the string resource with the text and the integer count. The builder adds no spans of
     * its own.
     */
    private SpannableStringBuilder buildStatisticText(int resId, String param, int amount) {
        return new SpannableStringBuilder(getResources().getString(resId, param, amount));
    }
}
