/*
 * Builds a list of herbal medicines for a prescription and returns it with the drug type of the
 * list. initData seeds the list with a medicine passed in the intent, and the header's add button
 * opens RecipeMedicineSearchActivity with request code 100 for more. selectedDrugType fixes the
 * one type every entry must share; it comes from the "drugType" extra or from the first medicine
 * accepted, and a medicine of a different type is refused with a warning. Deletion comes back
 * through showIndex from the adapter. On confirm, doses are checked before the list and
 * dosageForms are returned.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.AddHerbalMedicineAdapter;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.IndexView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddHerbalMedicineActivity extends PASwipeBackActivity implements IndexView {

    @BindView(R.id.lv_medicines)
    ListView lvMedicines;

    AddHerbalMedicineAdapter adapter;
    private View headerView;
    private RelativeLayout addButton;
    /**
     * The working list handed to the adapter. A new search result is inserted at index 0 and
     * starts with dose "1".
     */
    List<HerbalMedicineBean> medicines = new ArrayList<>();
    HerbalMedicineBean currentMedicine = new HerbalMedicineBean();
    /**
     * Empty means no type is fixed yet. The warnings name types "0" and "1".
     */
    private String selectedDrugType = "";
    private String initialDrugType = "";

    private void initHeaderView() {
        headerView = layoutInflater.inflate(R.layout.head_medicine, null);
        addButton = (RelativeLayout) headerView.findViewById(R.id.rl_add);
        lvMedicines.addHeaderView(headerView);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "boolean" extra from this activity's launch intent is passed through to the
                // search screen. Its result returns under request code 100, which onActivityResult
                // handles.
                boolean addDrugDoseFromEntranceFragment = getIntent().getBooleanExtra("boolean", false);
                RecipeMedicineSearchActivity.startForResult(AddHerbalMedicineActivity.this,addDrugDoseFromEntranceFragment,true, selectedDrugType ,100);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_medicine;
    }

    private void initData() {
        // 传递过来的药品的类别
        initialDrugType = IntentUtils.getStringExtra(getIntent(), "drugType");
        selectedDrugType = initialDrugType;

        // The adapter is attached before any early return, so a refused medicine still leaves an
        // empty, working list.
        adapter = new AddHerbalMedicineAdapter(this, this);
        lvMedicines.setAdapter(adapter);

        currentMedicine = (HerbalMedicineBean) getIntent().getSerializableExtra("intent_search_result");
        // Example: the launch passes drugType "0" with a medicine of drugType "1". The types
        // differ, so the warning is shown and the medicine is not added.
        if (!TextUtils.isEmpty(selectedDrugType) && currentMedicine != null && currentMedicine.drugType != null) {
            if (!selectedDrugType.equals(currentMedicine.drugType)) {
                String content = "";
                if (selectedDrugType.equals("0")) {
                    content = "当前处方中有饮片中药，请保持药品类型一致";
                } else if (selectedDrugType.equals("1")) {
                    content = "当前处方中有颗粒中药，请保持药品类型一致";
                }
                final CommonDialog warnDialog = CommonDialog.newInstance();
                warnDialog.setContent(content).setHideCancel(true);
                warnDialog.showInActivity(AddHerbalMedicineActivity.this);
                return;
            }
        }
        // With no type passed in, the first medicine's type becomes the required type.
        if (TextUtils.isEmpty(selectedDrugType) && currentMedicine != null) {
            selectedDrugType = currentMedicine.drugType;
        }
        if (currentMedicine != null) {
            currentMedicine.setDrugDose("1");
            medicines.add(currentMedicine);
        }
        adapter.setData(medicines);
    }

    @Override
    public void showIndex(final int position) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.toast_delete_herbal_medicine)
        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
                List<HerbalMedicineBean> data = adapter.getData();
                if (data != null && !data.isEmpty()) {
                    data.remove(position);
                    adapter.setData(data);
                }
            }
        });
        dialog.showInActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.add_hebal_medicine);
        titleBar.setLeftBtnText(R.string.cancel);
        titleBar.setLeftBtnTextColor(R.color.common_text_color_secondary);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.confirm);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty doses are skipped. Non-numeric doses and doses of 0 or less fail. Example:
                // doses "0", "abc" and "" put the first two in failedMedicines and pass the third.
                List<HerbalMedicineBean> medicines = adapter.getData();
                List<HerbalMedicineBean> failedMedicines = new ArrayList<>();
                for (HerbalMedicineBean medicine : medicines) {
                    if (!TextUtils.isEmpty(medicine.drugDose)) {
                        try {
                            if (Double.parseDouble(medicine.drugDose) <= 0) {
                                failedMedicines.add(medicine);
                            }
                        } catch (NumberFormatException e) {
                            failedMedicines.add(medicine);
                        }
                    }
                }
                if (failedMedicines.size() > 0) {
                    String content = failedMedicines.size() == 1 ? "药品“" + failedMedicines.get(0).drugName + "”剂量为0，请重新输入!" :
                            "药品";
                    // For several failures each name is added with a trailing separator, and
                    // substring removes the last separator before the closing text.
                    if (failedMedicines.size() != 1) {
                        for (HerbalMedicineBean medicineBean : failedMedicines) {
                            content += "“" + medicineBean.drugName + "”、";
                        }
                        content = content.substring(0, content.length() - 1);
                        content += "剂量为0，请重新输入!";
                    }

                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContent(content).setHideCancel(true);
                    dialog.showInActivity(AddHerbalMedicineActivity.this);
                } else {
                    // dosageForms is the drug type (0 pieces, 1 granules) of the first medicine
                    // with a non-empty dose, or -1 if there is none.
                    int unitDosage;
                    unitDosage = -1;
                    for (HerbalMedicineBean medicine : medicines) {
                        if (TextUtils.isEmpty(medicine.drugDose)) continue;
                        if(unitDosage==-1){
                            // drugType must parse as an integer, or Integer.parseInt throws
                            // NumberFormatException.
                            unitDosage = Integer.parseInt(medicine.drugType);
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("dosageForms", unitDosage);
                    intent.putExtra("intent_extra_data", (Serializable) medicines);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_CANCELED with the launch intent as the result data.
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                currentMedicine = (HerbalMedicineBean) data.getSerializableExtra("intent_search_result");
                if (!TextUtils.isEmpty(selectedDrugType) && !selectedDrugType.equals(currentMedicine.drugType)) {
                    String content = "";
                    if ("0".equals(selectedDrugType)) {
                        content = "当前处方中有饮片中药，请保持药品类型一致";
                    } else if ("1".equals(selectedDrugType)) {
                        content = "当前处方中有颗粒中药，请保持药品类型一致";
                    }
                    final CommonDialog warnDialog = CommonDialog.newInstance();
                    warnDialog.setContent(content).setHideCancel(true);
                    warnDialog.showInActivity(AddHerbalMedicineActivity.this);
                    return;
                }


                // The first accepted search result fixes the type when none was set.
                if (TextUtils.isEmpty(selectedDrugType)) {
                    selectedDrugType = currentMedicine.drugType;
                }
                for (int i = 0; i < medicines.size(); i++) {
                    HerbalMedicineBean medicine = medicines.get(i);
                    if (currentMedicine.drugId.equals(medicine.drugId)) {
                        final CommonDialog warnDialog = CommonDialog.newInstance();
                        warnDialog.setContent("药品已添加，请不要重复添加!").setHideCancel(true);
                        warnDialog.showInActivity(this);
                        return;
                    }
                }
                if (currentMedicine != null) {
                    currentMedicine.setDrugDose("1");
                }
                // Index 0 puts the newest medicine at the top of the list.
                medicines.add(0, currentMedicine);
                adapter.setData(medicines);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The header must be added before initData calls setAdapter on the list.
        initHeaderView();
        initData();

    }
}
