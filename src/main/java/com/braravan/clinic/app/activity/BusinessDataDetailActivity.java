/*
 * Shows a paged list of per-day treatment counts for the session's clinic over a date range picked
 * in a date chooser, starting with today only. Every load goes through loadData, which sends the
 * shared startDate, endDate and pageIndex fields to queryClinicBusinessDetail. onDataLoaded then
 * clears the list when pageIndex is 1, appends the rows, and moves pageIndex on only when rows
 * arrive. A date change, a pull-down or a retry from the error view resets pageIndex to 1 before
 * loading, while a pull-up reuses pageIndex, which already names the next page.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.BusinessDetailAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BusinessDetailResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view2.PlainView;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataDetailActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PlainView {

    @BindView(R.id.plv_business)
    PullToRefreshListView plvBusiness;
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;

    private BusinessDetailAdapter businessAdapter;
    /**
     * Both dates are kept as the strings DateUtils.formatDate produces and are passed unchanged to
     * the query.
     */
    private String startDate, endDate;
    /**
     * One-based page for the next request. For example, after pages 1 and 2 both return rows it
     * holds 3, so the next pull-up asks for page 3.
     */
    private int pageIndex = 1;
    /**
     * The adapter holds this same list, which is changed in place and then announced with
     * notifyDataSetChanged, so the field must not be given a new list.
     */
    private List<BusinessDetailResponse.ResultBean.TreatmentCountByDayBean> dataList = new ArrayList<>();
    /**
     * Read once when the activity object is created, so a later change in the session is not seen
     * by this screen.
     */
    private String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initDateRange and initListView because both use the bound views.
        ButterKnife.bind(this);
        initDateRange();
        initListView();
        // The first load shows the progress indicator and covers today only, because initDateRange
        // set both ends to the same day.
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_business_data_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_manage_business_data_detail);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initDateRange() {
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDate, String endDate) {
                // A single-date change is sent to the range handler, so both kinds of change reset
                // to page 1 and reload.
                onDateRangeChanged(startDate, endDate);
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                /* 1. 切换时间范围（开始时间） */
                BusinessDataDetailActivity.this.startDate = startDate;
                /* 2. 切换时间范围（结束时间） */
                BusinessDataDetailActivity.this.endDate = endDate;
                /* 3. 从第一页刷新数据 */
                pageIndex = 1;
                loadData(true);
            }

        });
    }

    private void initListView() {
        businessAdapter = new BusinessDetailAdapter(this, dataList);
        plvBusiness.setAdapter(businessAdapter);
        // BOTH turns on pull-down, which reaches onPullDownToRefresh, and pull-up, which reaches
        // onPullUpToRefresh.
        plvBusiness.setMode(PullToRefreshBase.Mode.BOTH);
        plvBusiness.setOnRefreshListener(this);
    }

    /**
     * shouldLoading only decides whether the progress dialog is shown; pull gestures pass false
     * because the list shows its own refresh header.
     */
    private void loadData(boolean shouldLoading) {
        if (shouldLoading) {
            showProgress();
        }
        ResponseCallback<BusinessDetailResponse> callback = new ResponseCallback<BusinessDetailResponse>() {

            @Override
            protected void onSuccess(BusinessDetailResponse result) {
                hideProgress();
                // A missing result bean is handled like an empty page by passing null to
                // onDataLoaded.
                BusinessDetailResponse.ResultBean bean = result.result;
                if (null != bean) {
                    List<BusinessDetailResponse.ResultBean.TreatmentCountByDayBean> beanList = bean.getTreatmentCountByDay();
                    onDataLoaded(beanList);
                } else {
                    onDataLoaded(null);
                }
            }

            @Override
            protected void onError(String i, String s, boolean b) {
                hideProgress();
                // The refresh header is ended here on failure; on success onDataLoaded ends it.
                plvBusiness.onRefreshComplete();
                showErrorView(i);
            }

        };
        // The request reads the fields when it is sent, so callers must set pageIndex and the
        // dates before calling loadData.
        ClinicApiRequests.queryClinicBusinessDetail(clinicId, startDate, endDate, pageIndex).enqueue(callback);
    }

    private void onDataLoaded(List<BusinessDetailResponse.ResultBean.TreatmentCountByDayBean> beanList) {
        // Restores the list view in case an earlier empty or error view had replaced it.
        stopRefreshing();
        plvBusiness.onRefreshComplete();
        /* 1. 首页数据, 清空列表 */
        if (pageIndex == 1) {
            dataList.clear();
            // Notifying at once lets the cleared list show even when the new page brings no rows.
            businessAdapter.notifyDataSetChanged();
        }
        // An empty page shows the tip only when the whole list is empty; an empty later page
        // leaves the loaded rows on screen.
        if (null != beanList && beanList.size() > 0) {
            dataList.addAll(beanList);
            businessAdapter.notifyDataSetChanged();

            // The page only moves on after a non-empty page, so a pull-up after an empty page asks
            // for the same page again.
            pageIndex++;
        } else if (dataList.size() == 0) {
            // 数据为空
            showTipMessage(getString(R.string.no_clinic_bussiness_data));
        }
    }

    private void showTipMessage(String msg) {
        // No click listener is given, so this empty view offers no retry, unlike showErrorView.
        ErrorViewUtils.showEmptyViewWithBackground(this, plvBusiness, null, msg, "", -1);
    }

    private void showErrorView(String msg) {
        ErrorViewUtils.showEmptyView(this, plvBusiness, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A retry always starts again from the first page, with the progress dialog.
                pageIndex = 1;
                loadData(true);
            }

        }, msg, "");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here: pageIndex already points to the page after the last one that returned
        // rows.
        loadData(false);
    }

    public void stopRefreshing() {
        // Only swaps the content view back in; the pull header is ended separately by
        // onRefreshComplete.
        ErrorViewUtils.showContentView(plvBusiness);
    }

}
