/*
 * Shows the clinic's mobile charge records for a chosen date range in a pull-to-refresh list,
 * twenty per page. onCreateView binds the views and calls setupList, which wires up the list and
 * the date picker and then loads today's records. Every load goes through loadRecords. Its
 * callback replaces the list when pageNo is 1, appends otherwise, and moves pageNo forward only
 * when a page returns data. A MobileChargeDataChangeEvent that names this class reloads the first
 * page for the current range.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MobileChargeRecordDetailNewActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.MobileChargeRecordResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargeRecordItemView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款记录
 */
public class MobileChargeRecordFragment extends AppFragment {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;
    @BindView(R.id.nodata)
    LinearLayout nodataView;

    RecordAdapter adapter;

    List<MobileChargeRecordNewBean> records = new ArrayList<>();
    /**
     * Read once when the fragment is created. If it is empty, loadRecords never sends a request.
     */
    String clinicId = UserSession.getInstance().getClinicId();
    final int pageSize = 20;
    int pageNo = 1;
    /**
     * The current date range, kept so that pulls and change events reload the same dates the
     * picker last chose.
     */
    String startDate, endDate;

    private void setupList() {
        adapter = new RecordAdapter(getActivity(), records);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setDivider(null);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the header count is subtracted to
                // index records. With one header, position 1 maps to records.get(0).
                int headCount = mPullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                MobileChargeRecordDetailNewActivity.start(getContext(), records.get(position - headCount));
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting pageNo makes the callback clear records before adding page 1. A pull
                // up leaves pageNo unchanged so the next page is appended.
                pageNo = 1;
                loadRecords(startDate, endDate, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords(startDate, endDate, false);
            }
        });

        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDate, String endDate) {
                MobileChargeRecordFragment.this.startDate = startDate;
                MobileChargeRecordFragment.this.endDate = endDate;
                pageNo = 1;
                // Passes true so a date change shows the progress indicator. Pulls and change
                // events pass false and show no indicator.
                loadRecords(startDate, endDate, true);
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                MobileChargeRecordFragment.this.startDate = startDate;
                MobileChargeRecordFragment.this.endDate = endDate;
                pageNo = 1;
                loadRecords(startDate, endDate, true);
            }
        });

        //默认首次加载今天的记录
        startDate = DateUtils.getTodayDate();
        // These fields are seeded for later pulls and events. The first call below formats the
        // current time itself.
        endDate = startDate;
        pageNo = 1;
        loadRecords(DateUtils.formatDate(System.currentTimeMillis()),
                DateUtils.formatDate(System.currentTimeMillis()), true);
    }

    class RecordAdapter extends BaseCommonAdapter {

        public RecordAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public BaseCommonView createItemView() {
            return new MobileChargeRecordItemView<>(context, true);
        }
    }

    public void loadRecords(final String startDate, final String endDate, boolean showLoading) {
        // With no clinic id, no request is made and only the list state is refreshed from the
        // records already held.
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, records, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (showLoading)
            showProgress();
        ClinicApiRequests.queryMobileChargeRecords(clinicId, pageSize, pageNo, startDate, endDate).enqueue(new ResponseCallback<MobileChargeRecordResponse>() {
            @Override
            protected void onSuccess(MobileChargeRecordResponse resp) {
                if (getActivity() == null || isDetached()) return;
                mPullToRefreshListView.onRefreshComplete();
                // pageNo is read when the response arrives. On a fresh load it is still 1, so the
                // old rows are dropped even if the new page is empty, and a date range with no
                // data shows no rows.
                if (records.size() > 0 && pageNo == 1)
                    records.clear();
                if (resp.getResult() != null && !ListUtils.isEmpty(resp.getResult().dataSource)) {
                    // Example: page 1 returns 20 rows and pageNo becomes 2. A later pull up that
                    // returns nothing toasts no_data_more and leaves pageNo at 2, so the next pull
                    // asks for page 2 again.
                    pageNo++;
                    records.addAll(resp.getResult().dataSource);
                } else {
                    if (pageNo > 1)
                        showToast(R.string.no_data_more);
                }
                adapter.notifyDataSetChanged();
                ListStateHelper.updateListState(nodataView, records, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }

            @Override
            protected void onError(String errorCode, String msg, boolean isSystemError) {
                if (getActivity() == null || isDetached()) return;
                mPullToRefreshListView.onRefreshComplete();
                showToast(msg);

                // On failure, records keep whatever was shown before; only the spinner and the
                // list state are updated.
                ListStateHelper.updateListState(nodataView, records, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Returns true to opt into event-bus delivery, which onEvent below relies on.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_mobile_charge_record, container, false);
        // Binding has to come before setupList, because setupList reads the bound list and date
        // views and starts the first load.
        ButterKnife.bind(this, rootView);
        setupList();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        if (event.notifyClassNames.contains(MobileChargeRecordFragment.class.getName())) {//通知本页面
            // Reloads only once a date range is known, going back to page 1 without a progress
            // indicator.
            if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
                pageNo = 1;
                loadRecords(startDate, endDate, false);
            }
        }
    }
}
