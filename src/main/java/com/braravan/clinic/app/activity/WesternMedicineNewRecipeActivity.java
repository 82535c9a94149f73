/*
 * Edits one western or patent-medicine prescription as a list of drug rows and saves it through
 * WesternPrescriptionPresenter. onCreate builds the list on a fresh shared prescription bean, asks
 * the presenter to load the intent's prescription and the usage and frequency choices, then sets
 * the title. showPrescriptionItem and showFrequencyAndUsage take in the loaded bean and the choice
 * lists, and hideLoading closes the screen with RESULT_OK. refreshList pushes the current bean's
 * rows and the choice lists into the adapter after each change. Rows are added from the search
 * screen's result and removed through deleteItem, and submitRecipe checks every row before saving.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.WesternMedicineAdapter3;
import com.braravan.clinic.app.bean.UsageFreDayBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;
import com.braravan.clinic.app.model.RecipeMedicineSearchM;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.presenter.WesternPrescriptionPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.UsageCallback;
import com.braravan.clinic.app.widget.WesternMedicineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 西药处方
 */

public class WesternMedicineNewRecipeActivity extends PAMVPBaseActivity implements WesternMedicineItem.WesternMedicineItemListener, UsageCallback {

    /**
     * Static, so every instance of this screen shares one bean. initListView replaces it with an
     * empty bean, showPrescriptionItem may swap in a loaded one, and onDestroy sets it to null
     * when this instance set it last.
     */
    public static WesternPrescriptionNewBean prescription = new WesternPrescriptionNewBean();
    /**
     * Bean this instance last placed in the static prescription; onDestroy compares against it.
     */
    private WesternPrescriptionNewBean ownPrescription;
    /**
     * Choices offered by each row; they start empty and are replaced only by showFrequencyAndUsage
     * with non-empty lists.
     */
    private List<UsageFrequencyResponse.Frequency> frequencies =new ArrayList<>();
    private List<UsageFrequencyResponse.Usage> usages = new ArrayList<>();

    @BindView(R.id.lv_western)
    ListView lvWestern;

    /**
     * Both are set only in showPrescriptionItem; recipeType 1 is western and 2 patent medicine,
     * and it also picks the search style, the adapter mode, the title and the save type.
     */
    private String acographyId;
    private int recipeType;

    private WesternMedicineAdapter3 adapter;

    /**
     * @param requestCode  请求跳转的返回码
     */
    public static void start(Fragment context, WesternPrescriptionNewBean prescription, int requestCode, String typeid, int type, int... parameters) {
        // RECIPE_EXTRA is put only for a non-null prescription, and GROUP_POSITION only when there
        // is also at least one vararg; only parameters[0] is read, so further values are ignored.
        // TYPE and acographyId are always put, even when typeid is null.
        Bundle bundle = new Bundle();
        if (prescription != null)
            bundle.putSerializable("RECIPE_EXTRA", prescription);
        if (prescription != null && parameters != null && parameters.length > 0) {
            int gorup = parameters[0];
            bundle.putInt("GROUP_POSITION", gorup);
        }
        bundle.putInt("TYPE", type);
        bundle.putString("acographyId", typeid);
        ActivityNavigator.startForResult(context, WesternMedicineNewRecipeActivity.class, bundle, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_western_medicine_recipe;
    }

    /**
     * Replaces the shared bean with an empty one before anything is loaded, so the adapter starts
     * on an empty row list; the footer row opens the drug search with request code 0, which
     * onActivityResult matches.
     */
    private void initListView() {

        prescription = new WesternPrescriptionNewBean();
        ownPrescription = prescription;

        View footView = LayoutInflater.from(this).inflate(R.layout.foot_western_group, null, false);
        footView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // recipeType 2 searches patent medicines; any other
                                            // value, including the 0 it holds before
                                            // showPrescriptionItem runs, searches western
                                            // medicines.
                                            RecipeMedicineSearchActivity.start(WesternMedicineNewRecipeActivity.this, 0,
                                                    recipeType == 2 ? RecipeMedicineSearchM.SEARCH_STYLE_PATENT_MEDICINE : RecipeMedicineSearchM.SEARCH_STYLE_WESTERN_MEDICINE);
                                        }
                                    }
        );
        // The footer is added before setAdapter, which older ListView versions require.
        lvWestern.addFooterView(footView);
        adapter = new WesternMedicineAdapter3(prescription.recipeWestList);
        lvWestern.setAdapter(adapter);
    }

    private void initData() {
        ((WesternPrescriptionPresenter) presenter).loadPrescriptionFromIntent(getIntent());

        ((WesternPrescriptionPresenter) presenter).loadUsageFrequencies();

        // Runs after the load call and builds one UsageFreDayBean per row keyed by groupNum, so
        // rows of one group share one entry that notifyDataChanged reads back.
        for (WesternMedicineNewBean newbean : prescription.recipeWestList) {
           UsageFreDayBean oldbean= UsageFreDayBean.conversion(newbean);
            prescription.usageFreDayMap.put(newbean.groupNum, oldbean);
        }
    }

    /**
     * Called after every change because showPrescriptionItem may swap the bean; it hands the
     * adapter the current rows, the choice lists, the mode and this activity as callback.
     */
    private void refreshList() {
        adapter.setFrequencies(frequencies);
        adapter.setUsages(usages);
        adapter.setItems(prescription.recipeWestList);
        adapter.setMode(recipeType);
        adapter.setCallback(this);
    }
    /**
     * 删除某条数据
     *
     * @param position
     */
    public void removeWestMedicine(int position) {
        // Rows that have a recipeWestId are kept in deleteWestList, which goes with the bean to
        // savePrescription; rows without one are simply dropped. position must be a valid index.
        WesternMedicineNewBean removedBean = prescription.recipeWestList.get(position);
        if (!TextUtils.isEmpty(removedBean.recipeWestId)) {
            prescription.deleteWestList.add(removedBean);
        }
        prescription.recipeWestList.remove(position);
        refreshList();
    }

    /**
     * 展示带过来的处方信息
     * @param bean 处方
     * @param recipeType 处方类型，1西药2成药
     */
    @Override
    public void showPrescriptionItem(WesternPrescriptionNewBean bean, int position, String  acographyId, int recipeType) {
        // A null bean keeps the current one, which is still recorded as this instance's own.
        if (bean != null) {
            prescription = bean;
        }
        ownPrescription = prescription;
        this.acographyId = acographyId;
        this.recipeType = recipeType;

        refreshList();

        //这儿计算处方计量量  和库存量
        for (WesternMedicineNewBean newbean : prescription.recipeWestList) {
            // For western (1) the stock count is dispense rate / dose rate * recipe qty, e.g. 10 /
            // 5 * 3 = 6; a zero dose rate or quantity gives 0 instead of dividing.
            if(recipeType==1) {
                newbean.realInventoryCount= newbean.drugDoseUnitRate!=0&&newbean.drugRecipeUnitQty!=0?newbean.drugDispenseUnitRate / newbean.drugDoseUnitRate * newbean.drugRecipeUnitQty : 0;
            }else if(recipeType==2){
                // For patent medicine (2) the store quantity takes the place of recipe qty in the
                // same formula.
                newbean.realInventoryCount= newbean.drugDoseUnitRate!=0&&newbean.drugStoreUnitQty!=0?newbean.drugDispenseUnitRate / newbean.drugDoseUnitRate * newbean.drugStoreUnitQty : 0;
                // Recipe qty is then recomputed as store qty * dispense rate / store rate cast to
                // int, e.g. 2 * 10 / 4 = 5, or 0 when the store rate is 0.
                newbean.drugRecipeUnitQty= newbean.drugStoreUnitRate!=0?(int) (newbean.drugStoreUnitQty * newbean.drugDispenseUnitRate / newbean.drugStoreUnitRate) : 0;
            }
                // Runs for every type, copying frequencyRemark into remark.
                newbean.remark = newbean.frequencyRemark;

        }
    }

    /**
     * 提示语
     * @param msg
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showFrequencyAndUsage(List<UsageFrequencyResponse.Frequency> frequencies,List<UsageFrequencyResponse.Usage> usages){
        // Accepted only when both lists are non-empty; otherwise the earlier lists stay and the
        // adapter is not refreshed.
        if ( frequencies.size() > 0 && usages.size() > 0) {
           this.frequencies=frequencies;
            this.usages=usages;
           refreshList();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after initData and sees whatever bean it left; a recipeId marks an existing
        // prescription, titled with its name or empty. recipeType stays 0 if showPrescriptionItem
        // has not run yet, and then no create title is set.
        if (prescription != null && prescription.recipeId != null) {
            titleBar.setTopTitle(WanjiaApplication.getAppContext().getString(R.string.mobile_case_recipe_number, StringUtils.nullToEmpty(prescription.recipeName)));
        } else {
            if (recipeType == 1) {
                titleBar.setTopTitle(R.string.create_western_recipe);
            } else if (recipeType == 2) {
                titleBar.setTopTitle(R.string.create_zc_recipe);
            }
        }

        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.baocun);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecipe();
            }
        });
    }

    @Override
    public void deleteItem(int leftPosition) {
        removeWestMedicine(leftPosition);
    }

    @Override
    public void hideLoading() {
        // Any call ends the screen with RESULT_OK, so the caller of start gets a result for its
        // requestCode.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another
     * WesternPrescriptionPresenter; the casts elsewhere need that type.
     */
    protected WesternPrescriptionPresenter newPresenter() {
        return new WesternPrescriptionPresenter(this);
    }

    public void submitRecipe() {
        List<WesternMedicineNewBean> list = prescription.recipeWestList;
        // Rows are checked in list order and the first failing check stops with one toast naming
        // the drug or group; save runs only when every row passes.
        if (list.size() == 0) {
            showToast(getString(R.string.please_add_medicine));
            return;
        }
        for (WesternMedicineNewBean bean : list) {
            if (TextUtils.isEmpty(bean.drugId)) {
                showToast(getString(R.string.toast_stock_add_drug));
                return;
            }
            if (TextUtils.isEmpty(bean.groupNum)) {
                showToast(bean.drugName + getString(R.string.plz_select) + getString(R.string.group_number));
                return;
            }
            if (TextUtils.isEmpty(bean.drugUsageName)) {
                showToast(getString(R.string.group_number) + bean.groupNum + getString(R.string.plz_select) + getString(R.string.usage));
                return;
            }
            if (TextUtils.isEmpty(bean.frequencyName)) {
                showToast(getString(R.string.group_number) + bean.groupNum + getString(R.string.plz_select) + getString(R.string.frequency));
                return;
            }

            // totalDay is a string that must be non-empty and must not parse to 0.
            if (TextUtils.isEmpty(bean.totalDay) || Integer.parseInt(bean.totalDay) == 0) {
                showToast(getString(R.string.group_number) + bean.groupNum + getString(R.string.plz_select) + getString(R.string.day_sum));
                return;
            }



            // A zero or negative dose fails.
            if (bean.drugDose <= 0) {
                showToast(bean.drugName + String.format(getString(R.string.please_input_content), getString(R.string.dose_des)));
                return;
            }

            // A row flagged inventory blocks the save with the not-enough-stock message.
            if (bean.inventory) {
                showToast(bean.drugName + getString(R.string.mobile_case_inventory_not_enough));
                return;
            }
        }

        ((WesternPrescriptionPresenter) presenter).savePrescription(acographyId, prescription, recipeType);
    }


    @Override
    public void notifyDataChanged() {
        // Rows without a groupNum or without a map entry for it stay as they are; the others go
        // with their group's shared entry through the two-argument conversion before the list is
        // redrawn.
        for (WesternMedicineNewBean bean : prescription.recipeWestList) {
            if (!TextUtils.isEmpty(bean.groupNum) && prescription.usageFreDayMap.containsKey(bean.groupNum)) {
            UsageFreDayBean.conversion(bean, prescription.usageFreDayMap.get( bean.groupNum));
            }
        }

        refreshList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data or extras are ignored, so a search that returns nothing adds no row.
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        // 0 is the value the footer passes to RecipeMedicineSearchActivity.start.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            WesternMedicineBean bean = (WesternMedicineBean) bundle.getSerializable("intent_search_result");
            // reversal turns the search result into a row appended to the current bean's list; the
            // cast expects a WesternMedicineBean under intent_search_result.
            prescription.recipeWestList.add(bean.reversal());
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initListView, which uses lvWestern, and initListView before
        // initData so the fresh bean exists before the load and the map fill.
        ButterKnife.bind(this);
        initListView();
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static bean only when this instance set it last, so a newer live
        // instance of this screen keeps its bean.
        if (prescription == ownPrescription) {
            prescription = null;
        }
        super.onDestroy();

    }
}
