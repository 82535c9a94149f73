package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.event.AddressSyncEvent;
import com.braravan.clinic.app.presenter.CreditAddressPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view2.CreditAddressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址列表
 */

public class CreditsAddressManagerActivity extends PAMVPBaseActivity implements CreditAddressView {
    AddressListAdapter adapter;
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.tv_create_address)
    TextView tvCreateAddress;
    SHOW_TYPE showType;
    List<CreditAddressInfo> addresses = new ArrayList<>();
    /**
     * The address whose id equals this value is marked selected. When it is null, no address is
     * marked.
     */
    private String selectedId;

    public static void startForResult(Activity activity, String selectedId, SHOW_TYPE show, int requestCode) {
    }

    public static void start(Context context, SHOW_TYPE show) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void showAddressList(boolean success, List<CreditAddressInfo> list) {
        // A failed or empty load keeps the list already shown. The empty view is set on every
        // call.
        if (success && list != null && list.size() > 0) {
            addresses = list;
            for (CreditAddressInfo linkman : addresses) {
                // Addresses with a null id never match, and only exact id matches are marked.
                if (linkman.id != null && selectedId != null && linkman.id.equals(selectedId)) {
                    linkman.isSelect = true;
                } else {
                    linkman.isSelect = false;
                }
            }
            adapter.setData(addresses);
            adapter.notifyDataSetChanged();
        }
        View v = LayoutInflater.from(this).inflate(R.layout.common_no_data_imgtext, null, false);
        mPullToRefreshListView.setEmptyView(v);
    }

    @Override
    public void showAddressIndex(int position) {
    }

    @Override
    public void onAddressEdit(int position) {
    }

    @Override
    public void onAddressDelete(int position) {
    }

    @Override
    public void onAddressSetDefault(int position) {
    }

    @Override
    public void onAddressAdd(int position) {
    }

    @Override
    public void onAddressSelect(int position) {
    }

    protected CreditAddressPresenter newPresenter() {
        return null;
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initAddressList();
    }

    private void initAddressList() {
        // Item clicks go through $3, which acts only in SHOW mode.
        mPullToRefreshListView.setOnItemClickListener(new CreditsAddressManagerActivity$3(this));
        adapter = new AddressListAdapter(this, addresses, showType);
        // The mode is read once, here. DEIT turns off pull-to-refresh and hides the create button.
        if (showType == SHOW_TYPE.DEIT) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            tvCreateAddress.setVisibility(View.GONE);
        }
        mPullToRefreshListView.setAdapter(adapter);

        tvCreateAddress.setText("新增积分收货地址");

        tvCreateAddress.setOnClickListener(new CreditsAddressManagerActivity$4(this));
    }

    final void onAddressItemClick(int position) {
    }

    /**
     * Runs on the thread that posted the event and touches the adapter directly, so posts must
     * come from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddressSyncEvent event) {
        // The event's list replaces the current one wholesale and must not be null.
        addresses = event.list;
        for (CreditAddressInfo linkman : addresses) {
            if (linkman.id != null && selectedId != null && linkman.id.equals(selectedId)) {
                linkman.isSelect = true;
            } else {
                linkman.isSelect = false;
            }
        }
        adapter.setData(addresses);
        adapter.notifyDataSetChanged();
    }

    public enum SHOW_TYPE {
        SHOW, DEIT
    }

    class AddressListAdapter extends BaseCommonAdapter {
        SHOW_TYPE showType;

        public AddressListAdapter(Context context, List list, SHOW_TYPE showType) {
            super(context, list);
            this.showType = showType;
        }

        /**
         * Only swaps the backing list. Callers must call notifyDataSetChanged afterwards, as both
         * callers here do.
         */
        public void setData(List list) {
            this.data = list;
        }

        @Override
        public BaseCommonView createItemView() {
            return null;
        }

    }
}
