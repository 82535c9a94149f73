/*
 * Shows a list of medical calculators filtered by category tabs and opens the matching calculator
 * screen when an item is tapped. onCreate binds the views first. initData then builds a map from
 * each tab view id to the string resource ids of that tab's calculators. initListView selects the
 * "all" tab and hands the items list to the adapter. A tab click clears and refills that same
 * items list and calls notifyDataSetChanged. An item tap reads the string id stored as a tag on
 * the row view and dispatches on it.
 */
package com.braravan.clinic.app.activity.calc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.CalcTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 医学计算器
 */

public class MedicalCalcHomeActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_category)
    ListView lvCategory;

    /**
     * The tab that is currently selected. Once initListView has run, exactly one tab is marked
     * selected at a time.
     */
    private View selectedView;
    private List<Integer> items;
    /**
     * Insertion order is kept, so the "all" list built from values() follows the order common,
     * endocrine, breathe, maternity.
     */
    private LinkedHashMap<Integer, List<Integer>> categoryItems;
    private CalcTextAdapter adapter;

    /**
     * Each array holds string resource ids, and onItemClick switches on these same ids to choose
     * the screen to open.
     */
    private final Integer[] commonIds = {
            R.string.medical_calc_common_body_area, R.string.medical_calc_common_weight_bmi,
            R.string.medical_calc_common_energy_hb, R.string.medical_calc_common_child_ratio,
            R.string.medical_calc_common_acidosis_compensation, R.string.medical_calc_common_na_cl,
            R.string.medical_calc_common_whr};
    private final Integer[] endocrineIds = {
            R.string.medical_calc_endocrine_na_correct, R.string.medical_calc_endocrine_insulin_dose,
            R.string.medical_calc_endocrine_blood_ratio, R.string.medical_calc_endocrine_etr};
    private final Integer[] breatheIds = {
            R.string.medical_calc_breathe_lung_age, R.string.medical_calc_breathe_compression_volume,
            R.string.medical_calc_breathe_lung_capacity, R.string.medical_calc_breathe_smoke_index};
    private final Integer[] maternityIds = {
            R.string.medical_calc_maternity_expected_birth, R.string.medical_calc_maternity_gestational_weeks};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_calc_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.medical_calc_title);
    }

    @Override
    protected String getTitleText() {
        return "app_discover_medicalCalculator";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initListView();
    }

    private void initData() {
        items = new ArrayList<>();

        categoryItems = new LinkedHashMap<>();
        categoryItems.put(R.id.tv_calc_common, Arrays.asList(commonIds));
        categoryItems.put(R.id.tv_calc_endocrine, Arrays.asList(endocrineIds));
        categoryItems.put(R.id.tv_calc_breathe, Arrays.asList(breatheIds));
        categoryItems.put(R.id.tv_calc_maternity, Arrays.asList(maternityIds));
        // Sized to the total count (7 + 4 + 4 + 2 = 17), so the list does not grow while the four
        // category lists are appended.
        List<Integer> list = new ArrayList<>(commonIds.length + endocrineIds.length +
                breatheIds.length + maternityIds.length);
        // The "all" entry is put only after this loop, so values() holds just the four categories
        // here and the list does not include itself.
        for (List<Integer> list1 : categoryItems.values()) list.addAll(list1);
        categoryItems.put(R.id.tv_calc_all, list);
    }

    private void initListView() {
        // The layout must contain tv_calc_all. selectedView has to be non-null before any tab
        // click, because onViewClicked deselects it.
        selectedView = findViewById(R.id.tv_calc_all);
        selectedView.setSelected(true);
        items.addAll(categoryItems.get(R.id.tv_calc_all));
        adapter = new CalcTextAdapter(this, items);
        lvCategory.setAdapter(adapter);
    }

    @OnItemClick(R.id.lv_category)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view is expected to carry its string id under this tag key. A missing tag would
        // fail to unbox and throw NullPointerException.
        int textId = (int)view.getTag(R.id.tag_medical_calc_text);
        // Seven ids open the BSA screen: four common ones plus acidosis compensation, lung age and
        // lung capacity. Eight ids open the BMI screen, and the two maternity ids open the EDC
        // screen. The id is passed on to the started screen, and an id outside these cases does
        // nothing.
        switch (textId) {
            case R.string.medical_calc_common_body_area:
            case R.string.medical_calc_common_child_ratio:
            case R.string.medical_calc_common_energy_hb:
            case R.string.medical_calc_common_na_cl:
                MedicalCalcBSAActivity.start(this, textId);
                break;
            case R.string.medical_calc_common_weight_bmi:
            case R.string.medical_calc_common_whr:
            case R.string.medical_calc_endocrine_na_correct:
            case R.string.medical_calc_endocrine_insulin_dose:
            case R.string.medical_calc_endocrine_blood_ratio:
            case R.string.medical_calc_endocrine_etr:
            case R.string.medical_calc_breathe_compression_volume:
            case R.string.medical_calc_breathe_smoke_index:
                MedicalCalcBMIActivity.start(this, textId);
                break;
            case R.string.medical_calc_common_acidosis_compensation:
            case R.string.medical_calc_breathe_lung_age:
            case R.string.medical_calc_breathe_lung_capacity:
                MedicalCalcBSAActivity.start(this, textId);
                break;
            case R.string.medical_calc_maternity_expected_birth:
            case R.string.medical_calc_maternity_gestational_weeks:
                MedicalCalcEDCActivity.start(this, textId);
                break;
        }
    }

    @OnClick({R.id.tv_calc_all, R.id.tv_calc_common, R.id.tv_calc_endocrine, R.id.tv_calc_breathe,
            R.id.tv_calc_maternity })
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected is ignored, so the list is not rebuilt for no
        // change.
        if (view.isSelected()) return;
        selectedView.setSelected(false);
        view.setSelected(true);
        selectedView = view;
        items.clear();
        // Only the five bound tab ids reach this method, and all five are keys in categoryItems,
        // so get never returns null here. For example, tapping tv_calc_maternity leaves just the
        // two maternity entries in items.
        items.addAll(categoryItems.get(view.getId()));
        adapter.notifyDataSetChanged();
    }
}
