/*
 * Lists the clinic's drugs for stock initialization, 20 a page, in a pull-to-refresh list backed
 * by the shared drugs list. Every load goes through loadDrugList to the presenter, which answers
 * through showDrugInitList. That method and the refresh listeners share pageNo, which holds the
 * next page to ask for; page 1 replaces the list and later pages append to it. Tapping a row opens
 * that drug's detail, and the title button, search and scan entries open other screens. A posted
 * BaseEvent or an OK activity result reloads from page 1.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.InventoryDrugAdapter;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.event.BaseEvent;
import com.braravan.clinic.app.presenter.DrugInitPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.DrugInitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryDrugInitActivity extends PAMVPBaseActivity implements DrugInitView {
    /**
     * Rows shown by the adapter. The adapter is given this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    List<DrugInitBean> drugs = new ArrayList<DrugInitBean>();
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page.
     */
    int pageNo = 1;
    /**
     * 当前选中药品
     */
    int selectedIndex = 0;
    /**
     * 药品列表
     */
    @BindView(R.id.lv_drug)
    PullToRefreshListView mDrugListView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * 药品列表Adapter
     */
    private InventoryDrugAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_drug_init;
    }

    @Override
    protected void initViews() {
        // The title bar's right button adds a drug from the drug library.
        titleBar.setRightBtnText(R.string.drug_init_add_drug);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDrug();
            }
        });
        adapter = new InventoryDrugAdapter(this, drugs);
        mDrugListView.setAdapter(adapter);
        // BOTH allows pull-down to reload and pull-up to load the next page.
        mDrugListView.setMode(PullToRefreshBase.Mode.BOTH);
        mDrugListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
                pageNo = 1;
                loadDrugList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
                // Pull-up keeps the already advanced pageNo, so after pages 1 and 2 have loaded it
                // asks for page 3; an empty list restarts at 1.
                if (drugs.size() == 0)
                    pageNo = 1;
                loadDrugList();
            }
        });
        mDrugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                // The pull-to-refresh list puts its own header row at position 0, so position 1
                // maps to drugs.get(0).
                int index = i - 1;
                selectedIndex = index;
                AppDataSync.trackEvent(InventoryDrugInitActivity.this, "app_WP_inventory_initialization_information");
                MedicineDetailActivity.start(InventoryDrugInitActivity.this, drugs.get(index).drugId);
            }
        });
        // The first load starts at page 1 and shows the progress indicator.
        queryAllDrugs();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_drug_init);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * A drug saved or changed elsewhere arrives as an event; the list then reloads.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected DrugInitPresenter getDrugInitPresenter() {
        // createPresenter asks for it before the screen exists; afterwards the attached one is used.
        return presenter instanceof DrugInitPresenter ? (DrugInitPresenter) presenter : new DrugInitPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return getDrugInitPresenter();
    }

    @Override protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // A drug detail that came back changed (e.g. a new barcode) shows again from page 1.
        if (i1 == RESULT_OK) {
            queryAllDrugs();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here, after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread; any BaseEvent reloads the list from the first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Unlike queryAllDrugs, this empties the visible list at once and shows no progress
        // indicator.
        pageNo = 1;
        drugs.clear();
        adapter.notifyDataSetChanged();
        loadDrugList();
    }

    @Override
    public void showDrugInitList(List<DrugInitBean> drugInitBeen) {
        // The spinner and the pull indicator stop on every answer, empty ones included.
        hideProgress();
        mDrugListView.onRefreshComplete();
        // A null or empty answer on a later page leaves both drugs and pageNo unchanged, so the
        // next pull-up asks for the same page again.
        if (drugInitBeen != null && drugInitBeen.size() > 0) {
            // Page 1 replaces the old rows here rather than at request time, so queryAllDrugs
            // keeps the old rows on screen until the answer arrives.
            if (pageNo == 1) {
                drugs.clear();
            }
            drugs.addAll(drugInitBeen);
            pageNo++;
        } else if (pageNo == 1) {
            drugs.clear();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Reloads from page 1 with the progress indicator. It serves both the first load and the
     * reload after an OK activity result.
     */
    public void queryAllDrugs() {
        pageNo = 1;
        showProgress();
        loadDrugList();
    }

    public void addDrug() {
        ActivityNavigator.startActivity(this, DrugStorageSearchActivity.class);
    }

    /**
     * Asks for page pageNo of the clinic's drugs, 20 a page, without a keyword.
     */
    final void loadDrugList() {
        getDrugInitPresenter().loadDrugsByFilter("", pageNo, 20);
    }

    @OnClick({ R.id.fl_search, R.id.iv_scan })
    void onClick(View view){
        // Search and scan are each logged under their own tracking key before the next screen
        // opens.
        switch (view.getId()) {
            case R.id.fl_search:
                AppDataSync.trackEvent(this, "app_WP_inventory_initialization_search");
                ActivityNavigator.startActivity(InventoryDrugInitActivity.this, InventorySearchDrugActivity.class);
                break;
            case R.id.iv_scan:
                AppDataSync.trackEvent(this, "app_WP_inventory_initialization_scanning");
                QrScanMedicineActivity.launch(this, 1);
                break;
        }
    }

}
