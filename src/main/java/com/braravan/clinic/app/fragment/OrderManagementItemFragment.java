/*
 * Shows one category of orders, chosen by the "frag_type" argument, as a list loaded page by page,
 * and sends each row action from the adapter on to another screen or to the presenter. loadData,
 * both pull gestures and matching PJOrderEvent broadcasts all call
 * OrderListPresenter.loadOrderList with the shared pageNo and a page size of 20, and the reply
 * comes back through showOrderList. The refreshing flag is set before each request and tells
 * showOrderList whether to replace or append to orderList, which the adapter holds. A successful
 * operation reported to showOrderResult posts a PJOrderEvent built from this category, which makes
 * matching loaded lists reload from page one.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.OrderDetailActivity;
import com.braravan.clinic.app.activity.QRCodePayActivity;
import com.braravan.clinic.app.activity.ReFundActivity;
import com.braravan.clinic.app.adapter.OrderItemAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PJOrderListBean;
import com.braravan.clinic.app.presenter.OrderListPresenter;
import com.braravan.clinic.app.view2.OrderListCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PJOrderEvent;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理item
 */

public class OrderManagementItemFragment extends AppFragment implements OrderListCallback {

    public static int ORDER_TYPE_1 = 1;
    public static int ORDER_TYPE_2 = 2;
    public static int ORDER_TYPE_3 = 3;
    public static int ORDER_TYPE_4 = 4;
    public static int ORDER_TYPE_5 = 5;

    public static int ORDER_CODE_MINUS_10 = -10;
    public static int ORDER_CODE_10 = 10;
    public static int ORDER_CODE_20 = 20;
    public static int ORDER_CODE_30 = 30;
    public static int ORDER_CODE_40 = 40;
    public static int ORDER_CODE_51 = 51;
    public static int ORDER_CODE_52 = 52;
    public static int ORDER_CODE_53 = 53;
    public static int ORDER_CODE_99 = 99;
    public static int ORDER_CODE_98 = 98;

    /**
     * Order category for this list, read from the "frag_type" argument in onViewCreated; it stays
     * -1 when there is no argument and is passed to the adapter, the presenter and the detail and
     * refund screens.
     */
    private int fragType = -1;
    /**
     * Next page to request, starting at 1; showOrderList increments it after every successful
     * reply, and pull-down and matching events reset it to 1.
     */
    private int pageNo = 1;

    @BindView(R.id.plv_order)
    PullToRefreshListView plvOrder;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    OrderItemAdapter orderAdapter;
    OrderListPresenter orderPresenter;

    /**
     * The same instance is handed to the adapter in initList, so it is only cleared and filled in
     * place, never reassigned.
     */
    List<PJOrderListBean> orderList = new ArrayList<>();

    /**
     * True when the pending request reloads from page one, so showOrderList replaces the rows;
     * false for a pull-up, so it appends them.
     */
    boolean refreshing = false;

    /**
     * Read from UserSession only in loadData; the pull and event reloads reuse whatever value that
     * call stored.
     */
    String clinicId;

    String casUuid;

    /**
     * Stores the category in the arguments bundle so onViewCreated can read it back, also when the
     * system recreates the fragment.
     */
    public static OrderManagementItemFragment newInstance(int fragType) {
        OrderManagementItemFragment fragment = new OrderManagementItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("frag_type", fragType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_management_item, container, false);
        // Fills plvOrder and llNoData, which initList and every later step use.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The category must be known before initList, because the adapter is constructed with it.
        if (getArguments() != null) {
            fragType = getArguments().getInt("frag_type", -1);
        }

        // Creates orderPresenter, which loadData, the pull listeners and onEvent all call.
        initList();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The first load always replaces the list.
        refreshing = true;

        clinicId = UserSession.getInstance().getClinicId();
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        // With no clinic id no request is sent and the empty placeholder takes the list's place.
        if (TextUtils.isEmpty(clinicId)) {
            llNoData.setVisibility(View.VISIBLE);
            plvOrder.setVisibility(View.GONE);
        } else {
            // 加载数据
            showProgress();
            // Asks for page pageNo with 20 rows; the reply arrives in showOrderList.
            orderPresenter.loadOrderList(clinicId, casUuid, fragType, pageNo, 20);
        }
    }

    private void initList() {
        orderPresenter = new OrderListPresenter(this);
        orderAdapter = new OrderItemAdapter(this.getActivity(), orderList, this, fragType);
        plvOrder.setAdapter(orderAdapter);
        // BOTH allows pull-down for a reload and pull-up for the next page.
        plvOrder.setMode(PullToRefreshBase.Mode.BOTH);
        plvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts from page one and replaces the current rows.
                refreshing = true;
                pageNo = 1;
                orderPresenter.loadOrderList(clinicId, casUuid, fragType, pageNo, 20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page; pageNo already points at it because showOrderList
                // incremented it after the previous success.
                refreshing = false;
                orderPresenter.loadOrderList(clinicId, casUuid, fragType, pageNo, 20);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Opts this fragment into EventBus delivery, which onEvent depends on.
        return true;
    }

    /**
     * POSTING runs this handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PJOrderEvent event) {
        // An event can name several categories; only a match with this category, once isLoaded is
        // set, triggers a reload, and the mode is reset to BOTH because a short last page may have
        // limited it to pull-down only.
        for (int type : event.types) {
            if (fragType == type && isLoaded) {
                refreshing = true;
                pageNo = 1;
                plvOrder.setMode(PullToRefreshBase.Mode.BOTH);
                orderPresenter.loadOrderList(clinicId, casUuid, type, pageNo, 20);
            }
        }
    }

    // 订单详情
    @Override
    public void showOrderDetail(PJOrderListBean bean) {
        // Opens the detail screen with this list's category and the order's id.
        OrderDetailActivity.start(getActivity(), fragType, bean.orderId);
    }

    // 操作结果
    @Override
    public void showOrderResult(boolean ok, String okMsg, String failMsg) {
        // On success a PJOrderEvent for this category is posted so matching loaded lists reload
        // from page one; on failure only the failure message is shown.
        if (ok) {
            showToast(okMsg);
            EventBusUtil.post(new PJOrderEvent(fragType));
        } else {
            showToast(failMsg);
        }
    }

    // 订单列表
    @Override
    public void showOrderList(boolean ok, List<PJOrderListBean> data, String currentDate, String msg) {
        // pageNo advances on every successful reply, even an empty one: page 1 with 20 rows leaves
        // pageNo at 2, and a pull-up returning 7 rows appends them, sets pageNo to 3 and, being
        // under 20, ends paging.
        if (ok) {
            pageNo++;
            // The server's current date is handed to the adapter before the rows change.
            orderAdapter.setCurrentDate(currentDate);
            if (refreshing) {
                orderList.clear();
            }
            if (data != null && data.size() > 0) {
                orderList.addAll(data);
            }
            orderAdapter.notifyDataSetChanged();
            // After a reload the placeholder replaces the list when no rows remain; after an
            // append, an empty or short page switches to PULL_FROM_START, so pull-up stays off
            // until a reload sets BOTH again.
            if (refreshing) {
                plvOrder.setMode(PullToRefreshBase.Mode.BOTH);
                if (ListUtils.isEmpty(orderList)) {
                    llNoData.setVisibility(View.VISIBLE);
                    plvOrder.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    plvOrder.setVisibility(View.VISIBLE);
                }
            } else {
                if (ListUtils.isEmpty(data) || data.size() < 20) {
                    plvOrder.onRefreshComplete();
                    plvOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    showToast(R.string.common_is_no_data_more);
                }
            }
        } else {
            showToast(msg);
        }
        // Runs for both success and failure, so the pull indicator is always ended.
        plvOrder.onRefreshComplete();
    }

    /**
     * Opens the refund screen with the fee formatted through the inventory_money_yuan string, the
     * order id and orderNoWj.
     */
    @Override
    public void onOrderRefund(PJOrderListBean bean) {
        // 退款
        ReFundActivity.start(this.getContext(), fragType, getString(R.string.inventory_money_yuan, bean.service_fee), bean.orderId, bean.orderNoWj);
    }

    /**
     * The presenter's deleteOrder is called only from the dialog's confirm button, so nothing is
     * deleted unless the user confirms.
     */
    @Override
    public void onOrderCancelled(final PJOrderListBean bean) {
        // 删除订单
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.delete_order_tip).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog confirmDialog) {
                orderPresenter.deleteOrder(bean.orderId);
            }
        });
        dialog.showInFragment(OrderManagementItemFragment.this);
    }

    /**
     * Starts the QR payment screen for a result, passing the order id and fee.
     */
    @Override
    public void onOrderPaid(PJOrderListBean bean) {
        // 去支付
        QRCodePayActivity.startForResult(getActivity(), bean.orderId, bean.service_fee);
    }

    /**
     * Offers a bottom sheet with one item holding the help_number string; picking it dials that
     * number.
     */
    @Override
    public void onOrderCompleted(PJOrderListBean bean) {
        // 联系客服
        final List<DialogBottom.Item> mItems = new ArrayList<>(1);
        mItems.add(new DialogBottom.Item.Builder().setText(WanjiaApplication.getAppContext().getString(R.string.help_number)).build());
        new DialogBottom(getActivity()).showWithItems(mItems, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The selected text is compared with the same string resource, so only that item
                // starts the dialer.
                if (item.text != null && item.text.equals(WanjiaApplication.getAppContext().getString(R.string.help_number))) {
                    PhoneUtils.dial(getActivity(), item.text);
                }
            }
        });
    }
}
