package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.StockGoodsDetailAdapter;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.presenter.StockRecordPresenter;
import com.braravan.clinic.app.view.dialog.StockGoodsDetailDialog;
import com.braravan.clinic.app.view2.StockRecordDetailCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one stock record with its goods list. Refreshes on pull and on matching order updates, and
 * offers confirm and delete buttons.
 */
public class StockUpdateRecordDetailActivity extends PASwipeBackActivity implements StockRecordDetailCallback {

    @BindView(R.id.lv_stock_record_detail)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.tv_empty_tips)
    TextView m_tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyData;

    @BindView(R.id.ll_stock_action)
    LinearLayout m_llStockAction;

    private View headerView;
    private TextView titleView;
    private TextView dateView;
    private TextView codeView;
    private TextView statusView;
    private TextView amountView;
    private TextView remarkView;

    private ListView listView;
    private StockGoodsDetailAdapter goodsAdapter;
    /**
     * Backing list for goodsAdapter. It starts empty rather than null.
     */
    private List<StockGoodsDetailBean> goods = new ArrayList<>();

    private StockInRecordDetailResponse.StockInRecordDetailResult stockInDetail;
    private StockOutRecordDetailResponse.StockOutRecordDetailResult stockOutDetail;

    private int stockType;

    private String recordId;
    private String recordNo;

    private StockRecordPresenter presenter;
    /*---------------------------------启动方法---------------------------------------*/
    public static native Intent createIntent(Context context, String recordId, int stockType);
    /*---------------------------------启动方法---------------------------------------*/

    StockGoodsDetailAdapter.OnGoodsClickListener onGoodsClickListener = new StockGoodsDetailAdapter.OnGoodsClickListener() {
        @Override
        public void onGoodsClick(StockGoodsDetailBean bean) {
            // A new dialog is built on every tap. Nothing here reuses or dismisses an earlier one.
            StockGoodsDetailDialog dialog = new StockGoodsDetailDialog(StockUpdateRecordDetailActivity.this, bean);
            dialog.show();
        }
    };

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    @Override
    protected native boolean isTitleBarVisible();

    private native void initHeaderViews();

    private native void initData();

    final native void refreshData();

    private native void setupListeners();

    @Override
    public native void showRecordType(int recordType);

    private native void fillStockInDetail(StockInRecordDetailResponse.StockInRecordDetailResult result);

    private native void fillStockOutDetail(StockOutRecordDetailResponse.StockOutRecordDetailResult result);

    @Override
    public native void showStockInDetail(StockInRecordDetailResponse.StockInRecordDetailResult detail);

    @Override
    public native void showStockOutDetail(StockOutRecordDetailResponse.StockOutRecordDetailResult detail);

    @Override
    public native void showStockMessage(String message);

    @Override
    public native void showLoading();

    @Override
    public native void hideLoading();

    @OnClick({R.id.tv_stock_confirm, R.id.tv_stock_delete})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the binding. Any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_stock_delete:
                deleteRecord();
                break;
            case R.id.tv_stock_confirm:
                confirmRecord();
                break;
            default:
                break;
        }
    }

    private native void confirmRecord();

    private native void deleteRecord();

    /**
     * POSTING runs this on whichever thread posted the event, so refreshData runs off the main
     * thread if the poster is off it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BoundOrderUpdateEvent event) {
        // Other operate types leave the shown record as it is.
        if (event.operateType == 1 || event.operateType == 3) {
            refreshData();
        }
    }
}
