/*
 * Drives one screen that serves several medical calculators, chosen by a string resource id that
 * start() puts in the "intent_extra_id" extra. onCreate binds the views and calls applyCalcType,
 * which relabels, limits and hides the inputs for that id; bindTextListeners then hooks the three
 * DigitLimitEditText fields. Each edit and each change of the three-button group toggle stores the
 * raw text or the group in fields and reruns calculate. calculate first lets checkInputs clear the
 * result while a visible input is empty, then parses the stored text and hands it to MedicalCalc.
 * The calcType field selects both the labels and the formula branch, so an id handled in only one
 * of the two switches gets labels but no result, or a result under default labels.
 */
package com.braravan.clinic.app.activity.calc;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MedicalCalc;
import com.braravan.clinic.app.widget.DigitLimitEditText;

/**
 * 医学计算器实现类（人体表面积|胎儿预产期|胎龄|...）
 */
public class MedicalCalcBSAActivity extends PASwipeBackActivity {
    @BindView(R.id.ll_type_switch)
    LinearLayout   m_llTypeSwitch; // 成人/儿童 分类布局

    @BindView(R.id.tv_male)
    TextView       m_tvMale;       // 成人男
    @BindView(R.id.tv_female)
    TextView       m_tvFemale;     // 成人女
    @BindView(R.id.tv_child)
    TextView       m_tvChild;      // 儿童

    @BindView(R.id.tv_first_title)
    TextView       m_tvFirstTitle;     // 第一个标题
    @BindView(R.id.edt_first)
    DigitLimitEditText m_edtFirst;         // 第一个输入框
    @BindView(R.id.ll_second_input)
    LinearLayout   m_llSecondInput;    // 第二个输入布局
    @BindView(R.id.tv_second_title)
    TextView       m_tvSecondTitle;    // 第二个标题
    @BindView(R.id.edt_second)
    DigitLimitEditText m_edtSecond;        // 第二个输入框
    @BindView(R.id.ll_third_input)
    LinearLayout   m_llThirdInput;     // 第三个个输入布局
    @BindView(R.id.tv_third_title)
    TextView       m_tvThirdTitle;     // 第三个标题
    @BindView(R.id.edt_third)
    DigitLimitEditText m_edtThird;         // 第三个输入框

    @BindView(R.id.tv_result_title)
    TextView       m_tvResultTitle; // 结果标题
    @BindView(R.id.tv_result)
    TextView       m_tvResult;      // 计算结果

    @BindView(R.id.tv_introduction)
    TextView       m_tvIntroduction; // 公式介绍
    @BindView(R.id.tv_note)
    TextView       m_tvNote;         // 注解信息

    /**
     * Starts at 1 to match m_tvMale, which applyCalcType preselects, and is passed unchanged to
     * MedicalCalc. For child_ratio the same 1, 2 and 3 belong to the buttons relabelled 婴儿, 7岁 and
     * 12岁.
     */
    private int    sex  = 1;    // 性别：1.成人男；2.成人女；3:儿童
    /**
     * Raw text last reported by each field. It stays null until the first edit, and
     * TextUtils.isEmpty counts null as empty, so checkInputs blocks parsing until then.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    /**
     * Holds an R.string id rather than an index; both switches compare it against resource ids.
     */
    private int    calcType;// 当前计算类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_calc_bsa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The id names the calculator and is also shown directly as the title and the result
        // title.
        int resId = IntentUtils.getIntExtra(this, "intent_extra_id");
        applyCalcType(resId);
        bindTextListeners();
    }

    /**
     * The male button is marked selected up front so the toggle agrees with the default sex = 1.
     * Views a case does not touch keep their layout defaults.
     */
    private void applyCalcType(int calcType) {
        this.calcType = calcType;
        m_tvMale.setSelected(true);

        titleBar.setTopTitle(calcType);
        // The energy calculator uses the medical_calc_common_bee string as its result title; every
        // other type reuses its own id.
        if (calcType == R.string.medical_calc_common_energy_hb) {
            m_tvResultTitle.setText(R.string.medical_calc_common_bee);
        } else {
            m_tvResultTitle.setText(calcType);
        }

        // Hiding m_llSecondInput or m_llThirdInput here matters beyond looks: checkInputs derives
        // how many fields must be filled from the visibility of these rows. Ids not listed leave
        // the layout unchanged.
        switch (calcType) {
            case R.string.medical_calc_breathe_lung_age:
                m_tvFirstTitle.setText(R.string.height);
                m_tvFirstTitle.setMinEms(4);
                m_edtFirst.setIntegerLimit(3);
                m_edtFirst.setDecimalLimit(1);
                m_edtFirst.setInputUnit("cm");

                m_tvSecondTitle.setText("第一秒用力\n呼气体积");
                m_tvSecondTitle.setMinEms(4);
                m_edtSecond.setMaxLength(10);
                m_edtSecond.setInputUnit("L");

                m_tvIntroduction.setText(R.string.medical_calc_formula_lung_age);
                m_tvNote.setText(buildNote(R.string.medical_calc_annotation_lung_age));
                break;
            case R.string.medical_calc_breathe_lung_capacity:
                m_tvFirstTitle.setText("潮气容积");
                m_tvFirstTitle.setMinEms(4);
                m_edtFirst.setMaxLength(10);
                m_edtFirst.setInputUnit("ml");

                m_tvSecondTitle.setText("补吸气容积");
                m_tvSecondTitle.setMinEms(4);
                m_edtSecond.setMaxLength(10);
                m_edtSecond.setInputUnit("ml");

                m_tvThirdTitle.setText("补呼气容积");
                m_tvThirdTitle.setMinEms(4);
                m_edtThird.setMaxLength(10);
                m_edtThird.setInputUnit("ml");

                // With the group toggle gone, sex stays 1. The third row becomes visible, so
                // checkInputs requires all three volumes.
                m_llTypeSwitch.setVisibility(View.GONE);
                m_llThirdInput.setVisibility(View.VISIBLE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_lung_capacity);
                m_tvNote.setText(buildNote(R.string.medical_calc_annotation_lung_capacity));
                break;
            case R.string.medical_calc_common_acidosis_compensation:
                m_tvFirstTitle.setText("HCO3⁻");
                m_edtFirst.setMaxLength(10);
                m_edtFirst.setInputUnit("mmol/L");

                // Only the first row stays visible, so checkInputs applies its single-field rule.
                m_llTypeSwitch.setVisibility(View.GONE);
                m_llSecondInput.setVisibility(View.GONE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_acidosis_compensation);
                m_tvNote.setText(buildNote(R.string.medical_calc_annotation_acidosis_compensation));
                break;
            // Shows the third button so the group can be 1, 2 or 3 for calcByGroupFour. No note is
            // set, so m_tvNote keeps its layout text.
            case R.string.medical_calc_common_body_area:
                m_tvMale.setText(R.string.adult_male);
                m_tvFemale.setText(R.string.adult_female);
                m_tvChild.setVisibility(View.VISIBLE);
                m_tvFirstTitle.setText(R.string.height);
                m_edtFirst.setIntegerLimit(3);
                m_edtFirst.setDecimalLimit(1);
                m_edtFirst.setInputUnit("cm");

                m_tvSecondTitle.setText(R.string.weight);
                m_edtSecond.setIntegerLimit(3);
                m_edtSecond.setDecimalLimit(1);
                m_edtSecond.setInputUnit("kg");

                m_tvIntroduction.setText(R.string.medical_calc_formula_body_area);
                break;
            case R.string.medical_calc_common_child_ratio:
                // The three group buttons become age bands here, so sex carries the band rather
                // than a sex.
                m_tvMale.setText("婴儿");
                m_tvFemale.setText("7岁");
                m_tvChild.setText("12岁");
                m_tvChild.setVisibility(View.VISIBLE);
                m_tvFirstTitle.setText(R.string.weight);
                m_edtFirst.setIntegerLimit(3);
                m_edtFirst.setDecimalLimit(1);
                m_edtFirst.setInputUnit("kg");
                m_llSecondInput.setVisibility(View.GONE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_child_ratio);
                break;
            case R.string.medical_calc_common_energy_hb:
                m_tvFirstTitle.setText(R.string.weight);
                m_edtFirst.setIntegerLimit(3);
                m_edtFirst.setDecimalLimit(1);
                m_edtFirst.setInputUnit("kg");

                m_tvSecondTitle.setText(R.string.height);
                m_edtSecond.setIntegerLimit(3);
                m_edtSecond.setDecimalLimit(1);
                m_edtSecond.setInputUnit("cm");

                // The third row holds age and is made visible so that all three inputs are
                // required before calculating.
                m_tvThirdTitle.setText(R.string.age);
                m_edtThird.setIntegerLimit(3);
                m_edtThird.setDecimalLimit(1);
                m_edtThird.setInputUnit("岁");
                m_llThirdInput.setVisibility(View.VISIBLE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_energy_hb);
                break;
            case R.string.medical_calc_common_na_cl:
                m_tvFirstTitle.setText("血清钠浓度");
                m_tvFirstTitle.setMinEms(4);
                m_edtFirst.setMaxLength(10);
                m_edtFirst.setInputUnit("mmol/L");

                m_tvSecondTitle.setText(R.string.weight);
                m_tvSecondTitle.setMinEms(4);
                m_edtSecond.setIntegerLimit(3);
                m_edtSecond.setDecimalLimit(1);
                m_edtSecond.setInputUnit("kg");

                m_tvIntroduction.setText(R.string.medical_calc_formula_na_cl);
                m_tvNote.setText(buildNote(R.string.medical_calc_annotation_na_cl));
                break;
            // Both date types here reuse the first numeric field. calculate passes its raw text
            // unchanged to MedicalCalc's date methods.
            case R.string.medical_calc_maternity_expected_birth:
                m_tvFirstTitle.setText("末次月经日期");
                m_llTypeSwitch.setVisibility(View.GONE);
                m_llSecondInput.setVisibility(View.GONE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_expected_birth);
                break;
            case R.string.medical_calc_maternity_gestational_weeks:
                m_tvFirstTitle.setText("末次月经日期");
                m_llTypeSwitch.setVisibility(View.GONE);
                m_llSecondInput.setVisibility(View.GONE);

                m_tvIntroduction.setText(R.string.medical_calc_formula_gestational_weeks);
                break;
        }
    }

    /**
     * Packs the id under the same key that onCreate reads, so the caller's id decides which
     * calculator appears.
     */
    public static void start(Context context, int resId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_extra_id", resId);
        ActivityNavigator.startActivity(context, MedicalCalcBSAActivity.class, bundle);
    }

    /**
     * A tap on the group that is already selected returns early and skips recalculation. Otherwise
     * exactly one button is left selected and calculate reruns with the inputs already typed. For
     * example, with sex = 1, tapping female sets sex = 2, selects only m_tvFemale and recomputes
     * with the current height and weight.
     */
    @OnClick({R.id.tv_male, R.id.tv_female, R.id.tv_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_male:  // 成人男
                if (sex == 1) return;
                sex = 1;
                m_tvMale.setSelected(true);
                m_tvFemale.setSelected(false);
                m_tvChild.setSelected(false);
                break;
            case R.id.tv_female: // 成人女
                if (sex == 2) return;
                sex = 2;
                m_tvMale.setSelected(false);
                m_tvFemale.setSelected(true);
                m_tvChild.setSelected(false);
                break;
            case R.id.tv_child: // 儿童
                if (sex == 3) return;
                sex = 3;
                m_tvMale.setSelected(false);
                m_tvFemale.setSelected(false);
                m_tvChild.setSelected(true);
                break;
            default:
                return;
        }
        calculate();
    }

    /**
     * Rounds to two decimals, e.g. 1.7349f becomes "1.73", using the default locale, so the
     * decimal separator follows the device locale.
     */
    private String formatValue(float value) {
        return String.format("%.2f", value);
    }

    /**
     * Reads the text through the application context and prepends a coloured "注：" label. The text
     * is concatenated into the HTML as is, so any markup in the string resource is rendered.
     */
    private Spanned buildNote(int stringId) {
        String noteText = WanjiaApplication.getAppContext().getString(stringId);
        return Html.fromHtml("<font color=\"#353535\">注：</font>" + noteText);
    }

    /**
     * Each listener stores the new text in its matching field before calling calculate, because
     * calculate reads those fields and not the views.
     */
    private void bindTextListeners() {
        m_edtFirst.setTextChangedListener(new DigitLimitEditText.TextChangedListener() {
            @Override
            public void onValueChanged(String newValue) {
                firstValue = newValue;
                calculate();
            }
        });
        m_edtSecond.setTextChangedListener(new DigitLimitEditText.TextChangedListener() {
            @Override
            public void onValueChanged(String newValue) {
                secondValue = newValue;
                calculate();
            }
        });
        m_edtThird.setTextChangedListener(new DigitLimitEditText.TextChangedListener() {
            @Override
            public void onValueChanged(String newValue) {
                thirdValue = newValue;
                calculate();
            }
        });
    }

    /**
     * Each branch parses only the inputs its type shows, formats the MedicalCalc result to two
     * decimals and appends the unit. The date branches show MedicalCalc's string unchanged.
     */
    private void calculate() {
        if (!checkInputs()) return;

        try {
            switch (calcType) {
                case R.string.medical_calc_common_body_area: // 体表面积
                    // Passes height, weight and the selected group 1 to 3. For example, "170" and
                    // "65" with sex = 1 become 170f, 65f and 1.
                    float bsa = MedicalCalc.calcByGroupFour(Float.parseFloat(firstValue), Float.parseFloat(secondValue), sex);
                    m_tvResult.setText(formatValue(bsa) + " m2");
                    break;
                case R.string.medical_calc_common_child_ratio:
                    float ccr = MedicalCalc.calcByLevel(Float.parseFloat(firstValue), sex);
                    m_tvResult.setText(formatValue(ccr) + " kcal");
                    break;
                case R.string.medical_calc_breathe_lung_capacity: // 计算肺容量
                    // The three volumes are parsed as doubles and summed. The float result is then
                    // formatted like the others.
                    float lc = MedicalCalc.sumThree(Double.parseDouble(firstValue), Double.parseDouble(secondValue), Double.parseDouble(thirdValue));
                    m_tvResult.setText(formatValue(lc) + " ml");
                    break;
                case R.string.medical_calc_common_energy_hb: // 计算基础能量消耗
                    // The argument order differs from the fields: applyCalcType labels the first
                    // field weight and the second height, and this call passes the second field
                    // (height) before the first (weight), then age and sex.
                    float bmr = MedicalCalc.calcByGroupThree(Float.parseFloat(secondValue), Float.parseFloat(firstValue), Float.parseFloat(thirdValue), sex);
                    m_tvResult.setText(formatValue(bmr) + " kcal");
                    break;
                case R.string.medical_calc_breathe_lung_age: // 肺年龄
                    float lungAge = MedicalCalc.calcByGroupAlt(Float.parseFloat(firstValue), Double.parseDouble(secondValue), sex);
                    m_tvResult.setText(formatValue(lungAge) + " 岁");
                    break;
                case R.string.medical_calc_common_na_cl: // 氯化钠
                    float naCl = MedicalCalc.calcByGroup(Double.parseDouble(firstValue), Float.parseFloat(secondValue), sex);
                    m_tvResult.setText(formatValue(naCl) + " g");
                    break;
                case R.string.medical_calc_common_acidosis_compensation: // 酸血症的代偿
                    float ap = MedicalCalc.estimateWeight(Double.parseDouble(firstValue));
                    m_tvResult.setText(formatValue(ap) + " mmHg");
                    break;
                case R.string.medical_calc_maternity_expected_birth: // 预产期
                    // The text goes to the date helper without parsing, so no
                    // NumberFormatException can come from this branch.
                    m_tvResult.setText(MedicalCalc.calcDueDate(firstValue));
                    break;
                case R.string.medical_calc_maternity_gestational_weeks: // 孕周
                    m_tvResult.setText(MedicalCalc.calcGestationalAge(firstValue));
                    break;
            }
        } catch (NumberFormatException e) {
            // Text that is no number yet, such as a lone "." or "-", clears the result.
            m_tvResult.setText("");
        }
    }

    /**
     * Requires every visible input to be non-empty. For example, with two rows shown, "170" in the
     * first field and the second still empty, cond2 holds, so the result is cleared and false is
     * returned. Visibility of the first field comes from the edit box itself; visibility of the
     * second and third comes from their rows. If the first field is hidden, none of the conditions
     * can hold and the method returns true.
     */
    private boolean checkInputs() {
        boolean firstOk = m_edtFirst.getVisibility() == View.VISIBLE;
        boolean secondOk = m_llSecondInput.getVisibility() == View.VISIBLE;
        boolean thirdOk = m_llThirdInput.getVisibility() == View.VISIBLE;

        boolean cond1 = firstOk && secondOk && thirdOk && (TextUtils.isEmpty(firstValue) || TextUtils.isEmpty(secondValue) || TextUtils.isEmpty(thirdValue));
        boolean cond2 = firstOk && secondOk && !thirdOk && (TextUtils.isEmpty(firstValue) || TextUtils.isEmpty(secondValue));
        boolean cond3 = firstOk && !secondOk && !thirdOk && TextUtils.isEmpty(firstValue);
        if (cond1 || cond2 || cond3) {
            m_tvResult.setText("");
            return false;
        }

        return true;
    }
}
