/*
 * Runs one of eight two-input medical calculators on a single screen, picked by the string
 * resource id that start puts into the intent. onCreate reads that id and passes it to
 * applyCalcType, which stores it in calcType and sets the title, labels, input limits, units,
 * formula and note for that calculator. Each input field's listener saves its text into firstValue
 * or secondValue and calls calculate. calculate switches on calcType to choose a MedicalCalc
 * helper and shows its result. The case labels in applyCalcType and in calculate must name the
 * same ids, or typing will show nothing.
 */
package com.braravan.clinic.app.activity.calc;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MedicalCalc;
import com.braravan.clinic.app.widget.DigitLimitEditText;

public class MedicalCalcBMIActivity extends PASwipeBackActivity {
	@BindView(R.id.tv_first_tip)
	TextView tvFirstTip;
	@BindView(R.id.det_first)
	DigitLimitEditText detFirst;
	@BindView(R.id.tv_second_tip)
	TextView tvSecondTip;
	@BindView(R.id.det_second)
	DigitLimitEditText detSecond;
	@BindView(R.id.tv_result_tip)
	TextView tvResultTip;
	@BindView(R.id.tv_calc_result)
	TextView tvCalcResult;

	@BindView(R.id.tv_calc_formula)
	TextView tvCalcFormula;
	@BindView(R.id.tv_calc_annotation)
	TextView tvCalcAnnotation;

	/**
	 * Latest text reported by each input's listener; both stay null until the user types in that
	 * field.
	 */
	private String firstValue;
	private String secondValue;
	/**
	 * A string resource id used as the calculator key, for example
	 * R.string.medical_calc_common_whr.
	 */
	private int calcType;

	/**
	 * fromResId must be one of the string ids handled in applyCalcType; it travels under the key
	 * "from_res_id" that onCreate reads back.
	 */
	public static void start(Context context, int fromResId) {

		Bundle bundle = new Bundle();
		bundle.putInt("from_res_id", fromResId);

		ActivityNavigator.startActivity(context, MedicalCalcBMIActivity.class, bundle);
	}

	/**
	 * The appended resource string goes through Html.fromHtml together with the dark "注：" prefix,
	 * so markup inside the annotation strings is rendered rather than shown as text.
	 */
	private Spanned buildNoteText(int startResId) {
		return Html.fromHtml("<font color=\"#353535\">" + "注：" + "</font>" + WanjiaApplication.getAppContext().getString(startResId));
	}

	/**
	 * For an id with no case, only the title and the result label change, and the fields keep
	 * whatever the layout gives them.
	 */
	private void applyCalcType(int titleResId) {
		calcType = titleResId;
		titleBar.setTopTitle(titleResId);
		tvResultTip.setText(titleResId);

		switch (titleResId) {
			case R.string.medical_calc_breathe_compression_volume:
				tvFirstTip.setText("患侧胸廓面积");
				detFirst.setMaxLength(10);
				detFirst.setInputUnit("ml/min");

				tvSecondTip.setText("患侧肺的面积");
				detSecond.setMaxLength(10);
				detSecond.setInputUnit("bmp");
				tvCalcFormula.setText(R.string.medical_calc_formula_compression_volume);
				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_compression_volume));
				break;

			// This case sets no annotation, so tvCalcAnnotation keeps its layout text.
			case R.string.medical_calc_breathe_smoke_index:
				tvFirstTip.setText("每天吸烟支数");
				tvFirstTip.setMinEms(5);
				detFirst.setIntegerLimit(3);
				detFirst.setDecimalLimit(1);
				detFirst.setInputUnit("支");

				tvSecondTip.setText("吸烟年数");
				tvSecondTip.setMinEms(5);
				detSecond.setIntegerLimit(3);
				detSecond.setDecimalLimit(1);
				detSecond.setInputUnit("年");

				tvCalcFormula.setText(R.string.medical_calc_formula_body_smoke_index);
				break;


			case R.string.medical_calc_common_weight_bmi:
				tvFirstTip.setText("体重");
				detFirst.setIntegerLimit(3);
				detFirst.setDecimalLimit(1);
				detFirst.setInputUnit("kg");

				tvSecondTip.setText("身高");

				detSecond.setIntegerLimit(3);
				detSecond.setDecimalLimit(1);
				detSecond.setInputUnit("cm");

				tvCalcFormula.setText(R.string.medical_calc_formula_weight_bmi);

				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_weight_bmi));

				break;
			case R.string.medical_calc_common_whr:
				tvFirstTip.setText("腰腹围");
				tvFirstTip.setMinEms(3);
				detFirst.setIntegerLimit(3);
				detFirst.setDecimalLimit(1);
				detFirst.setInputUnit("cm");

				tvSecondTip.setText("臀围");
				tvSecondTip.setMinEms(3);
				detSecond.setIntegerLimit(3);
				detSecond.setDecimalLimit(1);
				detSecond.setInputUnit("cm");
				tvCalcFormula.setText(R.string.medical_calc_formula_whr);
				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_whr));
				break;
			// Neither field gets an input unit here, only a maximum length of 10.
			case R.string.medical_calc_endocrine_etr:
				tvFirstTip.setText("标准血清放射性");
				tvFirstTip.setMinEms(7);
				detFirst.setMaxLength(10);

				tvSecondTip.setText("受试者血清放射性");
				tvSecondTip.setMinEms(7);
				detSecond.setMaxLength(10);

				tvCalcFormula.setText(R.string.medical_calc_formula_etr);
				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_etr));
				break;

			case R.string.medical_calc_endocrine_blood_ratio:
				tvFirstTip.setText("血浆胰岛素浓度");
				tvFirstTip.setMinEms(6);
				detFirst.setMaxLength(10);
				detFirst.setInputUnit("μU/ml");

				tvSecondTip.setText("空腹血糖浓度");
				tvSecondTip.setMinEms(6);
				detSecond.setMaxLength(10);
				detSecond.setInputUnit("mg/100ml");
				tvCalcFormula.setText(R.string.medical_calc_formula_blood_ratio);
				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_blood_ratio));
				break;
			case R.string.medical_calc_endocrine_insulin_dose:
				tvFirstTip.setText("空腹血糖");
				tvFirstTip.setMinEms(4);
				detFirst.setMaxLength(10);
				detFirst.setInputUnit("mmol/L");

				tvSecondTip.setText("体重");
				tvSecondTip.setMinEms(4);
				detSecond.setIntegerLimit(3);
				detSecond.setDecimalLimit(1);
				detSecond.setInputUnit("kg");
				tvCalcFormula.setText(R.string.medical_calc_formula_insulin_dose);
				tvCalcAnnotation.setText(buildNoteText(R.string.medical_calc_annotation_insulin_dose));
				break;
			// Like the smoke index case, this one leaves the annotation untouched.
			case R.string.medical_calc_endocrine_na_correct:
				tvFirstTip.setText("血清钠");
				tvFirstTip.setMinEms(4);
				detFirst.setMaxLength(10);
				detFirst.setInputUnit("mmol/L");

				tvSecondTip.setText("血清葡萄糖");
				tvSecondTip.setMinEms(4);
				detSecond.setMaxLength(10);
				detSecond.setInputUnit("mmol/L");
				tvCalcFormula.setText(R.string.medical_calc_formula_na_correct);
				break;


		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_medical_calc_bmi;
	}

	/**
	 * super.onCreate must run first: it sets the layout, binds the views and sets up titleBar, all
	 * of which applyCalcType then uses.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		applyCalcType(IntentUtils.getIntegerExtra(this, "from_res_id").intValue());
		// Listeners are attached only after applyCalcType, so the limits are in place before any
		// value is handled.
		bindTextListeners();
	}

	/**
	 * Each listener updates its own value and then recalculates from both, so editing either field
	 * refreshes the result.
	 */
	private void bindTextListeners() {
		detFirst.setTextChangedListener(new DigitLimitEditText.TextChangedListener() {
			@Override
			public void onValueChanged(String newText) {
				firstValue = newText;
				calculate();
			}
		});

		detSecond.setTextChangedListener(new DigitLimitEditText.TextChangedListener() {
			@Override
			public void onValueChanged(String newText) {
				secondValue = newText;
				calculate();
			}
		});
	}

	private void calculate() {
		// Clearing the result whenever one input is empty keeps a stale number from staying on
		// screen after a field is erased.
		if (MedicalCalc.isEmptyValue(firstValue) || MedicalCalc.isEmptyValue(secondValue)) {
			tvCalcResult.setText("");
			return;
		}

		String valueResult = null;
		// Parsing uses float or double to match each helper's parameters. For example, with whr,
		// typing 80 and 100 calls divideFloat(80f, 100f), and the string it returns is shown
		// unchanged at the end.
		switch (calcType) {
			case R.string.medical_calc_common_weight_bmi:
				valueResult = MedicalCalc.calcBmi(Float.parseFloat(firstValue), Float.parseFloat(secondValue));

				break;
			case R.string.medical_calc_common_whr:
				valueResult = MedicalCalc.divideFloat(Float.parseFloat(firstValue), Float.parseFloat(secondValue));
				break;
			case R.string.medical_calc_endocrine_etr:
				valueResult = MedicalCalc.divideChecked(Double.parseDouble(firstValue), Double.parseDouble(secondValue));
				break;
			case R.string.medical_calc_endocrine_blood_ratio:
				valueResult = MedicalCalc.divide(Double.parseDouble(firstValue), Double.parseDouble(secondValue));
				break;
			// The three cases that carry a unit set the text themselves with the suffix and
			// return, skipping the shared setText below.
			case R.string.medical_calc_endocrine_insulin_dose:
				valueResult = MedicalCalc.calcFetalIndex(Double.parseDouble(firstValue), Float.parseFloat(secondValue));
				tvCalcResult.setText(valueResult + " u");
				return;
			case R.string.medical_calc_endocrine_na_correct:
				valueResult = MedicalCalc.calcGainRate(Double.parseDouble(firstValue), Double.parseDouble(secondValue));
				tvCalcResult.setText(valueResult + " mmol/L");

				return;
			case R.string.medical_calc_breathe_compression_volume:
				valueResult = MedicalCalc.percentChange(Double.parseDouble(firstValue), Double.parseDouble(secondValue));
				tvCalcResult.setText(valueResult + " %");

				return;
			case R.string.medical_calc_breathe_smoke_index:
				valueResult = MedicalCalc.multiply(Float.parseFloat(firstValue), Float.parseFloat(secondValue));
				break;
			// An unknown calcType leaves the result view as it was.
			default:
				return;
		}
		tvCalcResult.setText(valueResult);

	}

}
