/*
 * Shows a clinic report dashboard: on creation a ReportPresenter is asked for five figures for the
 * clinic, and five summary tiles slide in from the right. The presenter reports back through the
 * InventoryCallback methods, each of which writes at most one figure into its tile's TextView.
 * Tapping a tile or the right title text logs a tracking event and opens the matching detail
 * screen.
 */
package com.braravan.clinic.app.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.InventoryTotalBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.InventoryCallback;
import com.braravan.clinic.app.widget.RedTipTextView;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.List;

public class NewClinicManagementActivity extends PASwipeBackActivity implements InventoryCallback {

    public static final String TAG = "NewClinicManagementActivity";
    @BindView(R.id.right_tv)
    RedTipTextView rightTv;
    @BindView(R.id.tb_app_title)
    TitleBar tbAppTitle;

    @BindView(R.id.tv_manager_finance_value)
    TextView tvManagerFinanceValue;
    @BindView(R.id.tv_manager_business_value)
    TextView tvManagerBusinessValue;
    @BindView(R.id.tv_manager_doctor_value)
    TextView tvManagerDoctorValue;
    @BindView(R.id.tv_manager_patient_value)
    TextView tvManagerPatientValue;
    @BindView(R.id.tv_manager_inventory_value)
    TextView tvInventoryValue;

    @BindView(R.id.ll_manager_finance)
    View managerFinanceView;
    @BindView(R.id.ll_manager_business)
    View managerBusinessView;
    @BindView(R.id.ll_manager_doctor)
    View managerDoctorView;
    @BindView(R.id.ll_manager_patient)
    View managerPatientView;
    @BindView(R.id.ll_manager_inventory)
    View managerInventoryView;

    private ReportPresenter presenter;

    /**
     * Read once when the activity is constructed and passed to each presenter request.
     */
    private String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_management_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initStatisticsLoader();
        initAnimations();
    }

    /**
     * One handler for all six clickable views; every branch that breaks assigns targetCls first.
     * The inventory branch returns early because it opens its screen through
     * InventoryAnalysisActivity.start with a type, and unknown ids return without navigating.
     */
    @OnClick({R.id.ll_manager_finance, R.id.ll_manager_business, R.id.ll_manager_doctor, R.id.ll_manager_patient, R.id.right_tv, R.id.ll_manager_inventory})
    public void onClick(View view) {

        Class targetCls;
        switch (view.getId()) {
            case R.id.ll_manager_finance:
                AppDataSync.trackEvent(this, "app_WP_boseReport_finance_detail");
                targetCls = FinanceBenefitActivity.class;
                break;
            case R.id.ll_manager_business:
                AppDataSync.trackEvent(this, "app_WP_boseReport_business_detail");
                targetCls = BusinessDataActivity.class;
                break;
            case R.id.ll_manager_doctor:
                AppDataSync.trackEvent(this, "app_WP_boseReport_docWorkload");
                targetCls = DoctorWorkloadActivity.class;
                break;
            case R.id.ll_manager_patient:
                AppDataSync.trackEvent(this, "app_WP_boseReport_patients");
                targetCls = PatientsStaticsActivity.class;
                break;
            case R.id.ll_manager_inventory:
                //跳转分析
                AppDataSync.trackEvent(this, "app_WP_boseReport_stockAnalysis");
                InventoryAnalysisActivity.start(this, InventoryAnalysisActivity.InventoryType.TYPE_INVENTORY);
                return;
            case R.id.right_tv:
                AppDataSync.trackEvent(this, "app_WP_boseReport_analysis");
                targetCls = AnalysisReportActivity.class;
                break;
            default:
                return;
        }

        ActivityNavigator.startActivity(this, targetCls);
    }

    @Override
    protected String getTitleText() {
        return "app_WP_boseReport";
    }

    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.lbbb);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The five requests start one after another, and each result is shown through the show method
     * the presenter calls, independent of the others.
     */
    private void initStatisticsLoader() {

        presenter = new ReportPresenter(this);
        presenter.loadFinanceTodaySummary(clinicId);
        presenter.loadBusinessTodaySummary(clinicId);
        presenter.loadPrescriptionToday(clinicId);
        presenter.loadPatientToday(clinicId);
        presenter.loadInventoryTotal(clinicId);
    }

    void initAnimations() {

        // Each tile starts one screen width to the right, e.g. 1080 px on a 1080 px wide screen,
        // and slides to 0.
        int screenWidth = StringUtils2.getScreenWidth(this);

        animateSlideIn(managerFinanceView, screenWidth, 1);
        animateSlideIn(managerBusinessView, screenWidth, 100);
        animateSlideIn(managerDoctorView, screenWidth, 200);
        animateSlideIn(managerPatientView, screenWidth, 300);
        animateSlideIn(managerInventoryView, screenWidth, 400);
    }

    /**
     * The delay is added to the duration, not used as a start delay: all tiles start together, but
     * finance takes 801 ms and inventory 1200 ms, so later tiles arrive later.
     */
    void animateSlideIn(View view, int width, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", width, 0);
        animator.setDuration(800 + delay);
        animator.start();
    }

    @Override
    public void showTodayVisits(boolean b, int hospitalInvCount, int totalInvCount) {
        // Only totalInvCount is displayed.
        tvManagerBusinessValue.setText(String.valueOf(totalInvCount));
    }

    @Override
    public void showTotalAmount(boolean b, Float amount) {
        if (amount != null) {
            // intValue truncates toward zero, e.g. 12.9 is shown as "12"; a null amount leaves the
            // previous text.
            tvManagerDoctorValue.setText(String.valueOf(amount.intValue()));
        }
    }

    @Override
    public void showTodayIncome(boolean b, String s, String s1) {
        // The income string is formatted by MoneyUtils.formatYuan before it is shown.
        tvManagerFinanceValue.setText(MoneyUtils.formatYuan(s));
    }

    @Override
    public void showInventoryTotals(boolean b, List<InventoryTotalBean> inventoryTotalBeans) {
        // Only the first bean's TOTAL_PURCHASE_AMOUNT_SUM is shown; a null or empty list leaves
        // the previous text.
        if (inventoryTotalBeans != null && inventoryTotalBeans.size() > 0) {
            tvInventoryValue.setText(inventoryTotalBeans.get(0).TOTAL_PURCHASE_AMOUNT_SUM);
        }
    }

    @Override
    public void showAverageAmount(boolean b, Float amount) {
        if (amount != null) {
            tvManagerPatientValue.setText(String.valueOf(amount.intValue()));
        }
    }
}
