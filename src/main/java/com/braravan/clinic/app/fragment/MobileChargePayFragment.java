package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MobileChargePayRefundPayActivity;
import com.braravan.clinic.app.activity.MobileChargeSearchActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.bean.MobileChangePayRefundBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargePayItemView;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款
 */
public class MobileChargePayFragment extends AppFragment {

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.nodata)
    LinearLayout nodataView;
    @BindView(R.id.search)
    View searchView;

    /**
     * The adapter holds this same list, so rows are changed in place and then notifyDataSetChanged
     * is called.
     */
    List<MobileChargeNotPayMemberBean> notPayMembers = new ArrayList<>();
    PayAdapter adapter;
    final int pageSize = 20;
    /**
     * Next page to request. It starts at 1, goes up only when a page comes back with rows, and is
     * reset to 1 on pull-down, on a change event and on loadData().
     */
    int pageNo = 1;
    String clinicId = UserSession.getInstance().getClinicId();

    private void setupList() {
        adapter = new PayAdapter(getActivity(), notPayMembers);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restart at page 1 so onSuccess replaces the rows instead of appending to them.
                pageNo = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo already points past the last page loaded, so this fetches the next one.
                loadData(false);
            }
        });

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one more than the index in notPayMembers, so one is
                // subtracted before the lookup.
                MobileChargePayRefundPayActivity.start(getActivity(), notPayMembers.get(position - 1), MobileChargePayFragment.class.getName());
            }
        });
    }

    @OnClick({R.id.search})
    void onClick() {
        MobileChargeSearchActivity.startActivityForResult(getActivity(), 1, searchView);
    }

    class PayAdapter extends BaseCommonAdapter {

        public PayAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public BaseCommonView createItemView() {
            return new MobileChargePayItemView(context, MobileChargePayFragment.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_mobile_charge_pay, null);
        ButterKnife.bind(this, rootView);
        setupList();
        return rootView;
    }

    public void loadData(boolean showLoading) {
        // With no clinic id no request is sent, but the list state is still refreshed so the empty
        // view can show.
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, notPayMembers, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (showLoading)
            showProgress();
        ClinicApiRequests.queryMobileUnpaidMembers(clinicId, pageSize, pageNo, null).enqueue(new ResponseCallback<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> resp) {
                // The reply may arrive after the fragment has left its activity. Its views must
                // not be touched then.
                if (getActivity() == null || isDetached()) return;
                // Stops the pull indicator whether a pull-down or a pull-up started the load.
                mPullToRefreshListView.onRefreshComplete();
                // Old rows are cleared only once page 1 arrives, so they stay on screen while it
                // loads.
                if (notPayMembers.size() > 0 && pageNo == 1)
                    notPayMembers.clear();
                if (!ListUtils.isEmpty(resp.getResult())) {
                    pageNo++;
                    notPayMembers.addAll(resp.getResult());
                } else {
                    // An empty first page shows the no-data view and no toast. A later empty page
                    // means the end of the list.
                    if (pageNo > 1)
                        showToast(R.string.no_data_more);
                }
                adapter.notifyDataSetChanged();
                ListStateHelper.updateListState(nodataView, notPayMembers, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }

            @Override
            protected void onError(String errorCode, String msg, boolean isSystemError) {
                if (getActivity() == null || isDetached()) return;
                mPullToRefreshListView.onRefreshComplete();
                showToast(msg);

                ListStateHelper.updateListState(nodataView, notPayMembers, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        // A change event lists the screens it targets. This one reloads only if its own class name
        // is listed.
        if (event.notifyClassNames.contains(MobileChargePayFragment.class.getName())) { //通知本页面
            pageNo = 1;
            loadData(false);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageNo = 1;
        // A full reload starts from page 1 and shows progress.
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult result) {
        // Nothing is done when no row is selected (-1) or when the dialog result was requested by
        // another screen.
        if (getActivity() == null || selectedPosition <= -1 || StringUtils.isEmpty(result.reqClassName))
            return;
        if (result.reqClassName.equals(MobileChargePayFragment.class.getName()))
            refundPay(notPayMembers.get(selectedPosition), result.payType1, String.valueOf(result.receiveAmount1));
    }

    int selectedPosition = -1;

    /**
     * Builds the request from the member's own fields. The clinic id is read from the session
     * again here.
     */
    void refundPay(MobileChargeNotPayMemberBean bean, String payType, String totalMoney) {
        if (null == bean) return;
        MobileChangePayRefundBean request = new MobileChangePayRefundBean();
        request.empiId = bean.empiId;
        request.clinicId = UserSession.getInstance().getClinicId();
        request.empiName = bean.patientName;
        request.patientGender = bean.gender;
        request.payType = payType;
        request.totalMoney = totalMoney;
        ClinicApiRequests.changeMobileChargePayRefund(request).enqueue(new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> resp) {
                if (getActivity() == null || isDetached()) return;
                showToast(R.string.refund_success);
                //退款成功，通知:收款或收款记录，更新
                ArrayList<String> classNames = new ArrayList<>();
                classNames.add(MobileChargePayFragment.class.getName());
                classNames.add(MobileChargeRecordFragment.class.getName());
                EventBusUtil.post(new MobileChargeDataChangeEvent(classNames));
            }

            @Override
            protected void onError(String errorCode, String msg, boolean isSystemError) {
                if (getActivity() == null || isDetached()) return;
                showToast(msg);
            }
        });
    }
}
