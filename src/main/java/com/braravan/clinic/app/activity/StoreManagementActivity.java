/*
 * Lists the stores of the logged-in chain clinic, lets the user search them and opens a store's
 * detail screen on tap. StorePresenter loads the list once in onCreate and hands it to showStores,
 * which fills both allStores, the full result, and stores, the rows the adapter shows. A search
 * keyword goes to filterStores together with allStores, and showStoreFilters replaces only stores,
 * so clearing the search restores the full list without another request. A row tap logs a tracking
 * event and passes that row's bean to StoreDetailActivity.start.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.StoreListAdapter;
import com.braravan.clinic.app.bean.StoreInfoBean;
import com.braravan.clinic.app.view2.StoreInfoCallback;
import com.braravan.clinic.app.presenter.StorePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view.dialog.TopSearchDialog;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class StoreManagementActivity extends PASwipeBackActivity implements StoreInfoCallback {
    @BindView(R.id.plv_store_list)
    PullToRefreshListView m_plvStoreList;

    private StorePresenter storePresenter;
    private StoreListAdapter adapter;

    /**
     * Holds the last full load, so every search runs on, and resets to, the unfiltered set rather
     * than on an earlier filter's result.
     */
    private List<StoreInfoBean> allStores = new ArrayList<StoreInfoBean>();
    /**
     * The list given to the adapter; it is cleared and refilled in place, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<StoreInfoBean> stores = new ArrayList<StoreInfoBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_list_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.store_management_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initListView runs first so the mode, empty view and click listener are in place before
        // loadStores attaches the adapter.
        initListView();
        loadStores();
    }

    private void loadStores() {
        storePresenter = new StorePresenter(this);
        adapter = new StoreListAdapter(this);
        adapter.setStores(stores);
        m_plvStoreList.setAdapter(adapter);
        // When this id is empty no request is made, the list stays empty and the no-data view is
        // shown.
        String doctorId = UserSession.getInstance().getChainClinicInfo().id;
        if (!TextUtils.isEmpty(doctorId)) {
            storePresenter.loadStoreList(doctorId);
        }
    }

    private void initListView() {
        // Pulling is disabled; the list is only loaded once, from onCreate.
        m_plvStoreList.setMode(PullToRefreshBase.Mode.DISABLED);
        m_plvStoreList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false));
        m_plvStoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ListView listView = m_plvStoreList.getRefreshableView();
                // Click positions count header rows, so the header count is subtracted to index
                // stores; with one header, position 3 reads stores.get(2).
                int headerViewsCount = listView.getHeaderViewsCount();
                StoreInfoBean info = stores.get(position - headerViewsCount);
                if (info != null) {
                    AppDataSync.trackEvent(StoreManagementActivity.this, "app_WP_linkageClinic_deatil");
                    StoreDetailActivity.start(StoreManagementActivity.this, info);
                }
            }
        });
    }

    @Override
    public void showStores(List<StoreInfoBean> infoList) {
        // A null result is ignored, leaving both lists and the display as they were.
        if (infoList != null) {
            stores.clear();
            allStores.clear();
            stores.addAll(infoList);
            allStores.addAll(infoList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStoreFilters(List<StoreInfoBean> infoList) {
        // allStores is left untouched so the next search or reset still sees every store.
        if (infoList != null) {
            stores.clear();
            stores.addAll(infoList);
            adapter.notifyDataSetChanged();
        }
    }

    private void showSearchDialog() {
        TopSearchDialog dialog = new TopSearchDialog();
        dialog.setHintResId(R.string.title_store_search);
        dialog.setSearchViewVisibility(View.VISIBLE);
        // Leaving the search shows every store again.
        dialog.setReturnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreFilters(allStores);
            }
        });
        // A keyword filters the full list by store or manager name; an empty one shows them all.
        dialog.setSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String str) {
                if (TextUtils.isEmpty(str)) {
                    showStoreFilters(allStores);
                } else {
                    storePresenter.filterStores(str, allStores);
                }
            }
        });
        dialog.show(this);
    }

    @OnClick(R.id.search_layout)
    public void onViewClicked() {
        showSearchDialog();
    }
}
