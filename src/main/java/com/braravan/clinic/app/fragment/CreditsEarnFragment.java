/*
 * Lists the signed-in user's credit-earning records; pulling down reloads from page 1 and pulling
 * up fetches the next page of 20. loadData and both pull gestures go through loadCreditsEarn,
 * which passes the session's casUuid and the page counter to CreditsEarnPresenter. The presenter
 * answers in showCreditsEarn, or sends error text to recordPageDuration. The items list is the one
 * the adapter draws from, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.CreditsEarnAdapter;
import com.braravan.clinic.app.bean.CreditsEarnBean;
import com.braravan.clinic.app.model.response.CreditsEarnAllResponse;
import com.braravan.clinic.app.presenter.CreditsEarnPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.CreditsEarnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚积分：积分获取明细，下拉刷新，上拉加载下一页
 */
public class CreditsEarnFragment extends AppFragment implements CreditsEarnView {
    @BindView(R.id.lv_spend_earn)
    PullToRefreshListView mPullToRefreshListView;

    private static final int PAGE_SIZE = 20;
    /**
     * The next page to request; it moves on only after a non-empty page.
     */
    private int page = 1;
    private CreditsEarnPresenter presenter;
    private CreditsEarnAdapter adapter;
    /**
     * Handed to the adapter through setItems and never replaced, only cleared and refilled, so the
     * adapter always sees the current rows.
     */
    private List<CreditsEarnBean> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credits_earn, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new CreditsEarnPresenter(this);
        adapter = new CreditsEarnAdapter(getContext());
        adapter.setItems(items);
        mPullToRefreshListView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which OnRefreshListener2 reports through the two
        // separate callbacks below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadCreditsEarn();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page was already moved on by the last non-empty answer, so this asks for the
                // page after the ones shown.
                loadCreditsEarn();
            }
        });
        return rootView;
    }

    @Override
    protected void loadData() {
        page = 1;
        // Progress is shown only on this initial load; the pull gestures rely on the list's own
        // spinner instead.
        showProgress();
        loadCreditsEarn();
        super.loadData();
    }

    private void loadCreditsEarn() {
        // No date is sent, so every day's records are listed.
        presenter.loadCreditsEarnList(UserSession.getInstance().getLoginInfo().casUuid, "", PAGE_SIZE, page);
    }

    @Override
    public void showCreditsEarn(CreditsEarnAllResponse.CreditsEarnResult data) {
        hideProgress();
        // Ends the pull animation before the null check, so it stops even when no data came back.
        mPullToRefreshListView.onRefreshComplete();
        // A null answer leaves both the rows and the page counter as they were.
        if (data == null) {
            return;
        }
        // A page-1 answer replaces the rows and later pages append. For example, after two full
        // pages page is 3; a pull-down resets it to 1, so the next answer clears those 40 rows
        // before adding its own.
        if (page == 1) {
            items.clear();
        }
        if (data.results != null && !data.results.isEmpty()) {
            items.addAll(data.results);
            // Only a page with rows moves the counter on, so after an empty last page the next
            // pull-up asks for that same page again.
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void recordPageDuration(String title) {
        // Called with the error text when a page fails to load.
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        showToast(title);
    }
}
