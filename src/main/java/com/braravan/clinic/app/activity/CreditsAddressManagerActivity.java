/*
 * Lists credit mall delivery addresses in one of two modes taken from the "type" extra. SHOW lets
 * the user tap a row to hand that address back as the result; DEIT only manages addresses, with
 * pull-to-refresh and the create button hidden. CreditAddressPresenter loads the list and reports
 * back through showAddressList and the position callbacks, and an AddressSyncEvent can also
 * replace the list. Rows are marked isSelect when their id matches the "intent_extra_id" extra.
 * Adding or editing opens CreditsMallAddressModActivity, and an OK result from it reloads the
 * whole list.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.adapterview.CreditsAddressModItemView;
import com.braravan.clinic.app.view.adapterview.CreditsAddressSelectItemView;
import com.braravan.clinic.app.view.dialog.CommonDialog;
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
    /**
     * Starts as an empty list handed to the adapter; later loads replace the reference and pass
     * the new list through setData.
     */
    List<CreditAddressInfo> addresses = new ArrayList<>();
    /**
     * Id of the address to mark as selected; it is null when the screen is opened through start,
     * so no row is marked.
     */
    private String selectedId;
    private static final int REQUEST_MOD_ADDRESS = 101;

    /**
     * Used by screens that want an address back; the chosen one returns in the "intent_extra_data"
     * extra.
     */
    public static void startForResult(Activity activity, String selectedId, SHOW_TYPE show, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_extra_id", selectedId);
        bundle.putSerializable("type", show);
        ActivityNavigator.startForResult(activity, CreditsAddressManagerActivity.class, bundle, requestCode);
    }

    public static void start(Context context, SHOW_TYPE show) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", show);
        ActivityNavigator.startActivity(context, CreditsAddressManagerActivity.class, bundle);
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
        return true;
    }

    @Override
    protected String getTitleText() {
        return "积分收货地址";
    }

    @Override
    public void showAddressList(boolean success, List<CreditAddressInfo> list) {
        // A failed or empty load keeps the rows already shown; the refresh is ended and the empty
        // view set in every case.
        if (success && list != null && list.size() > 0) {
            addresses = list;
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
        mPullToRefreshListView.onRefreshComplete();
        // A new empty view is inflated on every call and replaces the previous one.
        View v = LayoutInflater.from(this).inflate(R.layout.common_no_data_imgtext, null, false);
        mPullToRefreshListView.setEmptyView(v);
    }

    @Override
    public void showAddressIndex(int position) {
        // Returns the address at position through the same bounds-checked path as a row tap.
        onAddressItemClick(position);
    }

    /** The select mark of a row that is not the default: makes it the default address. */
    @Override
    public void onAddressEdit(int position) {
        ((CreditAddressPresenter) presenter).setDefaultAddress(addresses.get(position).id, position);
    }

    @Override
    public void onAddressDelete(final int position) {
        // position is captured when the dialog opens; on confirm the presenter receives that row's
        // id and position, and cancel does nothing.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent("确定删除该收货地址吗？")
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        ((CreditAddressPresenter) presenter).deleteAddress(addresses.get(position).id, position);
                    }
                });
        dialog.setCancelButtonRes(R.string.cancel, null);
        dialog.showInActivity(this);
    }

    /** The address at position is now the default one, the others are not. */
    @Override
    public void onAddressSetDefault(int position) {
        // Example with four rows and position 2: isDefault becomes "0", "0", "1", "0".
        for (int i = 0; i < addresses.size(); i++) {
            addresses.get(i).isDefault = i == position ? "1" : "0";
        }
        adapter.notifyDataSetChanged();
    }

    /** The address at position was deleted. */
    @Override
    public void onAddressAdd(int position) {
        // Rows after position move up by one, so any position held for a later row now points one
        // row further on.
        addresses.remove(position);
        adapter.setData(addresses);
        adapter.notifyDataSetChanged();
    }

    /** The edit button of a row: opens the address in the edit screen. */
    @Override
    public void onAddressSelect(int position) {
        CreditsMallAddressModActivity.start(this, REQUEST_MOD_ADDRESS, addresses.get(position));
    }

    /**
     * createPresenter returns this presenter, which is why the casts to CreditAddressPresenter
     * elsewhere hold.
     */
    protected CreditAddressPresenter newPresenter() {
        return new CreditAddressPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add or edit reloads; the reload goes through the presenter.
        if (requestCode == REQUEST_MOD_ADDRESS && resultCode == RESULT_OK) {
            ((CreditAddressPresenter) presenter).loadCreditAddresses();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The id and mode are read before initAddressList because the adapter, the refresh mode
        // and the create button depend on showType.
        selectedId = getIntent().getStringExtra("intent_extra_id");
        showType = (SHOW_TYPE) IntentUtils.getSerializableExtra(this, "type");
        initAddressList();
        ((CreditAddressPresenter) presenter).loadCreditAddresses();
    }

    /**
     * The screen's click listener that came between the delete dialog and the address list's
     * listeners; nothing in this class shows which view it was set on, so nothing registers it.
     * It does nothing.
     */
    private static class AddressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private void initAddressList() {
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps return an address only in SHOW mode; position is reduced by one for the
                // pull-to-refresh header at the top, and onAddressItemClick ignores results
                // outside the list, such as -1.
                if ((showType != null) && (showType == SHOW_TYPE.SHOW))
                    onAddressItemClick(position - 1);
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ((CreditAddressPresenter) presenter).loadCreditAddresses();
            }
        });
        // With a null showType the adapter uses the edit row view, refresh stays on and the create
        // button stays visible.
        adapter = new AddressListAdapter(this, addresses, showType);
        if (showType == SHOW_TYPE.DEIT) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            tvCreateAddress.setVisibility(View.GONE);
        }
        mPullToRefreshListView.setAdapter(adapter);

        tvCreateAddress.setText("新增积分收货地址");

        tvCreateAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null starts the edit screen for a new address rather than an existing one.
                CreditsMallAddressModActivity.start(CreditsAddressManagerActivity.this, REQUEST_MOD_ADDRESS, null);
            }
        });
    }

    /** Hands the chosen address back to the screen that asked for one. */
    final void onAddressItemClick(int position) {
        // Out-of-range positions are ignored and the screen stays open.
        if (position < 0 || position >= addresses.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_extra_data", addresses.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * POSTING runs this on the thread that posted the event; the event's list replaces the current
     * one and the selection marks are recomputed as in showAddressList.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddressSyncEvent event) {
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
        /**
         * Mode copied from the activity when the adapter is made; it decides the row view for
         * every item.
         */
        SHOW_TYPE showType;

        public AddressListAdapter(Context context, List list, SHOW_TYPE showType) {
            super(context, list);
            this.showType = showType;
        }

        /**
         * Swaps the list reference the adapter reads; callers follow with notifyDataSetChanged.
         */
        public void setData(List list) {
            this.data = list;
        }

        @Override
        public BaseCommonView createItemView() {
            // SHOW gets selectable rows, and any other value, including null, gets editable rows;
            // both views are given this activity.
            return showType == SHOW_TYPE.SHOW ? new CreditsAddressSelectItemView(context, CreditsAddressManagerActivity.this)
                    : new CreditsAddressModItemView(context, CreditsAddressManagerActivity.this);
        }

    }
}
