/*
 * Lists the user's credit exchange records in a paged IRecyclerView. loadConverts requests chunks
 * of pageSize and goes back to page 1 on refresh. Each non-empty response is added to the list and
 * moves the page counter forward; an empty first page shows the empty view, and an empty later
 * page turns on no-more. Pull-to-refresh is enabled only when the arguments carry
 * from_source_credit. refresh() lets the host reload the first page after an exchange.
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
import com.braravan.clinic.app.adapter.CreditConvertAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.CreditsConvertResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.recyclerviewrefresh.IRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录
 */
public class CreditsConvertFragment extends AppFragment {
    @BindView(R.id.rv_convert)
    IRecyclerView recyclerView;
    private CreditConvertAdapter adapter;
    private List<CreditsConvertResponse.CreditConvertBean> convertList = new ArrayList<>();
    /**
     * Both ids are read from the session once, when the fragment object is built; a later session
     * change is not picked up.
     */
    final String userId = UserSession.getInstance().getClinicId();
    final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    /**
     * Next page to request, counting from 1; appendConverts moves it forward only after a
     * non-empty page.
     */
    int page = 1;
    int pageSize = 20;

    boolean fromSourceCredit = false; //到这一个页面是无刷新，还是有刷新

    private void initRecyclerView() {
        // Missing arguments count as false, which leaves pull-to-refresh off.
        fromSourceCredit = getArguments() != null && getArguments().getBoolean("from_source_credit");
        if (!fromSourceCredit) {
            recyclerView.setPullToRefreshEnabled(false);//关闭下拉刷新
        }
        recyclerView.setLoadingListener(new IRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadConverts(true);
            }

            @Override
            public void onLoadMore() {
                loadConverts(false);
            }
        });
        adapter = new CreditConvertAdapter(convertList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the list and later pages append. For example, a refresh returning 20 records
     * clears the list, adds 20 and sets page to 2, so the next load-more asks for page 2.
     */
    private void appendConverts(List<CreditsConvertResponse.CreditConvertBean> records) {
        if (page == 1) {
            convertList.clear();
        }
        convertList.addAll(records);
        adapter.notifyDataSetChanged();
        page++;
    }

    /**
     * isRefresh only resets the page; a load-more reuses the current page number.
     */
    void loadConverts(boolean isRefresh) {
        if (isRefresh) page = 1;
        // Non-clinic users send an empty id, so only casUuid identifies them.
        ClinicApiRequests.queryCreditsConvertList(UserSession.getInstance().isClinicUser() ? userId : "", casUuid, page, pageSize)
                .enqueue(new ResponseCallback<CreditsConvertResponse>() {
                    @Override
                    protected void onSuccess(CreditsConvertResponse response) {
                        // refreshComplete is called only when pull-to-refresh is enabled.
                        if (fromSourceCredit) {
                            recyclerView.refreshComplete();
                        }
                        recyclerView.loadMoreComplete();
                        CreditsConvertResponse.CreditsResult result = response.getResult();
                        // Missing or empty records on page 1 mean there is no data at all; on a
                        // later page they mean the end was reached.
                        if (result != null && result.result != null && result.result.size() > 0) {
                            appendConverts(result.result);
                        } else if (page == 1) {
                            showEmptyState();
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean showToast) {
                        if (fromSourceCredit) {
                            recyclerView.refreshComplete();
                        }
                        recyclerView.loadMoreComplete();
                        // A failure after page 1 leaves the page unchanged, so the next load-more
                        // asks for the same page again. A failed refresh keeps the old rows,
                        // because the list is cleared only on success.
                        if (page == 1) {
                            showEmptyState();
                        }
                    }
                });
    }

    private void showEmptyState() {
        ErrorViewUtils.showEmptyView(getActivity(), recyclerView, null,
                WanjiaApplication.getAppContext().getString(R.string.credit_convert_list_empty), "", R.drawable.img_common_no_data);
    }

    /**
     * 兑换成功后重新加载第一页
     */
    public void refresh() {
        // Before onCreateView the view is unset, so an early call does nothing.
        if (recyclerView != null) {
            loadConverts(true);
        }
    }

    @Override
    protected void loadData() {
        loadConverts(true);
        super.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credits_convert, container, false);
        ButterKnife.bind(this, rootView);
        // No generated binding exists for this fragment: the list is looked up here.
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.rv_convert);
        // initRecyclerView uses the view, so it must run after the lookup above.
        initRecyclerView();
        return rootView;
    }
}
