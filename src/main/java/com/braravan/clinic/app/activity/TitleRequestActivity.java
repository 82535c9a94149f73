/*
 * Two-pane picker for a title requirement: the left list shows groups and the right list shows the
 * entries of the selected group. CategoryFilterPresenter loads the groups and hands them to
 * showFilters, which picks the selected group and wires both lists. Tapping a group clears all
 * entry flags and swaps the right adapter. Tapping an entry records it on its group and finishes
 * with result code 2, carrying its value as "title_request" and its key as "title_request_code".
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FilterLeftAdapter;
import com.braravan.clinic.app.adapter.FilterRightAdapter;
import com.braravan.clinic.app.bean.FilterTwoEntity;
import com.braravan.clinic.app.presenter.CategoryFilterPresenter;
import com.braravan.clinic.app.view2.FilterView;

import java.util.ArrayList;
import java.util.List;

public class TitleRequestActivity extends PASwipeBackActivity implements FilterView {

    @BindView(R.id.lv_left)
    ListView mLvLeft;
    @BindView(R.id.lv_right)
    ListView mLvRight;

    /**
     * Replaced by the presenter's list in showFilters; both click handlers index into it.
     */
    List<FilterTwoEntity> groups = new ArrayList<>();
    CategoryFilterPresenter presenter;
    FilterLeftAdapter leftAdapter;
    FilterRightAdapter rightAdapter;
    /**
     * Group whose entries fill the right list; the left click handler replaces it and the right
     * one reads it.
     */
    FilterTwoEntity selectedGroup;

    private void initPresenter() {
        presenter = new CategoryFilterPresenter(this);
        presenter.loadTitles();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_view;
    }
    @Override
    public void showFilters(List<FilterTwoEntity> dataList) {
        groups = dataList;
        boolean selectFirst = true;
        // The first group already flagged as selected wins, and its flag stays as it is.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelected()) {
                selectedGroup = groups.get(i);
                selectFirst = false;
                break;
            }
        }

        // With no flagged group, the first group is chosen and flagged; for example, groups [A, B]
        // with both unflagged gives A. An empty list leaves selectedGroup null.
        if (selectedGroup == null && groups.size() > 0 && selectFirst) {
            selectedGroup = groups.get(0);
            groups.get(0).setSelected(true);
        }

        leftAdapter = new FilterLeftAdapter(this, groups);//左侧的Adapter
        mLvLeft.setAdapter(leftAdapter);

        // Without a selected group, the right list gets rightAdapter as it stands, which is null
        // on a first call.
        if (selectedGroup != null) {
            rightAdapter = new FilterRightAdapter(this, selectedGroup.getList());//右侧的Adapter
        }
        mLvRight.setAdapter(rightAdapter);

        /*
        *右侧的Item选择
         */
        mLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is stored on the group before the adapter highlights it and
                // before its value and key are read for the result.
                selectedGroup.setSelectedFilterEntity(selectedGroup.getList().get(position));
                rightAdapter.selectItem(selectedGroup.getSelectedFilterEntity());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title_request",selectedGroup.getSelectedFilterEntity().getValue());
                bundle.putString("title_request_code",selectedGroup.getSelectedFilterEntity().getKey());
                intent.putExtras(bundle);
                // The result code is 2, not RESULT_OK, so the caller must test for 2.
                setResult(2,  intent);
                finish();
            }
        });

        /*
        *左侧的Item选择
         */
        mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry flags are cleared in every group first, so the new right list starts with
                // nothing checked.
                clearSelections();
                selectedGroup = groups.get(position);
                leftAdapter.selectItem(selectedGroup);
                // A new adapter is built for each group change instead of updating the old one.
                rightAdapter = new FilterRightAdapter(TitleRequestActivity.this, selectedGroup.getList());
                mLvRight.setAdapter(rightAdapter);
            }
        });

    }

    @Override
    public void showFilterEmpty() {

    }
    /**
     * Resets only the entries' flags; group flags and each group's stored selected entry are left
     * untouched.
     */
    public void clearSelections(){
        for(int i=0;i<groups.size();i++){
            for(int j=0;j<groups.get(i).getList().size();j++){
                groups.get(i).getList().get(j).setSelected(false);
            }

        }
    }
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("职称要求");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the presenter starts, since showFilters uses both lists.
        ButterKnife.bind(this);
        initPresenter();
    }
}
