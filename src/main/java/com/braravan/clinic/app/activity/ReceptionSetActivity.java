/*
 * Shows and edits the per-user reception settings held in a ReceptionSetBean, and saves them on
 * request. onCreate binds the views, reads the login's casUuid, then shows the western, TCM and
 * dental sections and fills the recipe slots with one inflated checkbox per visible recipe kind.
 * Finally it copies the bean's flags onto the fixed checkboxes. Both the fixed checkboxes (through
 * onCheckedChanged) and the inflated ones (through CheckChangeListener) write changes straight
 * into setBean. Only the save button turns the bean into JSON, stores it under casUuid and posts a
 * sticky ReceptionSetEvent.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ReceptionSetBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ReceptionSetEvent;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.ToastUtils;

public class ReceptionSetActivity extends BraraVanFragmentActivity {

	@BindView(R.id.cb_phone)
	CheckBox cbPhone;
	@BindView(R.id.cb_addr)
	CheckBox cbAddr;
	@BindView(R.id.cb_default_western)
	CheckBox cbDefaultWn;
	@BindView(R.id.cb_default_tcm)
	CheckBox cbDefaultTcm;
	@BindView(R.id.cb_default_dental)
	CheckBox cbDefaultDental;
	@BindView(R.id.cb_add_photo_wn)
	CheckBox cbAddPhotoWn;
	@BindView(R.id.cb_add_photo_tcm)
	CheckBox cbAddPhotoTcm;
	@BindView(R.id.cb_add_photo_dental)
	CheckBox cbAddPhotoDental;
	@BindView(R.id.ll_western)
	LinearLayout llWestern;
	@BindView(R.id.ll_tcm)
	LinearLayout llTcm;
	@BindView(R.id.ll_dental)
	LinearLayout llDental;
	@BindView(R.id.ll_first_recipe)
	LinearLayout llFirstRecipe;
	@BindView(R.id.ll_second_recipe)
	LinearLayout llSecondRecipe;
	@BindView(R.id.ll_third_recipe)
	LinearLayout llThirdRecipe;
	@BindView(R.id.ll_fourth_recipe)
	LinearLayout llFourthRecipe;
	@BindView(R.id.ll_tooth_check)
	LinearLayout llToothCheck;
	@BindView(R.id.cb_allergy_history)
	CheckBox cbAllergyHistory;
	@BindView(R.id.cb_past_history)
	CheckBox cbPastHistory;
	@BindView(R.id.cb_symptom_wn)
	CheckBox cbSymptomWn;
	@BindView(R.id.cb_assist_examination)
	CheckBox cbAssistExamination;
	@BindView(R.id.cb_treat_method)
	CheckBox cbTreatMethod;
	@BindView(R.id.cb_symptom_tcm)
	CheckBox cbSymptomTcm;
	@BindView(R.id.cb_symptom_dental)
	CheckBox cbSymptomDental;
	@BindView(R.id.cb_history_ill)
	CheckBox cbHistoryIllTCM;
	@BindView(R.id.ll_container_first)
	LinearLayout llContainerFirst;
	@BindView(R.id.ll_container_second)
	LinearLayout llContainerSecond;
	@BindView(R.id.ll_check_model)
	LinearLayout llCheckModel;

	/**
	 * Preferences key for the saved JSON, taken from the login info once in initData.
	 */
	private String casUuid;
	/**
	 * The settings every check handler mutates in place; nothing is persisted until the save
	 * button is clicked.
	 */
	private ReceptionSetBean setBean;
	/**
	 * One shared instance serves every inflated recipe checkbox; the box's tag tells it which bean
	 * field to set.
	 */
	private CheckChangeListener checkListener = new CheckChangeListener();

	// Stores the selection of a dynamically added recipe checkbox, identified by its tag.
	private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Tags 0 to 4 are set in addRecipeCheckboxes; an untagged box is ignored and any other
			// number matches no case.
			Object tag = buttonView.getTag();
			if (tag != null) {
				// Unboxes the Integer stored by setTag; a tag of any other type would throw
				// ClassCastException here.
				int index = (int)tag;
				switch (index) {
					case 0 : setBean.recipeWnSelect = isChecked; break;
					case 1 : setBean.recipeTCMSelect = isChecked; break;
					case 2 : setBean.recipeZcSelect = isChecked; break;
					case 3 : setBean.recipeDentalSelect = isChecked; break;
					case 4 : setBean.checkToothSelect = isChecked; break;
				}

			}

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_reception_set;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate and before initData, because initData reads the bound fields
		// and bindCheckStates relies on the listeners installed by binding.
		ButterKnife.bind(this);
		initData();

	}

	private void initData() {
		casUuid = UserSession.getInstance().getLoginInfo().casUuid;
		setBean = ReceptionSetBean.getSetBean();
		// Sections and recipe checkboxes are built before bindCheckStates copies the fixed flags.
		showSections();
		bindCheckStates();
	}

	private void showSections() {
		llWestern.setVisibility(setBean.visibleWn ? View.VISIBLE : View.GONE);
		llTcm.setVisibility(setBean.visibleTCM ? View.VISIBLE : View.GONE);
		llDental.setVisibility(setBean.visibleDental ? View.VISIBLE : View.GONE);

		addRecipeCheckboxes();
	}

	private void addRecipeCheckboxes() {
		// Counts the recipe items placed so far and so picks the next slot; it is a position, not
		// the tag.
		int index = 0;
		View itemView;
		CheckBox cbItem;
		// Kinds are added in the order western, Zc, dental, TCM, tooth, with fixed tags 0, 2, 3,
		// 1, 4. The slot depends only on how many earlier kinds were visible. Example: with only
		// Zc and TCM visible, Zc (tag 2) goes to the first slot and TCM (tag 1) to the second,
		// ending with index 2.
		if (setBean.recipeWnVisible) {
			itemView = LayoutInflater.from(this).inflate(R.layout.item_recipe_set_checkbox, null);
			cbItem = (CheckBox) itemView.findViewById(R.id.checkbox);
			cbItem.setTag(0);
			// The listener is attached before setChecked, so restoring a true value fires it and
			// writes that same value back into the bean.
			cbItem.setOnCheckedChangeListener(checkListener);
			cbItem.setChecked(setBean.recipeWnSelect);
			cbItem.setText(getResources().getString(R.string.mobile_case_recipe_wm));
			index = addRecipeView(index, itemView);
		}

		if (setBean.recipeZcVisible) {
			itemView = LayoutInflater.from(this).inflate(R.layout.item_recipe_set_checkbox, null);
			cbItem = (CheckBox) itemView.findViewById(R.id.checkbox);
			cbItem.setTag(2);
			cbItem.setOnCheckedChangeListener(checkListener);
			cbItem.setChecked(setBean.recipeZcSelect);
			cbItem.setText(getResources().getString(R.string.mobile_case_recipe_zc));
			index = addRecipeView(index , itemView);
		}

		if (setBean.recipeDentalVisible) {
			itemView = LayoutInflater.from(this).inflate(R.layout.item_recipe_set_checkbox, null);
			cbItem = (CheckBox) itemView.findViewById(R.id.checkbox);
			cbItem.setTag(3);
			cbItem.setOnCheckedChangeListener(checkListener);
			cbItem.setChecked(setBean.recipeDentalSelect);
			cbItem.setText(getResources().getString(R.string.mobile_case_recipe_dental));
			index = addRecipeView(index , itemView);
		}
		if (setBean.recipeTCMVisible) {
			itemView = LayoutInflater.from(this).inflate(R.layout.item_recipe_set_checkbox, null);
			cbItem = (CheckBox) itemView.findViewById(R.id.checkbox);
			cbItem.setTag(1);
			cbItem.setOnCheckedChangeListener(checkListener);
			cbItem.setChecked(setBean.recipeTCMSelect);
			cbItem.setText(getResources().getString(R.string.mobile_case_recipe_cm));
			index = addRecipeView(index, itemView);
		}
		if (setBean.checkToothVisible) {
			// The only place llCheckModel is made visible; when tooth check is hidden it keeps
			// whatever visibility the layout gives it.
			llCheckModel.setVisibility(View.VISIBLE);
			itemView = LayoutInflater.from(this).inflate(R.layout.item_recipe_set_checkbox, null);
			cbItem = (CheckBox) itemView.findViewById(R.id.checkbox);
			cbItem.setTag(4);
			cbItem.setOnCheckedChangeListener(checkListener);
			cbItem.setChecked(setBean.checkToothSelect);
			cbItem.setText(getResources().getString(R.string.check_tooth));
			index = addRecipeView(index, itemView);
		}

		// More than two checkboxes need the second row as well.
		llContainerFirst.setVisibility(View.GONE);
		llContainerSecond.setVisibility(View.GONE);
		// Example: three visible kinds give index 3, so both rows show; with none visible index is
		// 0 and the first row is still shown, empty.
		if (index <= 2) {
			llContainerFirst.setVisibility(View.VISIBLE);
		} else {
			llContainerFirst.setVisibility(View.VISIBLE);
			llContainerSecond.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binding already attached onCheckedChanged, so every setChecked here that changes a box runs
	 * that handler, which stores the same value back.
	 */
	private void bindCheckStates() {
		cbPhone.setChecked(setBean.patientPhone);
		// defaultInquiry is 0 for western, 1 for TCM and 2 for dental; any other value leaves all
		// three boxes unchecked.
		cbDefaultDental.setChecked(setBean.defaultInquiry == 2);
		cbDefaultTcm.setChecked(setBean.defaultInquiry == 1);
		cbDefaultWn.setChecked(setBean.defaultInquiry == 0);
		cbAddPhotoDental.setChecked(setBean.addPhotoDental);
		cbAddPhotoTcm.setChecked(setBean.addPhotoTCM);
		cbAddPhotoWn.setChecked(setBean.addPhotoWn);
		cbAddr.setChecked(setBean.patientAddress);
		cbAllergyHistory.setChecked(setBean.allergyHistoryWn);
		cbAssistExamination.setChecked(setBean.examination);
		cbPastHistory.setChecked(setBean.pastHistoryWn);
		cbSymptomDental.setChecked(setBean.symptomDental);
		cbSymptomTcm.setChecked(setBean.symptomTCM);
		cbSymptomWn.setChecked(setBean.symptomWn);
		cbTreatMethod.setChecked(setBean.treatMethod);
		cbHistoryIllTCM.setChecked(setBean.historyIllnessTCM);
	}

	// Puts the item into the slot for the given position and returns the next position.
	private int addRecipeView(int index, View itemView) {

		// Slots fill in order from first to tooth check; there are at most five items, and an
		// index of 5 or more would add nothing but still return index + 1.
		if (index == 0) {
			llFirstRecipe.addView(itemView);
		} else if (index == 1) {
			llSecondRecipe.addView(itemView);
		} else if (index == 2) {
			llThirdRecipe.addView(itemView);
		} else if (index == 3) {
			llFourthRecipe.addView(itemView);
		} else if (index == 4) {
			llToothCheck.addView(itemView);
		}
		return index + 1;
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar.setTopTitle(R.string.settings);
	}

	@OnClick(R.id.btn_save)
	public void onViewClicked(View view) {
		// Saves the whole bean, including values the user did not touch.
		String jsonContent = setBean.toJson();
		PrefsHelper.putString(casUuid, jsonContent);
		// Raised after the settings are stored, so a reader of the event sees the new JSON in
		// preferences.
		EventBusUtil.postSticky(new ReceptionSetEvent());
		ToastUtils.show(R.string.toast_save_success);
	}

	@OnCheckedChanged({ R.id.cb_phone, R.id.cb_addr, R.id.cb_default_western, R.id.cb_default_tcm, R.id.cb_default_dental, R.id.cb_add_photo_wn, R.id.cb_add_photo_tcm
			, R.id.cb_add_photo_dental, R.id.cb_allergy_history, R.id.cb_past_history, R.id.cb_symptom_wn, R.id.cb_history_ill, R.id.cb_symptom_tcm
			, R.id.cb_assist_examination, R.id.cb_treat_method, R.id.cb_symptom_dental})
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()) {
			case R.id.cb_phone :
				setBean.patientPhone = isChecked;
				break;
			case R.id.cb_addr :
				setBean.patientAddress = isChecked;
				break;
			// The default inquiry boxes act as a group: the current default cannot be unchecked.
			case R.id.cb_default_western :
				// defaultInquiry is updated before the other boxes are cleared, so their unchecked
				// callbacks see a different current default and do not re-check themselves.
				// Example: with default 0, checking TCM sets 1; clearing western then calls back
				// with false, and since 1 is not 0, nothing re-checks it.
				if (isChecked) {
					setBean.defaultInquiry = 0;
					cbDefaultWn.setChecked(true);
					cbDefaultTcm.setChecked(false);
					cbDefaultDental.setChecked(false);
				} else if (setBean.defaultInquiry == 0) {
					// Undoes the user's uncheck of the current default; this setChecked fires the
					// handler again with true, which repeats the assignment and clears the other
					// two boxes.
					cbDefaultWn.setChecked(true);
				}
				break;
			case R.id.cb_default_tcm :
				if (isChecked) {
					setBean.defaultInquiry = 1;
					cbDefaultWn.setChecked(false);
					cbDefaultTcm.setChecked(true);
					cbDefaultDental.setChecked(false);
				} else if (setBean.defaultInquiry == 1) {
					cbDefaultTcm.setChecked(true);
				}
				break;
			case R.id.cb_default_dental :
				if (isChecked) {
					setBean.defaultInquiry = 2;
					cbDefaultWn.setChecked(false);
					cbDefaultTcm.setChecked(false);
					cbDefaultDental.setChecked(true);
				} else if (setBean.defaultInquiry == 2) {
					cbDefaultDental.setChecked(true);
				}
				break;
			case R.id.cb_add_photo_wn :
				setBean.addPhotoWn = isChecked;
				break;
			case R.id.cb_add_photo_tcm :
				setBean.addPhotoTCM = isChecked;
				break;
			case R.id.cb_add_photo_dental :
				setBean.addPhotoDental = isChecked;
				break;
			case R.id.cb_allergy_history :
				setBean.allergyHistoryWn = isChecked;
				break;
			case R.id.cb_past_history :
				setBean.pastHistoryWn = isChecked;
				break;
			case R.id.cb_symptom_wn :
				setBean.symptomWn = isChecked;
				break;
			case R.id.cb_history_ill :
				setBean.historyIllnessTCM = isChecked;
				break;
			case R.id.cb_symptom_tcm :
				setBean.symptomTCM = isChecked;
				break;
			case R.id.cb_assist_examination :
				setBean.examination = isChecked;
				break;
			case R.id.cb_treat_method :
				setBean.treatMethod = isChecked;
				break;
			case R.id.cb_symptom_dental :
				setBean.symptomDental = isChecked;
				break;
		}
	}
}
