/*
 * Shows credit orders for one status filter in a pull-to-refresh list, page by page, and carries
 * out row actions: cancelling, confirming receipt, paying, tracking delivery and opening a course.
 * Orders come from ClinicApiRequests.queryCreditOrderList and land in onOrdersLoaded, which
 * clears, appends or reports no data depending on pageNum. After a cancel, a receipt confirmation
 * or a successful payment, reloadOrders fetches page 1 again and posts CreditOrderChangeEvent.
 * Instances with a different filter then mark needRefresh and reload when they become visible
 * through setUserVisibleHint, or on resume while visible. The filter comes from the arguments set
 * in newInstance and is read in onCreateView.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.CreditsAffirmOrderActivity;
import com.braravan.clinic.app.activity.OnlinePaySelectActivity;
import com.braravan.clinic.app.activity.OrderExpressTrackActivity;
import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.braravan.clinic.app.adapter.CreditOrderAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.CreditOrderBean;
import com.braravan.clinic.app.event.CreditOrderChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditOrderResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditOrderListFragment extends AppFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.lv_credit_order)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Shared by reference with the adapter through setData2, so clearing and appending here
     * followed by notifyDataSetChanged updates the list.
     */
    private List<CreditOrderBean> orderList = new ArrayList<>();
    private CreditOrderAdapter orderAdapter;

    /**
     * Next page to fetch, counted from 1; it advances only after a non-empty page.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * Read once when the fragment object is constructed, so later session changes are not seen
     * here.
     */
    String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    String userId = UserSession.getInstance().getClinicId();
    /**
     * Status this instance filters on; it is sent with every query and compared with incoming
     * change events, and stays empty until initList reads the arguments.
     */
    private String orderStatusFilter = "";
    private boolean userVisible;//暂存Fragm是否为用户可见，用于解决fragm状态更新
    /**
     * Set when orders of another filter changed; cleared after such a reload, and by any load's
     * response while attached.
     */
    private boolean needRefresh;

    //订单状态改变后，切换到当前Fragm时需要刷新数据 （复写setUserVisibleHint 和onResume解决）
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CreditOrderChangeEvent creditOrderChangeEvent) {
        // An event carrying this fragment's own filter is ignored, because the sender has already
        // reloaded in reloadOrders.
        if (!TextUtils.equals(creditOrderChangeEvent.status, orderStatusFilter)) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers resuming while already visible, a case that setUserVisibleHint alone does not
        // catch.
        if (userVisible) {
            if (needRefresh) {
                pageNum = 1;
                loadOrders(casUuid, pageNum, pageSize);
                needRefresh = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembered for onResume.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (needRefresh) {
                pageNum = 1;
                loadOrders(casUuid, pageNum, pageSize);
                needRefresh = false;
            }
        }
    }

    /**
     * Request code passed to the payment screen; onActivityResult matches on it.
     */
    private int orderActivityRequestCode = 10;

    private void handleOrderAction(final int actionId, final CreditOrderBean order) {
        // Status codes are compared as strings; a code that no branch matches does nothing.
        String status = order.getStatus();
        switch (actionId) {
            // Left button: "1" opens the cancel dialog; "3", "4" or "5" with order type "4" opens
            // the course page; otherwise "3" or "7" opens tracking. The order of checks matters:
            // status "3" with type "4" opens the course, not tracking.
            case R.id.tv_bottom_left: {
                //点击左边的button
                if ("1".equals(status)) {
                    //取消订单
                    showOrderActionDialog(status, order.getOrderNo());
                } else if (("3".equals(status)
                        || "5".equals(status)
                        || "4".equals(status)) && "4".equals(order.getType())) {
                    //学习课程
                    CommonWebViewBean bean = new CommonWebViewBean();
                    bean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.wj_college_home);
                    bean.webviewURL = order.getCourseUrl();
                    bean.webviewIsShare = true;
                    WJCollegeActivity.start(getActivity(), bean);
                } else if ("3".equals(status) ||
                        "7".equals(status)) {
                    //物流查看
                    OrderExpressTrackActivity.start(getActivity(), order.getOrderNo());
                }

                break;
            }
            case R.id.tv_bottom_right: {
                // Right button: "7" asks to confirm receipt, and "1" opens payment with request
                // code 10, whose RESULT_OK reloads in onActivityResult.
                if ("7".equals(status)) {
                    //收货确认
                    showOrderActionDialog(status, order.getOrderNo());
                } else if ("1".equals(status)) {
                    //去支付订单
                    OnlinePaySelectActivity.start(getActivity(), order.getOrderNo(), order.getExchangeAmt(), orderActivityRequestCode);
                }

                break;
            }
        }
    }


    //订单操作（取消/确认收货）
    private void showOrderActionDialog(String status, final String orderNo) {
        // Only "7" means receipt confirmation; handleOrderAction calls this only with "1" or "7",
        // so any other status is a cancel.
        final boolean isConfirm = "7".equals(status);

        // A new dialog is built per call and shown in the activity; its confirm button starts the
        // request, whose callbacks show the outcome.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(isConfirm ? R.string.comfirm_receipt : R.string.cancel_order)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        if (isConfirm) {
                            //确认收货
                            confirmReceipt(orderNo);
                        } else {
                            //取消订单
                            cancelOrder(orderNo);
                        }
                    }
                });
        dialog.showInActivity(getActivity());
    }

    //取消订单
    private void cancelOrder(String orderNo) {
        // On success this shows a toast and reloads from page 1, which also notifies other
        // filters; on error it only shows the message.
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                showToast(WanjiaApplication.getAppContext().getString(R.string.order_cancel));
                reloadOrders();
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean networkError) {
                showToast(errorMsg);
            }
        };

        ClinicApiRequests.cancelCreditOrder(orderNo, casUuid).enqueue(callback);
    }

    //收货确认
    private void confirmReceipt(String orderNo) {
        // Mirrors cancelOrder, but calls the receipt endpoint.
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                showToast(WanjiaApplication.getAppContext().getString(R.string.order_confirm));
                reloadOrders();
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean networkError) {
                showToast(errorMsg);
            }
        };

        ClinicApiRequests.confirmCreditOrderReceived(orderNo, casUuid).enqueue(callback);
    }

    //初始化列表
    private void initList() {
        if (getArguments() != null) {
            // newInstance stores the value with putSerializable, so it is read back with
            // getSerializable and cast; without arguments the filter stays empty.
            orderStatusFilter = (String) getArguments().getSerializable("intent_extra_id");
        }

        orderAdapter = new CreditOrderAdapter(getActivity());
        orderAdapter.setData2(orderList);
        mPullToRefreshListView.setAdapter(orderAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the inner ListView's header views; with one header, position 1
                // is orderList index 0.
                int index = position - mPullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                // The order detail screen receives the id under "intent_extra_id".
                String orderId = orderList.get(index).getId();

                Bundle bundle = new Bundle();
                bundle.putString("intent_extra_id", orderId);
                ActivityNavigator.startActivity(getActivity(), CreditsAffirmOrderActivity.class, bundle);

            }
        });

        // Taps on a row's buttons arrive here with the tapped view's id.
        orderAdapter.setActionListener(new CreditOrderAdapter.OrderActionListener() {
            @Override
            public void onAction(int actionId, CreditOrderBean order) {
                handleOrderAction(actionId, order);
            }
        });

    }

    //无数据时显示
    private void showEmptyView() {
        ErrorViewUtils.showEmptyView(getActivity(), mPullToRefreshListView, null);
    }

    /**
     * The status goes under "intent_extra_id", where initList reads it.
     */
    public static CreditOrderListFragment newInstance(String orderStatus) {
        Bundle bundle = new Bundle();
        CreditOrderListFragment fragment = new CreditOrderListFragment();
        bundle.putSerializable("intent_extra_id", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNum = 1;
        loadOrders(casUuid, pageNum, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reuses pageNum, which onOrdersLoaded advanced after the last non-empty page.
        loadOrders(casUuid, pageNum, pageSize);
    }

    //刷新订单数据，同时发送事件通知：组件内订单改变
    private void reloadOrders() {
        //订单状态已改变，发送变化事件
        EventBusUtil.post(new CreditOrderChangeEvent(orderStatusFilter));

        // Page 1 makes the fetch replace the list; the event already sent carries this filter, so
        // this instance ignores it.
        pageNum = 1;
        loadOrders(casUuid, pageNum, pageSize);
    }

    public void loadOrders(String casUuid, int pageNumber, int pageSize) {

        // The fragment shows its own progress here and hides it in onOrdersLoaded;
        // shouldShowLoading returns false so the callback does not show its own loading.
        showProgress();
        ResponseCallback<CreditOrderResponse> callback = new ResponseCallback<CreditOrderResponse>() {
            @Override
            protected void onSuccess(CreditOrderResponse response) {
                // needRefresh is cleared only while attached, so a reload started by a change
                // event is not repeated on the next visibility change or resume.
                if (!isDetached()) {
                    needRefresh = false;
                }
                onOrdersLoaded(true, "", response);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean networkError) {
                if (!isDetached()) {
                    needRefresh = false;
                }
                onOrdersLoaded(false, errorMsg, null);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };

        // Page number and size are sent as strings, with the filter as the last argument.
        ClinicApiRequests.queryCreditOrderList(casUuid, String.valueOf(pageNumber), String.valueOf(pageSize), orderStatusFilter).enqueue(callback);
    }

    public void onOrdersLoaded(boolean success, String errorMsg, CreditOrderResponse orderResponse) {
        // The refresh animation and progress end first, whatever the outcome.
        mPullToRefreshListView.onRefreshComplete();
        hideProgress();

        // A failure on page 1 shows the empty view; on later pages the current rows stay and no
        // message is shown.
        if (orderResponse == null || !success) {
            if (pageNum == 1) {
                showEmptyView();
                return;
            }
        } else {
            CreditOrderResponse.CreditOrderResult result = orderResponse.getResult();
            // Example: pageNum 1 with 20 orders replaces the list and sets pageNum to 2, and
            // pull-up then asks for page 2; an empty page 2 shows the no-more-data toast and
            // pageNum stays 2.
            if (result != null && result.datas != null && result.datas.size() > 0) {
                if (pageNum == 1) {
                    orderList.clear();
                }

                pageNum++;
                orderList.addAll(result.datas);
                orderAdapter.notifyDataSetChanged();
                // Brings the list back in case showEmptyView had replaced it.
                ErrorViewUtils.showContentView(mPullToRefreshListView);
            } else {
                if (pageNum > 1) {
                    String strNoMoreData = WanjiaApplication.getAppContext().getString(R.string.no_data_more);
                    showToast(strNoMoreData);
                } else {
                    showEmptyView();
                }
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This load brings the current orders, so a stale mark from an earlier event starts no second one.
        needRefresh = false;
        // Uses pageNum as it stands, which is 1 unless an earlier load advanced it.
        loadOrders(casUuid, pageNum, pageSize);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent; initList uses the bound list view, so it must run
        // after ButterKnife.bind.
        View rootView = inflater.inflate(R.layout.frag_credit_order, null);
        ButterKnife.bind(this, rootView);

        //初始化列表
        initList();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the payment screen (request code 10) with RESULT_OK trigger a reload.
        if (resultCode == Activity.RESULT_OK && orderActivityRequestCode == requestCode) {
            reloadOrders();
        }
    }

}
