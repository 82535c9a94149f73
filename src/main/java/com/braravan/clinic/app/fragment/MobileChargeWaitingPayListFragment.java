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
import com.braravan.clinic.app.activity.MobileChargeConfirmActivity;
import com.braravan.clinic.app.activity.MobileChargeSearchActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;
import com.braravan.clinic.app.presenter.MobileChargePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargeRecordWaitItemView;
import com.braravan.clinic.app.view2.MobileChargeWaitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待收费
 */
public class MobileChargeWaitingPayListFragment extends AppFragment implements MobileChargeWaitView {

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
    List<MobileChargeWaittingPayBean> waitingCharges = new ArrayList<>();
    WaitAdapter adapter;
    MobileChargePresenter presenter;
    final int pageSize = 20;
    /**
     * Next page to request. It goes up only when a page comes back with rows and is reset to 1 on
     * pull-down, on a change event and on loadData().
     */
    int pageNo = 1;
    String clinicId = UserSession.getInstance().getClinicId();

    private void setupList() {
        adapter = new WaitAdapter(getActivity(), waitingCharges);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one more than the index in waitingCharges. After the
                // charge, MobileChargeActivity switches to the record tab.
                MobileChargeConfirmActivity.launch(getActivity(), waitingCharges.get(position - 1), MobileChargeWaitingPayListFragment.class.getName(), true);
            }
        });
    }

    @OnClick({R.id.search})
    void onClick() {
        MobileChargeSearchActivity.startActivityForResult(getActivity(), 1, searchView);
    }

    class WaitAdapter extends BaseCommonAdapter {

        public WaitAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public BaseCommonView createItemView() {
            return new MobileChargeRecordWaitItemView(context, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same views as the catch-up tab: list, empty view and search entry.
        View rootView = inflater.inflate(R.layout.frag_mobile_charge_pay, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new MobileChargePresenter(this);
        setupList();
        return rootView;
    }

    public void loadData(boolean showLoading) {
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, waitingCharges, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (showLoading)
            showProgress();
        // No keyword and no date range: every charge still waiting.
        presenter.loadWaitingCharges(clinicId, pageSize, pageNo, null, "", "");
    }

    @Override
    public void showChargeWaiting(MobileChargeWaittingResponse response) {
        if (getActivity() == null || isDetached()) return;
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        // A null response reports a failure; the rows on screen stay.
        if (response != null) {
            if (waitingCharges.size() > 0 && pageNo == 1)
                waitingCharges.clear();
            if (response.getResult() != null && !ListUtils.isEmpty(response.getResult().dataSource)) {
                pageNo++;
                waitingCharges.addAll(response.getResult().dataSource);
            } else if (pageNo > 1) {
                showToast(R.string.no_data_more);
            }
            adapter.notifyDataSetChanged();
        }
        ListStateHelper.updateListState(nodataView, waitingCharges, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void showChargeWaitResult(BaseResponse<Object> response) {
    }

    @Override
    public void showNotPayMembers(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> response) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageNo = 1;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        if (event.notifyClassNames.contains(MobileChargeWaitingPayListFragment.class.getName())) { //通知本页面
            pageNo = 1;
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }
}
