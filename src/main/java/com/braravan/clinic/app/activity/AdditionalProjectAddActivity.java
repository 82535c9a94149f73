package com.braravan.clinic.app.activity;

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

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 附加费用添加页面
 * Opened by the prescription search with the chosen extra fee in "intent_search_result". Each row
 * has an editable count; confirming posts the list as an AddAdditionalProjectEvent and closes.
 */
public class AdditionalProjectAddActivity extends PASwipeBackActivity implements AdditionalProjectAddAdapter.ItemActionListener {

    private ListView lvProject;
    private AdditionalProjectAddAdapter adapter;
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
                EventBusUtil.post(new AddAdditionalProjectEvent(projects));
                finish();
            }
        });
    }

    /**
     * A fee that arrives without a count starts at 1.
     */
    private void readSearchResult() {
        RecipeExtraFeeBean fee = (RecipeExtraFeeBean) getIntent().getSerializableExtra("intent_search_result");
        if (fee != null) {
            if (TextUtils.isEmpty(fee.treatmentNum)) {
                fee.treatmentNum = "1";
            }
            projects.add(fee);
        }
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onItemDelete(int position) {
        projects.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvProject = (ListView) findViewById(R.id.lv_project);
        readSearchResult();
        adapter = new AdditionalProjectAddAdapter(this, projects, this);
        lvProject.setAdapter(adapter);
    }
}
