/*
 * Runs the two pregnancy-date calculators on a screen whose only input is a date picked in a wheel
 * dialog; the calculator is chosen by the string resource id passed to start(). onCreate binds the
 * views, and applyCalcType sets the title, result title, input label and formula text for that id.
 * Tapping the input opens a DateChooseWheelViewDialog that reports back through this class's
 * ErrorCallback.showError. That string becomes firstValue, is shown in the input and goes through
 * calculate to MedicalCalc's due-date or gestational-age method.
 */
package com.braravan.clinic.app.activity.calc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MedicalCalc;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;

public class MedicalCalcEDCActivity extends PASwipeBackActivity implements ErrorCallback {
    @BindView(R.id.tv_first_title)
    TextView               m_tvFirstTitle;  // 第一个标题
    @BindView(R.id.tv_first_input)
    TextView               m_tvFirstInput;  // 第一个输入框

    @BindView(R.id.tv_result_title)
    TextView               m_tvResultTitle; // 计算结果标题
    @BindView(R.id.tv_result)
    TextView               m_tvResult;      // 计算结果

    @BindView(R.id.tv_introduction)
    TextView               m_tvIntroduction; // 公式介绍

    /**
     * Holds the R.string id that applyCalcType received; calculate switches on it.
     */
    private int               calcType;// 当前计算类型
    private String            firstValue;
    /**
     * Created on first use and reused on later taps.
     */
    private DateChooseWheelViewDialog dateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_calc_edc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        int resId = IntentUtils.getIntExtra(this, "intent_extra_id");
        applyCalcType(resId);
    }

    /**
     * Both the title bar and the result title take the id's own string.
     */
    private void applyCalcType(int calcType) {
        this.calcType = calcType;

        titleBar.setTopTitle(calcType);
        m_tvResultTitle.setText(calcType);

        // Ids not listed leave the labels and formula at their layout defaults, and calculate then
        // never sets a result.
        switch (calcType) {
            case R.string.medical_calc_maternity_expected_birth:
                m_tvFirstTitle.setText("末次月经日期");

                m_tvIntroduction.setText(R.string.medical_calc_formula_expected_birth);
                break;
            case R.string.medical_calc_maternity_gestational_weeks:
                m_tvFirstTitle.setText("末次月经日期");

                m_tvIntroduction.setText(R.string.medical_calc_formula_gestational_weeks);
                break;
        }
    }

    public static void start(Context context, int resId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_extra_id", resId);
        ActivityNavigator.startActivity(context, MedicalCalcEDCActivity.class, bundle);
    }

    @OnClick(R.id.tv_first_input)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_input: // 日期选择
                showDateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Before any date is picked firstValue is null, so the method returns without touching the
     * result text.
     */
    private void calculate() {
        if (TextUtils.isEmpty(firstValue)) return;

        switch (calcType) {
            case R.string.medical_calc_maternity_expected_birth: // 预产期
                m_tvResult.setText(MedicalCalc.calcDueDate(firstValue));
                break;
            case R.string.medical_calc_maternity_gestational_weeks: // 孕周
                m_tvResult.setText(MedicalCalc.calcGestationalAge(firstValue));
                break;
        }
    }

    /**
     * setAllowFuture(false) is applied again on every show, before the dialog appears, whether the
     * dialog is new or reused.
     */
    private void showDateDialog() {
        if (dateDialog == null) {
            dateDialog = new DateChooseWheelViewDialog(this, this);
        }

        dateDialog.setAllowFuture(false);
        dateDialog.show();
    }

    /**
     * The dialog was given this activity as its callback, and the string it delivers here is taken
     * as the chosen date text. firstValue is assigned before calculate because calculate reads the
     * field, not the view.
     */
    @Override
    public void showError(String msg) {
        firstValue = msg;
        m_tvFirstInput.setText(firstValue);

        calculate();
    }
}
