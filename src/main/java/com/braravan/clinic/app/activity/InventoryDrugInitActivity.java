package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * Lists drugs for inventory initialization page by page and opens search, scan or drug detail.
 */
public class InventoryDrugInitActivity extends PAMVPBaseActivity implements DrugInitView {
    List<DrugInitBean> drugs = new ArrayList<DrugInitBean>();
    /**
     * The next page to request, starting at 1; it only advances after a non-empty page arrives.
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
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    protected DrugInitPresenter getDrugInitPresenter() {
        return null;
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return getDrugInitPresenter();
    }

    @Override protected void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on the thread that posted the event; any BaseEvent reloads the list from the first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BaseEvent event) {
        pageNo = 1;
        drugs.clear();
        loadDrugList();
    }

    @Override
    public void showDrugInitList(List<DrugInitBean> drugInitBeen) {
        // Stops the refresh indicator whatever the result.
        mDrugListView.onRefreshComplete();
        if (drugInitBeen != null && drugInitBeen.size() > 0) {
            // Page 1 replaces the list, and later pages append to it. Example: after pages 1 and 2
            // arrive, pageNo is 3.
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


    public void queryAllDrugs() {
    }

    public void addDrug() {
    }

    final void loadDrugList() {
    }

    @OnClick({ R.id.fl_search, R.id.iv_scan })
    void onClick(View view){
        // Each branch records a tracking event before it navigates.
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
