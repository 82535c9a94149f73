/*
 * A search stores the keyword and restarts at page 1, and a pull-down reloads the same keyword
 * from page 1. A pull-up asks for pageNo as it stands. Every path goes through loadDrugs to
 * DrugInitPresenter.loadDrugsByFilter. Results come back in showDrugInitList, which edits drugs in
 * place. The adapter holds that same list object, so notifyDataSetChanged is enough to redraw.
 * keyword, pageNo and drugs are the state these callbacks share.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.InventoryDrugAdapter;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.presenter.DrugInitPresenter;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.DrugInitView;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the clinic's initialised drugs by keyword, 20 per page, and opens the drug detail for
 * a tapped row. Opened from the search box of InventoryDrugInitActivity.
 */
public class InventorySearchDrugActivity extends PAMVPBaseActivity<DrugInitPresenter> implements DrugInitView {
    private PullToRefreshListView mDrugListView;
    private TopSearchView topSearchView;
    private View emptyView;
    private InventoryDrugAdapter adapter;
    /**
     * The adapter is built over this exact list, so the list must be changed in place, never
     * reassigned.
     */
    private List<DrugInitBean> drugs = new ArrayList<>();
    /**
     * Page to request next. A new search or a pull-down resets it to 1; it advances when a
     * non-empty page arrives.
     */
    private int pageNo = 1;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_search_drug;
    }

    @Override
    protected DrugInitPresenter createPresenter() {
        return new DrugInitPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.drug_init_search_medicine);
        mDrugListView = (PullToRefreshListView) findViewById(R.id.lv_drug);
        topSearchView = (TopSearchView) findViewById(R.id.top_search);

        topSearchView.setHint(R.string.drug_init_search_medicine);
        topSearchView.getReturnView().setVisibility(View.GONE);
        topSearchView.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String text) {
                keyword = text;
                pageNo = 1;
                loadDrugs();
            }
        });

        emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false);
        adapter = new InventoryDrugAdapter(this, drugs);
        mDrugListView.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        mDrugListView.setMode(PullToRefreshBase.Mode.BOTH);
        mDrugListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadDrugs();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDrugs();
            }
        });
        mDrugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the list's header views.
                int index = position - mDrugListView.getRefreshableView().getHeaderViewsCount();
                // Example: with one header view, position 1 opens drugs.get(0). A tap on the
                // header gives index -1 and is ignored.
                if (index >= 0 && index < drugs.size()) {
                    MedicineDetailActivity.start(InventorySearchDrugActivity.this, drugs.get(index).drugId);
                }
            }
        });
    }

    /**
     * Without a keyword no request is sent and the pull animation is ended.
     */
    private void loadDrugs() {
        if (TextUtils.isEmpty(keyword)) {
            // onRefreshComplete is posted so that it runs after the refresh callback that led here
            // has returned.
            mDrugListView.post(new Runnable() {
                @Override
                public void run() {
                    mDrugListView.onRefreshComplete();
                }
            });
            return;
        }
        presenter.loadDrugsByFilter(keyword, pageNo, 20);
    }

    /**
     * Page 1 replaces the list and later pages append to it.
     */
    @Override
    public void showDrugInitList(List<DrugInitBean> list) {
        mDrugListView.onRefreshComplete();
        // pageNo is read before it is advanced, so a value of 1 still means this response answers
        // a fresh search or a pull-down.
        if (pageNo == 1) {
            drugs.clear();
        }
        // Example: a fresh search returns 20 rows, so drugs holds 20 and pageNo becomes 2. A
        // pull-up that returns nothing leaves pageNo at 2, so the next pull-up asks for page 2
        // again.
        if (list != null && list.size() > 0) {
            drugs.addAll(list);
            pageNo++;
        }
        adapter.notifyDataSetChanged();
        // The empty view is attached only once, the first time the list ends up empty. After that
        // the ListView already has an empty view and shows or hides it by the adapter's count.
        if (drugs.isEmpty() && mDrugListView.getRefreshableView().getEmptyView() == null) {
            mDrugListView.setEmptyView(emptyView);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard so it does not stay up over the previous screen.
        StringUtils2.hideKeyboard(topSearchView);
        super.finish();
    }
}
