/*
 * Edits the extra-fee list of a prescription. The list starts with any fees passed by start, and a
 * search result from the intent is put on top of them. tv_add opens RecipeMedicineSearchActivity
 * with request code 0, and each result it returns is also put on top. The adapter shares the
 * projects list and calls back onDataChanged after count edits and onItemDelete for removals.
 * Confirm recomputes every total, posts the list in an AddAdditionalProjectEvent and finishes.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.AdditionalProjectAddAdapter;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.event.AddAdditionalProjectEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.RecipeMedicineSearchM;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 附加费用添加页面
 * Opened by the prescription search with the chosen extra fee in "intent_search_result", or by the
 * herbal prescription with its current fees in "intent_extra_data". tv_add searches one more fee.
 * Each row has an editable count; confirming posts the list as an AddAdditionalProjectEvent and
 * closes.
 */
public class AdditionalProjectAddActivity extends PASwipeBackActivity implements AdditionalProjectAddAdapter.ItemActionListener {

    private ListView lvProject;
    private AdditionalProjectAddAdapter adapter;
    /**
     * The adapter reads this same list, so each add or remove here needs notifyDataSetChanged
     * before the screen shows it.
     */
    private List<RecipeExtraFeeBean> projects = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_additional_project_add;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.additional_project_add);
        titleBar.setLeftBtnText(R.string.title_bar_cancel);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_confirm);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Totals are recomputed right before posting, so each fee's totalPrice matches its
                // current count when the event is read.
                onDataChanged();
                EventBusUtil.post(new AddAdditionalProjectEvent(projects));
                finish();
            }
        });
    }

    /**
     * Opens the herbal prescription's fees for editing; the confirmed list replaces them there.
     */
    public static void start(Activity activity, List<RecipeExtraFeeBean> projects) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and the List
        // interface does not guarantee one.
        bundle.putSerializable("intent_extra_data", new ArrayList<>(projects));
        ActivityNavigator.start(activity, AdditionalProjectAddActivity.class, bundle);
    }

    private void readSearchResult() {
        // Unchecked cast of the ArrayList that start puts in. It is null when the screen is opened
        // from the search, and then only the search result is shown.
        List<RecipeExtraFeeBean> current = (List<RecipeExtraFeeBean>) getIntent().getSerializableExtra("intent_extra_data");
        if (current != null) {
            projects.addAll(current);
        }
        // Added after the current fees so that add(0) puts it first. It is null when the screen is
        // opened through start, and addFee then does nothing.
        addFee((RecipeExtraFeeBean) getIntent().getSerializableExtra("intent_search_result"));
    }

    /**
     * A fee that arrives without a count starts at 1; it goes to the top of the list.
     */
    private void addFee(RecipeExtraFeeBean fee) {
        if (fee == null) {
            return;
        }
        if (TextUtils.isEmpty(fee.treatmentNum)) {
            fee.treatmentNum = "1";
        }
        // Index 0 puts each newly chosen fee above the earlier ones. There is no duplicate check,
        // so choosing the same fee twice gives two rows.
        projects.add(0, fee);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the search started from tv_add; other results and cancelled
        // searches change nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            addFee((RecipeExtraFeeBean) data.getSerializableExtra("intent_search_result"));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A count edit recomputes every fee's total: price times count, two decimals.
     */
    @Override
    public void onDataChanged() {
        for (RecipeExtraFeeBean project : projects) {
            // A blank price or count counts as 0. A price of "12.5" with a count of "3" gives
            // 37.5, stored after setScale(2) as "37.50". A non-numeric string makes the BigDecimal
            // constructor throw NumberFormatException.
            project.totalPrice = new BigDecimal(StringUtils.isBlank(project.treatmentPrice) ? "0" : project.treatmentPrice)
                    .multiply(new BigDecimal(StringUtils.isBlank(project.treatmentNum) ? "0" : project.treatmentNum))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Position comes from the adapter row; the rows after it move up by one.
        projects.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvProject = (ListView) findViewById(R.id.lv_project);
        // Fills projects before the adapter is created, so the first layout already shows the
        // passed fees.
        readSearchResult();
        adapter = new AdditionalProjectAddAdapter(this, projects, this);
        lvProject.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is the one onActivityResult checks for.
                RecipeMedicineSearchActivity.start(AdditionalProjectAddActivity.this, 0, RecipeMedicineSearchM.SEARCH_STYLE_EXTRA_FEE);
            }
        });
    }
}
