/*
 * Confirms a drug's specification: a dosage amount and unit, a basic (preparation) amount and
 * unit, and a store unit. launch passes a DrugInitBean under "intent_extra_data". onCreate binds
 * the views, prefills the form from that bean and asks the presenter for the three unit lists,
 * which arrive in showMaterialUnits keyed by type 1, 2 or 3. Tapping a unit label opens a bottom
 * dialog over the matching list, and a choice writes the unit id and name into the bean. Confirm
 * validates the fields, copies the amounts into the same bean and returns it under the same key.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.bean.DrugMaterialUnitBean;
import com.braravan.clinic.app.presenter.DrugMaterialUnitPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.DrugMaterialUnitView;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.DialogBottomCancel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 药品规格确认界面
 */
public class DrugStandardConfirmActivity extends PAMVPBaseActivity implements DrugMaterialUnitView {

  @BindView(R.id.edt_dosage_amount)
  EditText m_edtDosageAmount;
  @BindView(R.id.tv_dosage_unit)
  TextView m_tvDosageUnit;
  @BindView(R.id.edt_basic_amount)
  EditText m_edtBasicAmount;
  @BindView(R.id.tv_basic_unit)
  TextView m_tvBasicUnit;
  @BindView(R.id.tv_store_unit)
  TextView m_tvStoreUnit;
  @BindView(R.id.btn_confirm)
  Button m_btnConfirm;

  /**
   * The bean edited on this screen and returned on confirm; initData always sets it.
   */
  private DrugInitBean drugInfo;
  /**
   * Unit lists per type, null until the presenter delivers them; a dialog does nothing while its
   * list is null or empty.
   */
  private List<DrugMaterialUnitBean> doseUnits;
  private List<DrugMaterialUnitBean> basicUnits;
  private List<DrugMaterialUnitBean> storeUnits;
  private DialogBottomCancel doseUnitDialog;
  private DialogBottomCancel basicUnitDialog;
  private DialogBottomCancel storeUnitDialog;

  /**
   * A null bean leaves the extra out of the bundle, and initData then starts from a new
   * DrugInitBean.
   */
  public static void launch(Activity context, DrugInitBean drugInitBean, int requestCode) {
    Bundle bundle = new Bundle();
    if (drugInitBean != null) {
      bundle.putSerializable("intent_extra_data",drugInitBean);
    }
    ActivityNavigator.startForResult(context, DrugStandardConfirmActivity.class, bundle, requestCode);
  }

  /**
   * Missing amounts count as "0", and when both are zero nothing is filled, units included. For
   * example, an empty dosageAmount with prepartionAmount "10" gives a dosage box of "0" and a
   * basic box of "10".
   */
  private void fillForm(DrugInitBean info) {
    if (info == null) {
      return;
    }
    String preparation;
    // 剂量数量
    String dosageAmount = TextUtils.isEmpty(info.dosageAmount) ? "0" : info.dosageAmount;
    // 制剂总量
    preparation = TextUtils.isEmpty(info.prepartionAmount) ? "0" : info.prepartionAmount;
    if (Double.valueOf(dosageAmount) == 0 && Double.valueOf(preparation) == 0) {
      return;
    }
    m_edtDosageAmount.setText(dosageAmount);
    m_tvDosageUnit.setText(StringUtils2.nullToEmpty(info.drugDoseUnitName));
    m_edtBasicAmount.setText(StringUtils2.nullToEmpty(info.prepartionAmount));
    m_tvBasicUnit.setText(StringUtils2.nullToEmpty(info.drugBasicUnitName));
    m_tvStoreUnit.setText(StringUtils2.nullToEmpty(info.drugStoreUnitName));
  }

  /**
   * Type 1 is the dose unit, 2 the basic unit and 3 the store unit; any other type is ignored.
   * Both id and name go into drugInfo so the returned bean carries the choice, and validateInput
   * checks the label text.
   */
  private void applyUnitSelection(DrugMaterialUnitBean item, int type) {
    switch (type) {
      case 1: {
        drugInfo.drugDoseUnitId = item.drugUnitId;
        drugInfo.drugDoseUnitName = item.drugUnitName;
        m_tvDosageUnit.setText(item.drugUnitName);
      }
      break;
      case 2: {
        drugInfo.drugBasicUnitId = item.drugUnitId;
        drugInfo.drugBasicUnitName = item.drugUnitName;
        m_tvBasicUnit.setText(item.drugUnitName);
      }
      break;
      case 3: {
        drugInfo.drugStoreUnitId = item.drugUnitId;
        drugInfo.drugStoreUnitName = item.drugUnitName;
        m_tvStoreUnit.setText(item.drugUnitName);
      }
      break;
      default:
        break;
    }
  }


  private void initData() {
    // With no bean in the intent, the form stays blank and a new bean collects the choices.
    if (IntentUtils.getSerializable(DrugStandardConfirmActivity.this, "intent_extra_data") != null) {
      drugInfo = (DrugInitBean) IntentUtils.getSerializable(DrugStandardConfirmActivity.this, "intent_extra_data");
      fillForm(drugInfo);
    } else {
      drugInfo = new DrugInitBean();
    }

    m_edtDosageAmount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
  }

  /**
   * The dialog is rebuilt on each tap. Null entries are skipped, but each item keeps its list
   * index as id, so get(item.getId()) maps back to the right unit even when earlier entries were
   * skipped.
   */
  private void showDoseUnitDialog() {
    if (doseUnits == null || doseUnits.isEmpty()) {
      return;
    }
    List<DialogBottomCancel.Item> items = new ArrayList<>(doseUnits.size());
    for (int i = 0; i < doseUnits.size(); i++) {
      if (doseUnits.get(i) != null) {
        DrugMaterialUnitBean drugMaterialUnitBean = doseUnits.get(i);
        DialogBottomCancel.Item item = new DialogBottomCancel.Item.Builder()
            .setText(drugMaterialUnitBean.drugUnitName)
            .setId(i)
            .build();
        items.add(item);
      }
    }

    doseUnitDialog = new DialogBottomCancel(DrugStandardConfirmActivity.this);
    doseUnitDialog.showWithItems(items, new DialogBottomCancel.OnItemSelectListener() {
      @Override
      public void onItemSelected(DialogBottomCancel.Item item) {
        applyUnitSelection(doseUnits.get(item.getId()), 1);
      }
    });
  }

  /**
   * Works like showDoseUnitDialog over the basic units and applies the choice as type 2.
   */
  private void showBasicUnitDialog() {
    if (basicUnits == null || basicUnits.isEmpty()) {
      return;
    }
    List<DialogBottomCancel.Item> items = new ArrayList<>(basicUnits.size());
    for (int i = 0; i < basicUnits.size(); i++) {
      if (basicUnits.get(i) != null) {
        DrugMaterialUnitBean drugMaterialUnitBean = basicUnits.get(i);
        DialogBottomCancel.Item item = new DialogBottomCancel.Item.Builder()
            .setText(drugMaterialUnitBean.drugUnitName)
            .setId(i)
            .build();
        items.add(item);
      }
    }
    basicUnitDialog = new DialogBottomCancel(DrugStandardConfirmActivity.this);
    basicUnitDialog.showWithItems(items, new DialogBottomCancel.OnItemSelectListener() {
      @Override
      public void onItemSelected(DialogBottomCancel.Item item) {
        applyUnitSelection(basicUnits.get(item.getId()), 2);
      }
    });
  }

  /**
   * Works like showDoseUnitDialog over the store units and applies the choice as type 3.
   */
  private void showStoreUnitDialog() {
    if (storeUnits == null || storeUnits.isEmpty()) {
      return;
    }
    List<DialogBottomCancel.Item> items = new ArrayList<>(storeUnits.size());
    for (int i = 0; i < storeUnits.size(); i++) {
      if (storeUnits.get(i) != null) {
        DrugMaterialUnitBean drugMaterialUnitBean = storeUnits.get(i);
        DialogBottomCancel.Item item = new DialogBottomCancel.Item.Builder()
            .setText(drugMaterialUnitBean.drugUnitName)
            .setId(i)
            .build();
        items.add(item);
      }
    }
    storeUnitDialog = new DialogBottomCancel(DrugStandardConfirmActivity.this);
    storeUnitDialog.showWithItems(items, new DialogBottomCancel.OnItemSelectListener() {
      @Override
      public void onItemSelected(DialogBottomCancel.Item item) {
        applyUnitSelection(storeUnits.get(item.getId()), 3);
      }
    });
  }

  /**
   * Checks run in field order and stop at the first failure, showing its toast. The dosage is
   * parsed as a double, so "0.5" passes. The basic amount is trimmed and parsed as a double too.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(m_edtDosageAmount.getText().toString())) {
      showToast(R.string.input_complete_specifications);
      return false;
    }
    if (Double.valueOf(m_edtDosageAmount.getText().toString().trim()) <= 0) {
      showToast(R.string.dose_num_greater_than_zero);
      return false;
    }
    // Unit labels are filled either by fillForm or by a dialog choice.
    if (TextUtils.isEmpty(m_tvDosageUnit.getText().toString())) {
      showToast(R.string.input_complete_specifications);
      return false;
    }
    if (TextUtils.isEmpty(m_edtBasicAmount.getText().toString())) {
      showToast(R.string.input_complete_specifications);
      return false;
    }
    if (Double.valueOf(m_edtBasicAmount.getText().toString().trim()) <= 0) {
      showToast(R.string.preparation_num_greater_than_zero);
      return false;
    }
    if (TextUtils.isEmpty(m_tvBasicUnit.getText().toString())) {
      showToast(R.string.input_complete_specifications);
      return false;
    }
    if (TextUtils.isEmpty(m_tvStoreUnit.getText().toString())) {
      showToast(R.string.input_complete_specifications);
      return false;
    }
    return true;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.act_drug_standard_confirm_layout;
  }

  @Override
  protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.medicine_pack);
  }

  /**
   * createPresenter returns this presenter, so the inherited presenter field is a
   * DrugMaterialUnitPresenter, which the casts in onCreate rely on.
   */
  protected DrugMaterialUnitPresenter createMaterialUnitPresenter() {
    return new DrugMaterialUnitPresenter(this);
  }

  @Override
  protected WeakViewPresenter createPresenter() {
    return createMaterialUnitPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initData();

    // The three requests use the same type codes that showMaterialUnits and applyUnitSelection
    // switch on.
    showProgress();
    ((DrugMaterialUnitPresenter)presenter).loadDrugMaterialUnits(1);
    ((DrugMaterialUnitPresenter)presenter).loadDrugMaterialUnits(2);
    ((DrugMaterialUnitPresenter)presenter).loadDrugMaterialUnits(3);
  }

  /**
   * Each call replaces the list for its type, and an unknown type is dropped.
   */
  @Override
  public void showMaterialUnits(List<DrugMaterialUnitBean> drugUnits, int type) {
    switch (type) {
      case 1:
        doseUnits = drugUnits;
        break;
      case 2:
        basicUnits = drugUnits;
        break;
      case 3:
        storeUnits = drugUnits;
        break;
      default:
        break;
    }
  }

  /**
   * The keyboard is hidden before any unit dialog opens.
   */
  @OnClick({R.id.tv_dosage_unit, R.id.tv_basic_unit, R.id.tv_store_unit, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_dosage_unit: {
        StringUtils2.hideSoftInput(view);
        showDoseUnitDialog();
      }
      break;
      case R.id.tv_basic_unit: {
        StringUtils2.hideSoftInput(view);
        showBasicUnitDialog();
      }
      break;
      case R.id.tv_store_unit: {
        StringUtils2.hideSoftInput(view);
        showStoreUnitDialog();
      }
      break;
      case R.id.btn_confirm: {
        if (validateInput()) {
          // Unit ids and names are already in drugInfo, from applyUnitSelection or the incoming
          // bean; only the trimmed amounts are copied here.
          drugInfo.dosageAmount = m_edtDosageAmount.getText().toString().trim();
          drugInfo.prepartionAmount = m_edtBasicAmount.getText().toString().trim();
          Intent intent = new Intent();
          // Returned under the same key that launch used for the input bean.
          intent.putExtra("intent_extra_data", drugInfo);
          setResult(RESULT_OK, intent);
          finish();
        }
      }
      break;
      default:
        break;
    }
  }


}
