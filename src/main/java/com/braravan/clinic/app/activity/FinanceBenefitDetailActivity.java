/*
 * Shows a clinic's income by day for a chosen date range in a pull-to-refresh list, with a total
 * row below it. onCreate binds the views, sets both dates to today, wires the adapter and sends
 * the first request. The date chooser, a pull down and the error view's retry each reset page to 1
 * and fetch again, while a pull up fetches the next page. requestIncomeData sends clinicId, the
 * two dates and page; onIncomeLoaded clears the shared incomeItems list on page 1, appends the new
 * rows and advances page only when rows came back. The total row is hidden while the error or
 * empty view shows, and showContent makes it visible again.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FinanceDetailAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.FinanceBenefitDetailResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener, so both pull directions reach the two callbacks below.
 */
public class FinanceBenefitDetailActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.plv_finance)
    PullToRefreshListView plvFinance;
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.tv_sum_total)
    TextView tvSumTotal;
    @BindView(R.id.rl_sum_total)
    RelativeLayout rlSumTotal;

    private FinanceDetailAdapter adapter;
    /**
     * Next page to ask for, starting at 1. Every full reload resets it to 1, and it grows only
     * after a non-empty page is appended, so after an empty page the next pull up asks for the
     * same page again.
     */
    private int page = 1;
    private String startDate;
    private String endDate;
    /**
     * Handed to the adapter by reference, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FinanceBenefitDetailResponse.ResultBean.IncomeByDayBean> incomeItems = new
            ArrayList<>();
    /**
     * Read once when the activity object is built.
     */
    private String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected int getLayoutId() {
        return R.layout.act_finance_benefit_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_manage_finance_benefit_detail);
        titleBar.setBackgroundColorRes(R.color.white);

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 下拉刷新:刷新数据
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 makes onIncomeLoaded clear the old rows before appending.
        page = 1;
        requestIncomeData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, so this asks for the page after the last non-empty one loaded.
        requestIncomeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initDateViews and initListView, because both use the injected
        // views.
        ButterKnife.bind(this);
        initDateViews();

        initListView();
        requestIncomeData();
    }

    private void initDateViews() {
        // Both ends start as today, so the first request covers a single day.
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());

        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDate, String endDate) {
                // A single-date change is handled the same way as a range change.
                onDateRangeChanged(startDate, endDate);
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                // Qualified with the outer class because the parameters shadow the fields.
                FinanceBenefitDetailActivity.this.startDate = startDate;
                FinanceBenefitDetailActivity.this.endDate = endDate;
                // A new range starts again from the first page.
                page = 1;
                requestIncomeData();
            }
        });
    }

    private void initListView() {
        adapter = new FinanceDetailAdapter(this, incomeItems);
        plvFinance.setAdapter(adapter);
        // BOTH enables pull down, which reloads, and pull up, which loads the next page.
        plvFinance.setMode(PullToRefreshBase.Mode.BOTH);
        plvFinance.setOnRefreshListener(this);
    }

    /**
     * 获取具体收益信息
     */
    private void requestIncomeData() {

        // Shown for every request, including pull refreshes; both callback paths hide it again.
        showProgress();

        ResponseCallback<FinanceBenefitDetailResponse> callback = new ResponseCallback<FinanceBenefitDetailResponse>() {
            @Override
            protected void onSuccess(FinanceBenefitDetailResponse response) {
                hideProgress();
                FinanceBenefitDetailResponse.ResultBean result = response.result;
                if (result == null) {
                    // A missing result takes the same path as an empty list: on page 1 the list is
                    // cleared and the empty view is shown, and the total text keeps its old value.
                    onIncomeLoaded(null);
                    return;
                }
                onIncomeLoaded(result.getIncomeByDay());
                // The total comes from the response's incomeByDayTotal, formatted by MoneyUtils,
                // and is set after the rows.
                tvSumTotal.setText(MoneyUtils.formatYuan(result.incomeByDayTotal));
            }

            @Override
            protected void onError(String event, String message, boolean fromCache) {
                hideProgress();
                // Stops the refresh spinner on failure; the success path stops it in
                // onIncomeLoaded.
                plvFinance.onRefreshComplete();
                showErrorView(message);
            }
        };

        // Sends the current clinicId, date range and page; the answer arrives in the callback
        // built above.
        ClinicApiRequests.queryClinicFinanceDetail(clinicId, startDate, endDate, page).enqueue
                (callback);
    }

    private void showErrorView(String errorMsg) {
        // Tapping retry reloads from page 1; the final empty string is passed to ErrorViewUtils as
        // given.
        ErrorViewUtils.showEmptyView(this, plvFinance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestIncomeData();
            }
        }, errorMsg, "");

        // INVISIBLE hides the total row but keeps its space in the layout.
        rlSumTotal.setVisibility(View.INVISIBLE);
    }

    private void showEmptyView(String emptyMsg) {
        // No click listener is given, so the empty view offers no retry; -1 is passed to
        // ErrorViewUtils as given.
        ErrorViewUtils.showEmptyViewWithBackground(this, plvFinance, null, emptyMsg, "", -1);

        rlSumTotal.setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        ErrorViewUtils.showContentView(plvFinance);
        rlSumTotal.setVisibility(View.VISIBLE);
    }


    /**
     * 加载具体收益信息
     */
    private void onIncomeLoaded(List<FinanceBenefitDetailResponse.ResultBean.IncomeByDayBean>
                                        incomeByDayBeens) {
        // Content is shown first, so an empty result can then replace it with the empty view
        // below.
        showContent();
        plvFinance.onRefreshComplete();

        // On page 1 the old rows are removed before anything is added, so after a date change the
        // previous range's rows never mix with the new ones.
        if (page == 1) {
            incomeItems.clear();
            adapter.notifyDataSetChanged();
        }

        if (incomeByDayBeens == null || incomeByDayBeens.size() <= 0) {
            // The empty view appears only when nothing at all is shown; an empty later page keeps
            // the rows already loaded.
            if(incomeItems.size()==0){
                showEmptyView(getString(R.string.no_clinic_finance_data));
            }
            return;
        }

        incomeItems.addAll(incomeByDayBeens);
        adapter.notifyDataSetChanged();

        // Example: after page 1 returns 10 rows, page becomes 2, so the next pull up asks for page
        // 2.
        page++;
    }

}
