/*
 * Lists attendance report rows for the session's clinic over a date range chosen in a
 * DateChooseView. On creation it binds the views, sets up a list with pull-to-refresh switched
 * off, seeds a starting range and loads it. Each range or date change stores the new range in
 * fields and reloads. Tapping a row opens the detail screen for that row's name and userId, using
 * the same stored range. reportList is handed to the adapter once and is only cleared and refilled
 * afterwards, followed by notifyDataSetChanged.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AddtendanceReportBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AniUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.AttendanceReportItemView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class AttendanceReportActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;

    @BindView(R.id.nodata)
    LinearLayout nodataView;

    /**
     * Handed to the adapter in initView; after that, loads only clear and refill it.
     */
    private ArrayList<AddtendanceReportBean> reportList = new ArrayList<>();
    /**
     * Read once from the session when the activity is constructed, so later session changes are
     * not seen here.
     */
    private String clinicId = UserSession.getInstance().getClinicId();
    private ReportAdapter adapter;
    /**
     * The range of the last request, kept so a tapped row opens its detail over the same dates.
     */
    private String startTime, endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.act_attendance_report;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.attendance_report);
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
        ButterKnife.bind(AttendanceReportActivity.this);
        initView();
    }

    private void loadReport(String startTime, String endTime, boolean showLoading) {
        // Without a clinic id no request is sent; the list state is refreshed from the current
        // rows, with pull still disabled.
        if (TextUtils.isEmpty(clinicId)) {
            ListStateHelper.updateListState(nodataView, reportList,
                    mPullToRefreshListView, PullToRefreshBase.Mode.DISABLED);
            return;
        }
        if (showLoading) {
            showProgress();
        }
        ClinicApiRequests.queryAttendanceReport(clinicId, startTime, endTime).enqueue(new ResponseCallback<BaseResponse<ArrayList<AddtendanceReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<AddtendanceReportBean>> response) {
                // The answer can arrive after the screen is closed, and this guard keeps it from
                // touching the views then.
                if (isDestroyed()) {
                    return;
                }
                // Each load replaces the rows rather than appending, so only the chosen range is
                // shown. Both branches give ListStateHelper the refreshed list, with pull kept
                // disabled.
                reportList.clear();
                if (!ListUtils.isEmpty(response.getResult())) {
                    reportList.addAll(response.getResult());
                    ListStateHelper.updateListState(nodataView, reportList,
                            mPullToRefreshListView, PullToRefreshBase.Mode.DISABLED);
                } else {
                    ListStateHelper.updateListState(nodataView, reportList,
                            mPullToRefreshListView, PullToRefreshBase.Mode.DISABLED);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean needLogout) {
                if (isDestroyed()) {
                    return;
                }
                super.onError(errorCode, errorMessage, needLogout);
                // On error the previous rows stay in the list; only its state is refreshed.
                ListStateHelper.updateListState(nodataView, reportList,
                        mPullToRefreshListView, PullToRefreshBase.Mode.DISABLED);
            }
        });
    }

    private void initView() {
        adapter = new ReportAdapter(AttendanceReportActivity.this, reportList);
        mPullToRefreshListView.setAdapter(adapter);
        AniUtils.applyAnimation(mPullToRefreshListView, adapter,
                AniUtils.ListAniType.TYPE_SWING_RIGHT_IN);
        // 关闭刷新事件
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.getRefreshableView().setDivider(null);
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh ListView counts its header row at position 0, so the tapped
                // row is position - 1 in reportList.
                AttendanceReportDetailActivity.start(AttendanceReportActivity.this, startTime, endTime, reportList.get(position - 1).name, reportList.get(position - 1).userId);
            }
        });

        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateRangeChanged(String startTime, String endTime) {
                // The fields keep the range, so a tapped row opens its detail for the same one.
                AttendanceReportActivity.this.startTime = startTime;
                AttendanceReportActivity.this.endTime = endTime;
                loadReport(startTime, endTime, true);
            }

            @Override
            public void onDateChanged(String startTime, String endTime) {
                // A single-date change takes the same path as a range change: the range is stored
                // and the report reloaded.
                onDateRangeChanged(startTime, endTime);
            }
        });

        // The first range runs from DateUtils.formatStartDate of now to formatDate of now. It is
        // given to the picker before the first request, so the picker shows the range being
        // loaded.
        startTime = DateUtils.formatStartDate(System.currentTimeMillis());
        endTime = DateUtils.formatDate(System.currentTimeMillis());
        dvChoose.setDate(dvChoose.dateType, startTime, endTime);
        loadReport(startTime, endTime, true);
    }

    private class ReportAdapter extends BaseCommonAdapter {
        public ReportAdapter(Context context, List dataList) {
            super(context, dataList);
        }

        @Override
        public BaseCommonView createItemView() {
            return new AttendanceReportItemView(AttendanceReportActivity.this);
        }
    }
}
