/*
 * Edits the quantity of one drug, which arrives as a FastBuyMedicineBean in the intent extras. The
 * amount box writes into drugBean.itemAmount through AmountTextWatcher, and the unit radio group
 * sets drugBean.isSplit. Save checks the amount against stock, resetting the box when it is too
 * high. Otherwise it posts a FastBuyMedicineEvent with the bean and requestCode, then closes the
 * screen.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ModifyDrugTotalActivity extends PASwipeBackActivity {
	@BindView(R.id.view_add_subtract)
	AddSubtractView adSub;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	@BindView(R.id.rg_split)
	RadioGroup rg_split;
	@BindView(R.id.tv_split_unit)
	RadioButton  tv_split_unit;
	@BindView(R.id.tv_inventory_unit)
	RadioButton  tv_inventory_unit;
	/**
	 * An empty bean until loadData swaps in the one from the intent. The listeners write through
	 * this field, so they affect whichever bean it holds when they fire.
	 */
	private FastBuyMedicineBean drugBean = new FastBuyMedicineBean();

	private AmountTextWatcher amountWatcher = new AmountTextWatcher();

	//-1表示添加
	private int requestCode;
	
	public static void start(Activity activity, FastBuyMedicineBean FastBuyMedicineBean, int requestCode) {
		Bundle b = new Bundle();
		// Both keys are read back in loadData. A missing integer becomes -1, which makes the
		// screen act as the add flow.
		b.putSerializable("intent_search_result", FastBuyMedicineBean);
		b.putInt("intent_extra_integer", requestCode);
		ActivityNavigator.startActivity(activity, ModifyDrugTotalActivity.class, b);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_modify_drug_total;
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar.setTopTitle(R.string.stock_record_modify);
		titleBar.setLeftBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden before finishing so it does not stay on screen after the
				// back tap.
				KeyboardUtils.hideKeyboard(ModifyDrugTotalActivity.this);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// The listeners are installed before loadData fills in the views and the amount.
		initAmountInput();
		loadData();
	}

	private void initAmountInput() {
		adSub.setInputTypeDecimal();
		adSub.setMyTextWatcher(amountWatcher);
		// Beyond the decimal filter from MoneyUtils, input is capped at 8 characters.
		adSub.getEdit().setFilters(new InputFilter[]{new MoneyUtils.DecimalInputFilter(6, 2), new InputFilter.LengthFilter(8)});
		rg_split.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.tv_split_unit:
						// Only the flag and the highlight change here. The stock compared on save
						// follows this choice in getStoreQty.
						drugBean.isSplit = true;
						tv_split_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
						tv_inventory_unit.setBackgroundResource(R.color.transparent);
						break;
					case R.id.tv_inventory_unit:
						drugBean.isSplit = false;
						tv_inventory_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
						tv_split_unit.setBackgroundResource(R.color.transparent);
						break;
				}
			}
		});
	}

	private void loadData() {
		drugBean = (FastBuyMedicineBean) IntentUtils.getSerializable(this, "intent_search_result");
		requestCode = IntentUtils.getInt(this, "intent_extra_integer", -1);
		// This overrides the title set in initViews: -1 shows the add title, and any other code
		// shows the modify title.
		titleBar.setTopTitle(requestCode ==-1 ? R.string.title_add_medicine_count : R.string.stock_record_modify);

		// Without a bean the views stay empty and no amount is set.
		if (drugBean == null) {
			return;
		}
		tvName.setText(drugBean.drugName);

		// Type codes "104" and "103" each show a fixed unit label with no unit chooser: the basic
		// unit for "104" and the retail unit for "103".
		if ("104".equals(drugBean.drugTypeCode)) {
			tvUnit.setText(drugBean.drugBasicUnitName);
			tvUnit.setVisibility(View.VISIBLE);
			rg_split.setVisibility(View.GONE);
		}else if ("103".equals(drugBean.drugTypeCode)) {
			tvUnit.setText(drugBean.drugRetailUnitName);
			tvUnit.setVisibility(View.VISIBLE);
			rg_split.setVisibility(View.GONE);
		}else {
			// isSplit() decides whether the unit chooser is shown at all. The isSplit field
			// decides which of the two options starts checked and highlighted.
			if(drugBean.isSplit()){
				tv_split_unit.setText(drugBean.drugRetailUnitName);
				tv_inventory_unit.setText(drugBean.drugStoreUnitName);
				tvUnit.setVisibility(View.GONE);
				rg_split.setVisibility(View.VISIBLE);
				//零售单位
				if (drugBean.isSplit){
					tv_split_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
					tv_inventory_unit.setBackgroundResource(R.color.transparent);
					tv_split_unit.setChecked(true);
					//库存单位
				}else {
					tv_inventory_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
					tv_split_unit.setBackgroundResource(R.color.transparent);
					tv_inventory_unit.setChecked(true);
				}
			}else {
				tvUnit.setText(drugBean.drugStoreUnitName);
				tvUnit.setVisibility(View.VISIBLE);
				rg_split.setVisibility(View.GONE);
			}
		}
		// An amount of 0 or less starts the box at "1"; otherwise it shows the stored amount.
		adSub.setEditValue(drugBean.itemAmount <= 0 ? "1" : String.valueOf(drugBean.itemAmount));
	}


	@OnClick(R.id.tv_save_drug)
	public void onSaveDrugClick() {
		submit();
	}

	private void submit() {
		// itemAmount comes from the watcher, and an empty box counts as 0, so save asks for an
		// amount instead of posting.
		if (drugBean.itemAmount <= 0) {
			showToast(R.string.please_input_amount);
			return;
		}

		double storeQty = getStoreQty();

		// Stock is checked only when the sync flag for this type is on: dataSync for "104",
		// autoSync for the rest. With 5 entered and 3 in stock, the field is reset to "3.0".
		if (("104".equals(drugBean.drugTypeCode) ? AppDataSync.dataSync : AppDataSync.autoSync) && drugBean.itemAmount > storeQty) {
			adSub.setEditValue(String.valueOf(storeQty));
			// The cursor is moved to the end of the rewritten value so further typing appends to
			// it.
			adSub.getEdit().setSelection(adSub.getEdit().length());
			showToast(R.string.inventory_insufficient);
			return;
		}

		// The posted bean carries the amount and unit choice from this screen, and requestCode
		// tells receivers whether this was an add or a modify.
		EventBusUtil.post(new FastBuyMedicineEvent(drugBean, requestCode));

		KeyboardUtils.hideKeyboard(this);

		finish();
	}

	/**
	 * Every branch returns drugStoreQty except one: a drug outside "104" and "103" whose isSplit
	 * field is false, with the store unit chosen, is compared against drugStoreUnitQty.
	 */
	private double getStoreQty() {
		if ("104".equals(drugBean.drugTypeCode)) {
			return drugBean.drugStoreQty;
		} else if ("103".equals(drugBean.drugTypeCode)) {
			return drugBean.drugStoreQty;
			//零售单位
		} else if (drugBean.isSplit){
			return drugBean.drugStoreQty;
			//库存单位
		} else {
			return drugBean.drugStoreUnitQty;
		}
	}

	private class AmountTextWatcher implements AddSubtractView.TextChangeListener {
		@Override
		public void onTextChange(String v) {
			// Each text change updates the bean at once, so save reads whatever the box held last.
			// Empty text becomes 0.
			drugBean.itemAmount = v.length() == 0 ? 0 : Double.valueOf(v);
		}
	}
}
