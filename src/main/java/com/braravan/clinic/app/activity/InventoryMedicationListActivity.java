/*
 * Shows a paged, filterable list of medication stock records for the current clinic and opens a
 * detail screen when a row is tapped. Filter values start from the launching intent, can be
 * changed through a drop-down filter popup under the title bar, and are all sent with every
 * request made through the presenter. Each request carries the current page number;
 * `showMedicationResult` receives the response, replaces the list when page is 1 and appends
 * otherwise. Pulling down or confirming filters resets the page to 1, while pulling up asks for
 * the next page. The list, the adapter and the `page` counter are shared by all of these paths.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.InventoryMedicationListAdapter;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.view2.MedicationResultView;
import com.braravan.clinic.app.model.response.InventoryMedicatonResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.popwindow.InventoryFilterPopWindow;

import java.util.ArrayList;
import java.util.List;

public class InventoryMedicationListActivity extends PASwipeBackActivity implements MedicationResultView, InventoryFilterPopWindow.FilterCallback {
    /**
     * Holds the same `medications` list object through `setDataList`, so rows added or cleared in
     * that list appear after `notifyDataSetChanged`.
     */
    InventoryMedicationListAdapter adapter;
    @BindView(R.id.ptr_medication)
    PullToRefreshListView ptrMedication;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmpty;
    @BindView(R.id.v_mask)
    View vMask;
    private boolean loading = false;
    /**
     * Next page number to request; set back to 1 for a fresh query and raised by one after each
     * response arrives.
     */
    private int page = 1;
    private List<InventoryMedicationBean> medications;
    private InventoryPresenter inventoryApi;
    private InventoryFilterPopWindow filterPopWindow;
    /**
     * These filter values are sent with every request. `onConfirm` replaces the first seven, while
     * `goodsId` and `searchText` are set only from the launching intent and stay in force
     * afterwards.
     */
    private String goodsType = "";
    private String goodsCategory = "";
    private String supplier = "";
    private String warehouse = "";
    private String goodsProperty = "";
    private String zeroStockFlag = "";
    private String warnFlag = "";
    private String goodsId = "";
    private String searchText = "";
    /**
     * Read once, when the activity object is constructed.
     */
    String clinicId = UserSession.getInstance().getClinicId();

    /**
     * Also creates the presenter and the backing list, so it must run before `initList`, which
     * attaches that list and sends the first request; `onCreate` keeps this order.
     */
    private void loadSavedFilters() {
        inventoryApi = new InventoryPresenter(this);
        medications = new ArrayList<>();
        goodsProperty = IntentUtils.getString(this, "goodsProp", "");
        zeroStockFlag = IntentUtils.getString(this, "zeroFlag", "");
        goodsId = IntentUtils.getString(this, "goodsId", "");
        warnFlag = IntentUtils.getString(this, "warnFlag", "");
        searchText = IntentUtils.getString(this, "searchText", "");
    }

    /**
     * Sends every filter value with the current page and a page size of 20; the response comes
     * back through `showMedicationResult`.
     */
    private void requestData() {
        inventoryApi.loadInventoryMedication(clinicId, searchText, goodsCategory, goodsType, warehouse, supplier, goodsProperty, zeroStockFlag, warnFlag, page, 20, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invertory_medication_list;
    }

    /**
     * A page-1 response replaces the rows and any later page appends. For example, after
     * `onConfirm` sets page to 1, the response clears the old rows, adds the new ones and leaves
     * page at 2, so the next pull-up asks for page 2. The refresh spinner is only stopped when a
     * result object arrives.
     */
    @Override
    public void showMedicationResult(InventoryMedicatonResponse.MedicationResult result) {
        if(medications.size() > 0 && page == 1){
            medications.clear();
        }
            page++;
        if(result != null){
            medications.addAll(result.getDataList());
            adapter.notifyDataSetChanged();
            ptrMedication.onRefreshComplete();
        }
        // With no rows, the empty tip is shown and pulling is turned off; any rows turn both pull
        // directions back on.
        if (medications.size() < 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            ptrMedication.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            tvEmpty.setVisibility(View.GONE);
            ptrMedication.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Takes the values confirmed in the filter popup and restarts from page 1, so the response
     * replaces the current rows instead of appending to them.
     */
    @Override
    public void onConfirm(String goodsType, String goodsCategory, String supplier, String warehouse, String goodsProp, String zeroFlag, String warnFlag) {
        page = 1;
        this.goodsType = goodsType;
        this.goodsCategory = goodsCategory;
        this.supplier = supplier;
        this.warehouse = warehouse;
        this.goodsProperty = goodsProp;
        this.zeroStockFlag = zeroFlag;
        this.warnFlag = warnFlag;
        requestData();
    }

    /**
     * The title bar's right button toggles the filter popup; its arrow icon is swapped between
     * expand and collapse as the popup opens and closes.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_inventory_select);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.inventory_filter);
        // Converts 2 dp to pixels for the gap between the button text and its arrow.
        titleBar.getRightView().setCompoundDrawablePadding(StringUtils2.dip2px(WanjiaApplication.getAppContext(), 2.0F));
        titleBar.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFilterPopup();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_inventory_queryInventory";
    }

    /**
     * Wires the list to the shared data and starts the first load. Pull-down resets to page 1,
     * while pull-up sends the current page, which is already the next one after the last response.
     */
    public void initList() {
        adapter = new InventoryMedicationListAdapter(this);
        adapter.setDataList(medications);
        ptrMedication.setMode(PullToRefreshBase.Mode.BOTH);
        ptrMedication.setAdapter(adapter);
        ptrMedication.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        ptrMedication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as a non-data header row, so data row i sits at position
                // i+1; for example, tapping position 3 opens `medications.get(2)`.
                if (position > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", medications.get(position - 1).getGoodsId());
                    bundle.putString("inventoryId", medications.get(position - 1).getInventoryId());
                    ActivityNavigator.startActivityWithBundle(InventoryMedicationListActivity.this, InventoryMedicationDetailActivity.class, bundle);
                }
            }
        });
        showProgress();
        requestData();
    }

    @OnClick(R.id.fl_med_search)
    public void onSearch() {
        ActivityNavigator.startActivity(this, MedicationSearchActivity.class);
    }

    /**
     * Builds the popup only once and reuses it afterwards. Each call reapplies the saved
     * zero-stock, warning and property selections before showing the popup, or dismisses it if it
     * is already open.
     */
    public void toggleFilterPopup() {
        if (filterPopWindow == null) {
            filterPopWindow = new InventoryFilterPopWindow(this);
            filterPopWindow.setCallback(this);
            filterPopWindow.setCategories(AppConstants.FilterCache.inventoryCategories);
            filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes what opening did: hides the mask and restores the expand arrow.
                    vMask.setVisibility(View.GONE);
                    titleBar.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
                }
            });
        }
        // Only non-empty saved values are pushed into the popup; empty ones leave the popup's
        // current selection alone.
        if (!TextUtils.isEmpty(zeroStockFlag)) {
            filterPopWindow.setZeroState(zeroStockFlag);
        }
        if (!TextUtils.isEmpty(warnFlag)) {
            filterPopWindow.setWarnState(warnFlag);
        }
        if (!TextUtils.isEmpty(goodsProperty)) {
            filterPopWindow.selectTypeCode(goodsProperty);
        }
        // Opening shows the dim mask and the collapse arrow; the dismiss listener set above
        // reverses both, whether the popup closes from here or from elsewhere.
        if (!filterPopWindow.isShowing()) {
            vMask.setVisibility(View.VISIBLE);
            filterPopWindow.showAsDropDown(titleBar);
            titleBar.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
        } else {
            filterPopWindow.dismiss();
        }
    }

    /**
     * Back first closes an open filter popup; only when no popup is showing does it leave the
     * screen with a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (filterPopWindow != null && filterPopWindow.isShowing()) {
            filterPopWindow.dismiss();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Views must be bound before `initViews` and `initList` touch them, and `loadSavedFilters`
     * must run before `initList` because it creates the list and presenter that `initList` uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        loadSavedFilters();
        initList();
    }

}
