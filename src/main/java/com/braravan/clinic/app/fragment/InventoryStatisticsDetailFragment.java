/*
 * Shows a paged list of inventory inbound or outbound detail records for the current clinic, with
 * a date range picker and a total amount. loadData seeds today's range and starts the first load.
 * Pull-down, pull-up and date changes all go through loadList, which shares pageIndex and the
 * items list with the adapter. A first-page load also fetches the total through loadAmount, and
 * the header and total rows are hidden while the list is empty.
 */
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.InventoryInOutDetailBean;
import com.braravan.clinic.app.model.response.InventoryInOutDetailAmountResponse;
import com.braravan.clinic.app.model.response.InventoryInOutDetailResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.InventoryStatisticsDetailItemView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 进销存详情
 */

public class InventoryStatisticsDetailFragment extends AppFragment {

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;



    @BindView(R.id.nodata)
    LinearLayout nodataView;

    @BindView(R.id.total_lin)
    View totalLin;

    @BindView(R.id.inven_list_header)
    View header;

    @BindView(R.id.inventory_header_count_prot)
    TextView headerProtTxt;

    @BindView(R.id.total_money)
    TextView totalMoney;

    /**
     * Read once when the fragment is created; if empty, loadList makes no requests.
     */
    String clinicId = UserSession.getInstance().getClinicId();

    /**
     * Holds the same items list, so every change to items must be followed by
     * notifyDataSetChanged.
     */
    StatisticsDetailAdapter adapter;


    /**
     * The type is stored under "type", the key initViews reads it back from.
     */
    public static InventoryStatisticsDetailFragment newInstance(final StaType type) {

        InventoryStatisticsDetailFragment fragment = new InventoryStatisticsDetailFragment();
        Bundle           bundle   = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    List<InventoryInOutDetailBean> items = new ArrayList<>();

    /**
     * Rows requested per page, sent with pageIndex to the list request.
     */
    final int pageSize = 20;

    /**
     * The next page to request, 1-based. It only advances when a page returns rows. For example,
     * page 1 with 20 rows sets it to 2, and a pull-up then asks for page 2.
     */
    int pageIndex = 1;

    StaType staType = StaType.INVENTORY_IN;
    
    String startDate;
    
    String endDate;

    /**
     * Fetches the summed price for the range and shows the inbound or outbound total, matching
     * staType.
     */
    private void loadAmount(String startDate, String endDate) {
        ClinicApiRequests.queryInventoryDetailAmount(
                staType == StaType.INVENTORY_IN, clinicId, startDate, endDate)
                .enqueue(new ResponseCallback<InventoryInOutDetailAmountResponse>() {
                    @Override
                    protected void onSuccess(InventoryInOutDetailAmountResponse detailAmountResponse) {
                        // Drops the reply if the fragment has left its activity, so detached views
                        // are not touched.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }

                        if (detailAmountResponse.getResult() != null) {
                            if (staType == StaType.INVENTORY_IN) {
                                StringUtils.setTextOrEmpty(totalMoney,
                                        MoneyUtils.formatYuan(detailAmountResponse.getResult().INBOUND_TOTALPRICE));
                            } else {
                                StringUtils.setTextOrEmpty(totalMoney,
                                        MoneyUtils.formatYuan(detailAmountResponse.getResult().OUTBOUND_TOTALPRICE));
                            }
                        }

                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean isSessionExpired) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }

                        showToast(errorMessage);
                    }


                });

    }

    private void loadList(String startDate, String endDate, boolean isShowLoading) {
        // With no clinic the list is left as it is and only the empty view and header state are
        // refreshed.
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, items, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            updateHeaderVisibility(items);
            return;
        }

        if (isShowLoading) {
            showProgress();
        }
        boolean isIn = staType == StaType.INVENTORY_IN;

        // The total depends only on the date range, so it is fetched on a first-page load and not
        // for each further page.
        if (pageIndex == 1) {
            loadAmount(startDate, endDate);
        }

        // This request and the amount request complete independently, in either order.
        ClinicApiRequests.queryInventoryDetailList(isIn, clinicId, startDate, endDate,
                pageIndex, pageSize)
                .enqueue(new ResponseCallback<InventoryInOutDetailResponse>() {
                    @Override
                    protected void onSuccess(InventoryInOutDetailResponse detailResponse) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        mPullToRefreshListView.onRefreshComplete();
                        // A first-page result replaces the old rows; later pages append to them.
                        if (items.size() > 0 && pageIndex == 1) {
                            items.clear();
                        }
                        if (detailResponse.getResult() == null
                                || ListUtils.isEmpty(detailResponse.getResult().dataSource)) {
                            // An empty first page just leaves the list empty. An empty later page
                            // tells the user there is no more data, and pageIndex stays put so the
                            // next pull-up retries the same page.
                            if (pageIndex > 1) {
                                showToast(R.string.no_data_more);
                            }
                        } else {
                            pageIndex++;
                            items.addAll(detailResponse.getResult().dataSource);
                        }
                        adapter.notifyDataSetChanged();
                        ListStateHelper.updateListState(nodataView, items, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
                        updateHeaderVisibility(items);
                        
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean isSessionExpired) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        // On failure the existing rows are kept, and the refresh indicator still
                        // has to be stopped.
                        mPullToRefreshListView.onRefreshComplete();

                        showToast(errorMessage);

                        ListStateHelper.updateListState(nodataView, items, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
                        updateHeaderVisibility(items);
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Without arguments the field's default, INVENTORY_IN, is kept.
        if (this.getArguments() != null) {
            staType =(StaType) this.getArguments().getSerializable("type");
        }

        if (staType == StaType.INVENTORY_IN) {
            headerProtTxt.setText(getText(R.string.storage_detail_count));
        } else {
            headerProtTxt.setText(getText(R.string.out_detail_count));
        }

        adapter = new StatisticsDetailAdapter(getActivity(), items);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView refreshableView =  mPullToRefreshListView.getRefreshableView();

        refreshableView.setDivider(null);

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, which clears the rows when the reply arrives.
                pageIndex = 1;
                loadList(startDate, endDate, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps pageIndex, so it requests the page after the last one that
                // returned rows.
                loadList(startDate, endDate, false);
            }
        });

        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                // Both callbacks store the new range for later pulls and reload from page 1, with
                // the progress indicator shown.
                startDate = start;
                endDate = end;
                pageIndex = 1;
                loadList(startDate, endDate, true);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                startDate = start;
                endDate = end;
                pageIndex = 1;
                loadList(startDate, endDate, true);
            }
        });

    }
    
    /**
     * Hides the column header and the total row together when there are no rows, and shows both
     * otherwise.
     */
    void updateHeaderVisibility(List list) {
        int visibility = View.VISIBLE;
        if (ListUtils.isEmpty(list)) {
            visibility = View.GONE;
        }
        header.setVisibility(visibility);
        totalLin.setVisibility(visibility);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The default range is the current day: the start is formatted as a date and the end as
        // the current date-time.
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDateTime(System.currentTimeMillis());

        // Shows the default range in the picker, keeping the picker's current date type.
        dvChoose.setDateRange(dvChoose.dateType, startDate, endDate);

        pageIndex = 1;
        updateHeaderVisibility(items);
        loadList(startDate, endDate, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // ButterKnife must bind before initViews, which uses the bound views.
        View rootView = inflater.inflate(R.layout.frag_inventory_statistics_detaillist, null);
        ButterKnife.bind(this, rootView);

        initViews();


        return rootView;
    }

    /**
     * Adapter whose rows are each drawn by a new InventoryStatisticsDetailItemView.
     */
    class StatisticsDetailAdapter extends BaseCommonAdapter {

        public StatisticsDetailAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public BaseCommonView createItemView() {
            return new InventoryStatisticsDetailItemView(context);
        }
    }

    public enum StaType {
        INVENTORY_IN, //入库
        INVENTORY_OUT;
    }
}
