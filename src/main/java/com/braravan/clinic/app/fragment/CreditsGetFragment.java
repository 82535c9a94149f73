/*
 * Shows a paged history of credits obtained, fetched 20 records at a time from
 * ClinicApiRequests.queryCreditsGetList into an IRecyclerView. loadData and pull-to-refresh call
 * loadCredits(true), which resets page to 1, while reaching the end of the list calls
 * loadCredits(false) to request the current page. A non-empty response goes through appendCredits,
 * which clears the list on page 1, appends the records and advances page. The page counter is
 * state shared by every callback, and it decides whether a result replaces the list, shows the
 * empty view or shows the no-more footer.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.adapter.CreditsGetAdapter;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.CreditsGetResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.recyclerviewrefresh.IRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会币获取记录
 */
public class CreditsGetFragment extends AppFragment {
    @BindView(R.id.rv_get)
    IRecyclerView recyclerView;
    private CreditsGetAdapter adapter;
    public int totalPages = 0;
    private List<CreditsGetResponse.CreditGetBean> creditList = new ArrayList<>();
    /**
     * Both values are read once, when the fragment is constructed, so getLoginInfo() must be
     * non-null by then, and a later change of session is not picked up.
     */
    final String userId = UserSession.getInstance().getClinicId();
    final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    /**
     * Number of the next page to request. It starts at 1 and rises by one after each non-empty
     * batch.
     */
    int page = 1;
    int pageSize = 20;

    private void initAdapter() {
        adapter = new CreditsGetAdapter(creditList);
        recyclerView.setAdapter(adapter);

    }

    boolean fromSourceCredit = false; //到这一个页面是无刷新，还是有刷新
    private void initRecyclerView() {
        // Requires an arguments bundle. If the key is absent, getBoolean yields false, so
        // pull-to-refresh stays disabled.
        fromSourceCredit = getArguments().getBoolean("from_source_credit");
        if (!fromSourceCredit) {
            recyclerView.setPullToRefreshEnabled(false);//关闭下拉刷新
        }
        recyclerView.setLoadingListener(new IRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadCredits(true);
            }

            @Override
            public void onLoadMore() {
                loadCredits(false);
            }
        });
        adapter = new CreditsGetAdapter(creditList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Example: a refresh sets page to 1 and 20 records arrive, so the list is replaced and page
     * becomes 2. The next load-more then asks for page 2, and its records are appended after the
     * first 20.
     */
    public void appendCredits(List<CreditsGetResponse.CreditGetBean> records){
        if(page == 1){
            creditList.clear();
        }
        creditList.addAll(records);
        adapter.notifyDataSetChanged();
        page++;
    }

    void loadCredits(boolean isRefresh){
        if(isRefresh) page = 1;
        // Non-clinic users send an empty string instead of the clinic id. The request is keyed by
        // casUuid in both cases.
        ClinicApiRequests.queryCreditsGetList(UserSession.getInstance().isClinicUser() ? userId : "" , casUuid
                , page, pageSize)
                .enqueue(new ResponseCallback<CreditsGetResponse>(){

                    @Override
                    protected void onSuccess(CreditsGetResponse response) {
                        // refreshComplete is only needed when pull-to-refresh was enabled in
                        // initRecyclerView. loadMoreComplete is always called, so the footer stops
                        // spinning on every response.
                        if(fromSourceCredit) {
                            recyclerView.refreshComplete();
                        }
                        recyclerView.loadMoreComplete();
                        if(response != null && response.getResult() != null) {
                            CreditsGetResponse.CreditsResult creditsResult = response.getResult();
                            // An empty or null record list is treated as the end of the data, not
                            // as an error.
                            if (creditsResult.result != null && creditsResult.result.size() > 0) {
                                appendCredits(creditsResult.result);
                            } else {
                                showNoMoreOrEmpty();
                            }
                        } else {
                            showEmptyState();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean isCancel) {
                        if(fromSourceCredit) {
                            recyclerView.refreshComplete();
                        }
                        recyclerView.loadMoreComplete();
                        showEmptyState();
                    }
                });

    }


    @Override
    protected void loadData() {
        showProgress("加载中..");
        loadCredits(true);
        super.loadData();
    }

    /**
     * Page 1 here means nothing has loaded since the last reset, so the empty view is shown. On a
     * later page the list keeps its rows and only stops offering more.
     */
    void showNoMoreOrEmpty(){
        if (page == 1){
            ErrorViewUtils.showEmptyView(getActivity(), recyclerView, null,
                    WanjiaApplication.getAppContext().getString(R.string.credit_get_list_empty), "", R.drawable.img_common_no_data);
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Errors, and responses without a result, only change the screen when no page has loaded yet.
     * A failed load-more leaves the rows already shown.
     */
    void showEmptyState() {
        if (page == 1){
            ErrorViewUtils.showEmptyView(getActivity(), recyclerView, null,
                    WanjiaApplication.getAppContext().getString(R.string.credit_get_list_empty), "", R.drawable.img_common_no_data);
        }
    }

    /**
     * Does nothing while the list is empty, so an empty screen is not reloaded through this
     * method.
     */
    public void refreshCredits() {
        if(creditList != null && creditList.size() > 0) {
            loadCredits(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credits_get, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        initAdapter();
        return rootView;
    }


}
