/*
 * Shows inventory in or out statistics for this clinic over a chosen date range. initView reads
 * the count type from the arguments, sets the header and adapter, and starts with a range taken
 * from the current time. It also registers the date listener and builds the one callback that
 * every request reuses. loadData and each date change call loadInventory with the stored clinicId,
 * countType and dates. The callback fills the adapter or shows the empty view.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.InventoryAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.InventoryBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.List;

/**
 * 库存出入统计
 */

public class InventoryByInFragment extends AppFragment{
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.lv_inventory_in)
    PullToRefreshListView lvInventoryIn;
    @BindView(R.id.tv_inventory_header)
    TextView tv;

    /**
     * TYPE_IN and TYPE_OUT are sent as countType, and COUNT_TYPE_KEY is the argument key that
     * selects between them.
     */
    public static String TYPE_IN = "0";
    public static String TYPE_OUT = "1";
    public static String COUNT_TYPE_KEY = "count_type";

    @BindString(R.string.no_inventory_data)
    String no_inventory_data;
    @BindString(R.string.clinic_inventory_in_tenth)
    String inventory_in_tenth;
    @BindString(R.string.clinic_inventory_out_tenth)
    String inventory_out_tenth;

    private ResponseCallback<BaseResponse<List<InventoryBean>>> callback;

    /**
     * Read once, when the fragment instance is created, not again on each request.
     */
    String clinicId = UserSession.getInstance().getClinicId();
    private String startDate;
    private String endDate;
    private String countType;
    private InventoryAdapter adapter;
    /**
     * Starts null and is handed to the adapter as null. onSuccess later replaces it with the
     * server's list.
     */
    private List<InventoryBean> inventoryList;

    private void initView(){
        Bundle bundle = getArguments();

        // Only an exact TYPE_IN argument selects incoming counts. Missing arguments or any other
        // value fall through to outgoing.
        if(bundle != null && TextUtils.equals(bundle.getString(COUNT_TYPE_KEY), TYPE_IN)) {
            countType = TYPE_IN;
            tv.setText(inventory_in_tenth);
        }else{
            countType = TYPE_OUT;
            tv.setText(inventory_out_tenth);
        }

        // Pull-to-refresh is turned off, so reloads come only from loadData or date changes.
        lvInventoryIn.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new InventoryAdapter(getActivity(), inventoryList);
        lvInventoryIn.setAdapter(adapter);

        // Both ends of the default range are built from the same current time, using DateUtils'
        // two formatters.
        startDate = DateUtils.formatStartDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());
        dateChooseView.initDates(dateChooseView.defaultMode, startDate, endDate);

        // Both callbacks do the same thing: store the new start and end, show progress and
        // refetch.
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDatetime, String endDatetime) {
                showProgress();
                InventoryByInFragment.this.startDate = startDatetime;
                InventoryByInFragment.this.endDate = endDatetime;
                loadInventory();
            }

            @Override
            public void onDateRangeChanged(String startDatetime, String endDatetime) {
                showProgress();
                InventoryByInFragment.this.startDate = startDatetime;
                InventoryByInFragment.this.endDate = endDatetime;
                loadInventory();
            }
        });

        // loadInventory depends on this field, so initView must run before any request is sent.
        callback = new ResponseCallback<BaseResponse<List<InventoryBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InventoryBean>> inventoryBeans) {
                // A null response, a null result or an empty result all lead to showEmpty.
                if(inventoryBeans != null && inventoryBeans.getResult() != null
                        && inventoryBeans.getResult().size() > 0){
                    ErrorViewUtils.showContentView(lvInventoryIn);
                    inventoryList = inventoryBeans.getResult();
                    adapter.replaceData(inventoryList);
                }else {
                    showEmpty();
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isShow) {
                // Errors show the server message as a toast, then the same empty view as a reply
                // with no data.
                showToast(errorMessage);
                showEmpty();
            }
        };
    }

    private void showEmpty(){
        // Passes null for the click handler, where FreeInsuranceRecordFragment passes a retry
        // handler.
        ErrorViewUtils.showEmptyView(getActivity(), lvInventoryIn, null, no_inventory_data, null);
    }

    private void loadInventory(){
        ClinicApiRequests.queryInventoryInOutStatics(clinicId, countType ,startDate, endDate).enqueue(callback);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        loadInventory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_inventory_by_in, null);
        ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }
}
