/*
 * Lets the user search the clinic's medical factories by name in a paged pull-to-refresh list, and
 * returns the tapped factory to the calling screen. onCreate binds the views and wires the list
 * and search box in initView, then loads page 1 with an empty name. Pull-down, pull-up and the
 * search box all go through searchFactories, and they share pageIndex, searchKeyword and the
 * factories list with its callback. The adapter is handed the same factories object that the
 * callback clears and fills. A chosen factory goes back as a Serializable extra under "factory"
 * with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SelectFactoryAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MedicalFactoryBean;
import com.braravan.clinic.app.model.response.MedicalFactoryResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.TopSearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索厂家
 */
public class FactorySearchActivity extends PASwipeBackActivity {

    @BindView(R.id.tsv_factory)
    TopSearchView factorySearchViewe;
    @BindView(R.id.ptr_factory)
    PullToRefreshListView ptrFactory;
    View emptyView;
    private SelectFactoryAdapter factoryAdapter;
    /**
     * Read from the session once, when the activity is constructed, and passed unchanged with
     * every request.
     */
    private String userId = UserSession.getInstance().getClinicId();
    /**
     * Page number of the most recent request. It starts at 1, and pull-up advances it before
     * asking for the next page.
     */
    private int pageIndex = 1;
    /**
     * Name that pull-up sends, so later pages continue the query already on screen. It is reset to
     * "" by pull-down.
     */
    private String searchKeyword = "";
    /**
     * Backing list for the adapter, filled in place by the request callback.
     */
    private List<MedicalFactoryBean> factories = new ArrayList<>();

    /**
     * 请求搜索厂家数据
     *
     * @param userId     诊所Id
     * @param pageNumber 页码
     * @param name       厂家名称
     */
    private void searchFactories(String userId, final int pageNumber, final String name) {
        // enqueue runs the request asynchronously. Both outcomes hide the progress and end the
        // refresh animation, so the list never stays stuck in its loading state.
        ClinicApiRequests.queryMedicalFactories(userId, pageNumber, name).enqueue(new ResponseCallback<MedicalFactoryResponse>() {
            @Override
            protected void onSuccess(MedicalFactoryResponse response) {
                hideProgress();
                // Page 1 replaces the shown factories; later pages are added below them.
                if (pageNumber == 1) {
                    factories.clear();
                }
                List<MedicalFactoryBean> found = response.getFactories();
                // A null factory list in the response counts as no results. So a null on page 1
                // leaves the list empty.
                if (found != null) {
                    factories.addAll(found);
                }
                // The empty view is attached only when nothing is left to show. For example, a
                // page-1 search with no match clears the list and then shows the no-data text.
                if (factories.isEmpty()) {
                    ptrFactory.setEmptyView(emptyView);
                }
                factoryAdapter.setData(factories);
                ptrFactory.onRefreshComplete();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean expired) {
                // On failure the factories already shown are kept as they are.
                hideProgress();
                ptrFactory.onRefreshComplete();
            }
        });
    }

    private void initView() {
        factoryAdapter = new SelectFactoryAdapter(this);
        factoryAdapter.setData(factories);
        ptrFactory.setAdapter(factoryAdapter);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        ptrFactory.setMode(PullToRefreshBase.Mode.BOTH);
        // Inflated without a parent. Its text is then swapped for the factory-specific no-data
        // message.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.text_error);
        tvEmpty.setText(R.string.factory_no_data);
        ptrFactory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops any typed name and reloads page 1 of all factories.
                pageIndex = 1;
                searchKeyword = "";
                searchFactories(userId, pageIndex, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up asks for the next page with the current name.
                pageIndex++;
                searchFactories(userId, pageIndex, searchKeyword);
            }
        });
        ptrFactory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the list index. Position 1 returns
                // factories.get(0), and position 0 returns nothing.
                if (position > 0) {
                    Intent backIntent = new Intent();
                    // The cast makes MedicalFactoryBean implement Serializable at runtime, or a
                    // ClassCastException is thrown.
                    backIntent.putExtra("factory", (Serializable) factories.get(position - 1));
                    setResult(RESULT_OK, backIntent);
                    finish();
                }
            }
        });
        //搜索厂家
        factorySearchViewe.setReturnView("", 0);
        factorySearchViewe.setHint(R.string.factory_search_hint);
        factorySearchViewe.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A new search restarts at page 1 and stores the keyword, so that pull-up keeps
                // paging the same name.
                pageIndex = 1;
                searchKeyword = keyword;
                showProgress();
                searchFactories(userId, pageIndex, keyword);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_factory;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_factory);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing, both after a pick and on any other exit that
        // calls finish.
        StringUtils2.hideSoftInput(factorySearchViewe);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initView uses the bound list and search view.
        ButterKnife.bind(this);
        initView();
        showProgress();
        // Initial load is page 1 of all factories, with no name filter.
        searchFactories(userId, pageIndex, "");
    }
}
