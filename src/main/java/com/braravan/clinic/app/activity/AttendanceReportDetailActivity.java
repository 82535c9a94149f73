/*
 * Shows one staff member's attendance details over a date range, a page at a time. start packs the
 * range, name and staff id into extras, and initView reads them back with defaults. loadDetail
 * asks for page pageIndex of pageSize rows. A non-empty answer appends its rows and moves
 * pageIndex on. Pull-down and a new range reset pageIndex to 1, so the next answer replaces the
 * list, while pull-up requests the following page. reportList, pageIndex and the range fields are
 * shared by the refresh listener, the date picker and the request callback.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AddtendanceReportDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.AttendanceReportDetailItemView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class AttendanceReportDetailActivity extends PASwipeBackActivity {
    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.nodata)
    LinearLayout nodataView;

    @BindView(R.id.name)
    TextView nameTxt;

    private ArrayList reportList = new ArrayList();
    /**
     * Read from the "employId" extra; it is empty when the extra is absent.
     */
    private String staffId;

    /**
     * Rows requested per page. pageIndex is the next page to ask for and starts at 1.
     */
    final int pageSize = 20;
    int pageIndex = 1;
    String clinicId = UserSession.getInstance().getClinicId();
    String startTime, endTime;

    DetailAdapter adapter;

    /**
     * The extra keys must match the ones initView reads. The userId travels under "employId".
     */
    public static void start(Context context, String startTime, String endTime, String name, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("name", name);
        bundle.putString("employId", userId);
        ActivityNavigator.launch(context, AttendanceReportDetailActivity.class,
                bundle);
    }

    private void loadDetail(String startTime, String endTime, boolean showLoading) {
        // Without a clinic id no request is sent, and pulling in both directions stays enabled.
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, reportList,
                    mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            return;
        }
        if (showLoading) {
            showProgress();
        }
        ClinicApiRequests.queryAttendanceReportDetail(clinicId, staffId, pageSize, pageIndex, startTime, endTime).enqueue(new ResponseCallback<BaseResponse<ArrayList<AddtendanceReportDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<AddtendanceReportDetailBean>> response) {
                if (isDestroyed()) {
                    return;
                }
                // Ends any pull indicator, whatever the answer holds.
                mPullToRefreshListView.onRefreshComplete();
                // A page-1 answer first clears the old rows; later pages append to them. Example:
                // the first load returns 20 rows, so pageIndex becomes 2. A pull-up then requests
                // page 2. If that comes back empty, "no more data" is shown and pageIndex stays 2,
                // so the next pull-up asks for page 2 again. An empty page 1 shows no toast and
                // leaves the list empty.
                if (reportList.size() > 0) {
                    if (pageIndex == 1) {
                        reportList.clear();
                    }
                }
                if (!ListUtils.isEmpty(response.getResult())) {
                    pageIndex++;
                    reportList.addAll(response.getResult());
                } else {
                    if (pageIndex > 1) {
                        showToast(R.string.no_data_more);
                    }
                }

                adapter.notifyDataSetChanged();
                ListStateHelper.updateListState(nodataView, reportList,
                        mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean needLogout) {
                if (isDestroyed()) {
                    return;
                }
                // A failed request keeps the rows and pageIndex unchanged, so the same page is
                // asked for again on the next pull-up.
                mPullToRefreshListView.onRefreshComplete();
                super.onError(errorCode, errorMessage, needLogout);
                ListStateHelper.updateListState(nodataView, reportList,
                        mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
            }
        });
    }

    private void initView() {
        // Missing extras fall back to today's formatDate for both ends of the range, and to empty
        // strings for the staff id and name.
        startTime = IntentUtils.getString(getIntent(), "startTime",
                DateUtils.formatDate(System.currentTimeMillis()));
        endTime = IntentUtils.getString(getIntent(), "endTime",
                DateUtils.formatDate(System.currentTimeMillis()));
        staffId = IntentUtils.getString(getIntent(), "employId",
                "");
        nameTxt.setText(IntentUtils.getString(getIntent(), "name",
                ""));

        pageIndex = 1;
        dvChoose.setDayViewGone();
        dvChoose.setDateTextNormalColor();
        adapter = new DetailAdapter(AttendanceReportDetailActivity.this, reportList);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setDivider(null);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down restarts at page 1, so its answer replaces the list. Pull-up keeps
                // pageIndex and so fetches the page after the last one that returned rows.
                pageIndex = 1;
                loadDetail(startTime, endTime, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadDetail(startTime, endTime, false);
            }
        });

        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateRangeChanged(String startTime, String endTime) {
                // A new range starts again from page 1, replacing the rows of the old one.
                AttendanceReportDetailActivity.this.startTime = startTime;
                AttendanceReportDetailActivity.this.endTime = endTime;
                // A new range starts again from page 1, so the next answer replaces the previous
                // range's rows.
                pageIndex = 1;
                loadDetail(startTime, endTime, true);
            }

            @Override
            public void onDateChanged(String startTime, String endTime) {
                onDateRangeChanged(startTime, endTime);
            }
        });
        // The picker is set to the received range before the first request, so it shows the dates
        // being loaded.
        dvChoose.setDate(dvChoose.dateType, startTime, endTime);
        dvChoose.setDateTextNormalColor();
        loadDetail(startTime, endTime, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_attendance_report_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.attendance_detail);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(AttendanceReportDetailActivity.this);
        initView();
    }

    private class DetailAdapter extends BaseCommonAdapter {
        public DetailAdapter(Context context, List dataList) {
            super(context, dataList);
        }

        @Override
        public BaseCommonView createItemView() {
            return new AttendanceReportDetailItemView(AttendanceReportDetailActivity.this);
        }
    }
}
