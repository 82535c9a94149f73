/*
 * Shows the clinic's inventory summary: badge counts for in/out and stock records, a line of drug
 * and material totals, and a grid of goods categories followed by two warning tiles. onCreate
 * binds the views and sets the title bar. setUpViews then creates the empty lists and the adapter
 * and asks InventoryPresenter for the clinic's counts. The presenter answers through
 * showInventoryCount, which fills the views and installs the grid's click handler. Taps on the
 * grid or the buttons store goodsTypeList in AppConstants.FilterCache or open other inventory
 * screens.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.InventoryMedicationAdapter;
import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;
import com.braravan.clinic.app.model.response.InventoryReponse;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.InventoryCountView;

import java.util.ArrayList;
import java.util.List;

public class InventoryManageActivity extends PASwipeBackActivity
    implements InventoryCountView {
  @BindView(R.id.gv_medication_inventory)
  GridView gvMedication;
  /**
   * Created in setUpViews, which also makes the only load call.
   */
  InventoryPresenter presenter;
  InventoryMedicationAdapter medicationAdapter;
  @BindView(R.id.tv_inventory)
  TextView tvInventory;
  @BindView(R.id.tv_stock_num)
  TextView tvStockNum;
  @BindView(R.id.tv_check_num)
  TextView tvCheckNum;
  @BindView(R.id.v_summary_line)
  View vSummaryLine;
  /**
   * What the grid click and the summary tap hand to AppConstants.FilterCache for the list screen.
   */
  private List<InventoryMedicationCategoryBean> goodsTypeList;
  /**
   * Read once from the current UserSession, when the activity object is constructed.
   */
  String clinicCode = UserSession.getInstance().getClinicId();
  /**
   * Grid data shared with medicationAdapter: the categories from the result, followed by the
   * warning tile and the zero-stock tile.
   */
  private List<InventoryMedicationCategoryBean> categories;

  @Override protected int getLayoutId() {
    return R.layout.act_invertory_manage;
  }

  /**
   * Fills badges, summary and grid from the count result. This relies on setUpViews having
   * created categories and the adapter.
   */
  @Override public void showInventoryCount(InventoryReponse.InventoryCountResult result) {
    // Badge bands work as follows: 1 to 9 uses bg_red_unread2, 10 to 99 uses bg_red_unread1, and
    // 100 or more shows "..." on bg_red_unread1. A count of 0 or less leaves the badge untouched.
    if (result.getGoodsInOutCount() > 0) {
      tvStockNum.setText("" + result.getGoodsInOutCount());
      tvStockNum.setVisibility(View.VISIBLE);
      if (result.getGoodsInOutCount() < 10) {
        tvStockNum.setBackgroundResource(R.drawable.bg_red_unread2);
      } else if (result.getGoodsInOutCount() > 9 && result.getGoodsInOutCount() < 100) {
        tvStockNum.setBackgroundResource(R.drawable.bg_red_unread1);
      } else if (result.getGoodsInOutCount() > 99) {
        tvStockNum.setText("...");
        tvStockNum.setBackgroundResource(R.drawable.bg_red_unread1);
      }
    }
    if (result.getGoodsStockCount() > 0) {
      tvCheckNum.setText("" + result.getGoodsStockCount());
      tvCheckNum.setVisibility(View.VISIBLE);
      // Same bands as the in/out badge; for example, 42 shows "42" on bg_red_unread1.
      if (result.getGoodsStockCount() > 0 && result.getGoodsStockCount() < 10) {
        tvCheckNum.setBackgroundResource(R.drawable.bg_red_unread2);
      } else if (result.getGoodsStockCount() > 9 && result.getGoodsStockCount() < 100) {
        tvCheckNum.setBackgroundResource(R.drawable.bg_red_unread1);
      } else if (result.getGoodsStockCount() > 99) {
        tvCheckNum.setText("...");
        tvCheckNum.setBackgroundResource(R.drawable.bg_red_unread1);
      }
    }

    if (result.getDrugTotalCount() > 0 || result.getMaterialTotalCount() > 0) {
      // The string resource takes the drug total and then the material total as its two format
      // arguments.
      tvInventory.setText(
          getResources().getString(R.string.title_invertory_summery, result.getDrugTotalCount(),
              result.getMaterialTotalCount()));
    } else {
      tvInventory.setText(R.string.title_invertory_summery_nodata);
    }
    // These two tiles are added after the categories, so they take the last two grid positions.
    InventoryMedicationCategoryBean warnCate = new InventoryMedicationCategoryBean();
    warnCate.setGoodsTypeCount(result.getGoodsInventoryWarn());
    warnCate.setGoodsTypeName("库存预警");
    InventoryMedicationCategoryBean zeroCate = new InventoryMedicationCategoryBean();
    zeroCate.setGoodsTypeCount(result.getGoodsZeroWarn());
    zeroCate.setGoodsTypeName("0库存物品");
    // goodsTypeList is replaced only by a non-empty result. Otherwise it keeps the list set in
    // setUpViews.
    if (result.getGoodsTypeStatistic() != null && result.getGoodsTypeStatistic().size() > 0) {
      goodsTypeList = result.getGoodsTypeStatistic();
      categories.addAll(result.getGoodsTypeStatistic());
    }
    categories.add(warnCate);
    categories.add(zeroCate);
    medicationAdapter.notifyDataSetChanged();
    vSummaryLine.setVisibility(View.VISIBLE);
    gvMedication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_queryInventory");
        // The list screen reads the categories from this shared cache rather than from the bundle.
        AppConstants.FilterCache.inventoryCategories = goodsTypeList;
        Bundle bundle = new Bundle();

        // With three categories the grid has five cells. Positions 0 to 2 pass their goodsTypeCode
        // as goodsProp, position 3 passes warnFlag "1", and position 4 passes zeroFlag "1".
        if(position < (categories.size() - 2)){
          bundle.putString("goodsProp", (goodsTypeList.get(position)).getGoodsTypeCode());
        }else{
          if(position == (categories.size() - 2)){
            bundle.putString("warnFlag", "1");
          }else if (position == (categories.size() - 1)){
            bundle.putString("zeroFlag", "1");
          }
        }

        ActivityNavigator.startActivity(InventoryManageActivity.this, InventoryMedicationListActivity.class, bundle);
      }
    });
  }

  @Override
  protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.title_inventory_manager);
    titleBar.setLeftBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  protected String getTitleText() {
    return "app_WP_inventory";
  }

  /**
   * Must run after ButterKnife.bind, because it uses bound views. The adapter holds categories
   * itself, so later additions show after notifyDataSetChanged.
   */
  public void setUpViews() {
    // The divider stays hidden until a count result arrives.
    vSummaryLine.setVisibility(View.GONE);
    presenter = new InventoryPresenter(this);
    tvInventory.setText(R.string.title_invertory_summery_nodata);
    categories = new ArrayList<>();
    goodsTypeList = new ArrayList<>();
    medicationAdapter = new InventoryMedicationAdapter(this);
    medicationAdapter.setData(categories);
    gvMedication.setAdapter(medicationAdapter);
    presenter.loadInventory(clinicCode);
  }

  @OnClick({ R.id.tv_inventory, R.id.ll_check_record, R.id.tv_medication_count, R.id.ll_stock,
      R.id.tv_grug_create })
  public void onClick(View v) {
    // Most buttons only pick a target screen, which opens after the switch. The summary text is
    // handled inline because it also fills the filter cache and passes an empty bundle.
    Class<? extends Activity> startClss = null;
    switch (v.getId()) {
      case R.id.tv_inventory:
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_queryInventory");
        AppConstants.FilterCache.inventoryCategories = goodsTypeList;
        ActivityNavigator.startActivity(InventoryManageActivity.this, InventoryMedicationListActivity.class, new Bundle());
        break;
      case R.id.ll_check_record:
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_checkInventory");
        startClss = InventoryRecordActivity.class;
        break;
      case R.id.tv_medication_count:
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_drugDeliveryStatistic");
        startClss = MedicineStatisticActivity.class;
        break;
      case R.id.ll_stock:
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_inventoryRecord");
        startClss = StockUpdateRecordListActivity.class;
        break;
      case R.id.tv_grug_create:
        AppDataSync.trackEvent(InventoryManageActivity.this, "app_WP_inventory_initialization");
        startClss = InventoryDrugInitActivity.class;
        break;
    }

    // An id outside the switch leaves startClss null and opens nothing.
    if(startClss != null){
      ActivityNavigator.startActivity(InventoryManageActivity.this, startClss);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are bound before initViews and setUpViews, since both of them use those views.
    ButterKnife.bind(this);
    initViews();
    setUpViews();
  }
}
