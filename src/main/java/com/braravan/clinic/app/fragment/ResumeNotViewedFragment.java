/*
 * Shows a paged, pull-to-refresh list of resumes the clinic has not yet viewed, with swipe
 * gestures on its rows. onCreateView binds the views, wires the listeners, then builds the
 * presenter and adapter and requests page 1. The presenter is given this fragment as its
 * ResumeCallback and answers through showResumes, showLoading and hideLoading. Pull down resets
 * page to 1 and pull up increments it. Returning from the details screen with result code 1
 * reloads page 1.
 */
package com.braravan.clinic.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ResumeDetailsActivity;
import com.braravan.clinic.app.adapter.ResumeAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ResumeGetBean;
import com.braravan.clinic.app.presenter.ResumeListPresenter;
import com.braravan.clinic.app.view2.ResumeCallback;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.PullToRefreshListView2;
import com.braravan.clinic.app.widget.SimpleListenerAdapter;
import com.braravan.clinic.app.widget.SwipeListView;

import java.util.List;

public class ResumeNotViewedFragment extends AppFragment implements ResumeAdapter.OnResumeDeleteListener, ResumeCallback {
    @BindView(R.id.lv_resume)
    PullToRefreshListView2 mPullToRefreshView;
    /**
     * Inner list of the pull-to-refresh wrapper; it is null until initView runs.
     */
    SwipeListView swipeListView;
    ResumeAdapter adapter;

    ResumeListPresenter presenter;

    /**
     * Page number sent to the presenter; it is only ever reset to 1 or incremented.
     */
    int page = 1;
    /**
     * Clinic id from the session; it stays empty when there is no clinic info, and the empty value
     * is still sent to the presenter.
     */
    String userId = "";

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because bind is what sets mPullToRefreshView.
        swipeListView = (SwipeListView) mPullToRefreshView.getRefreshableView();
        swipeListView.setSwipeMode(0);
        // BOTH enables pull-down refresh and pull-up load-more, which feed the two callbacks
        // registered in setListeners.
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);

        //上下拉文字
        ILoadingLayout footer = mPullToRefreshView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("上拉加载更多");
        footer.setRefreshingLabel("加载中...");
        footer.setReleaseLabel("释放加载更多");
    }

    private void setListeners() {
        swipeListView.setSwipeListViewListener(new SimpleListenerAdapter() {
            // These two flags let a tap that ends a swipe close the open rows instead of opening a
            // resume.
            int pendingPosition = -1;
            boolean swipeOpen = false;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only a tap with no pending swipe opens a resume; one is subtracted from the list
                // position, so position 3 asks the presenter for index 2.
                if (pendingPosition == -1 && !swipeOpen) {
                    presenter.openNotViewedResume(position - 1);
                } else {
                    // The tap follows a swipe, so it closes the open rows and clears the pending
                    // position instead of opening anything.
                    swipeListView.closeOpenedItems();
                    pendingPosition = -1;
                }
                // Reset after every selection so the next tap is judged afresh.
                swipeOpen = false;
            }

            @Override
            public void onItemChecked(int position, boolean toRight) {
                // Recording a position marks a swipe as active, and the next onPageSelected
                // consumes it.
                pendingPosition = position;
                swipeOpen = true;
            }

            @Override
            public void onPageRemoved(int position) {
                swipeListView.closeOpenedItems();
                swipeOpen = false;
            }

            @Override
            public void onItemEnabledChanged(int position, boolean toRight) {
                // Clears only the position and leaves swipeOpen set, so a following onPageSelected
                // still takes the closing branch.
                pendingPosition = -1;
            }
        });

        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain item click only closes open rows; opening a resume goes through
                // onPageSelected.
                swipeListView.closeOpenedItems();
            }
        });

        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                presenter.loadNotViewed(userId, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page advances before the request is sent, so the presenter receives the next
                // number; for example, 1 becomes 2.
                page++;
                presenter.loadNotViewed(userId, page);
            }
        });
    }

    private void initData() {
        // Without clinic info, userId keeps its empty default.
        if (UserSession.getInstance().getClinicInfo() != null) {
            userId = StringUtils.toSafeString(UserSession.getInstance().getClinicInfo().getId());
        }
        // The presenter must exist before the adapter, because the adapter is built from the
        // presenter's not-viewed list.
        presenter = new ResumeListPresenter(this);
        adapter = new ResumeAdapter(getActivity(), presenter.getNotViewedList(), this);
        swipeListView.setAdapter(adapter);
        // First load of page 1; the rows arrive through showResumes.
        presenter.loadNotViewed(userId, page);
    }

    @Override
    public void onItemDelete(int position) {
        // Deletion is passed to the presenter as the adapter position.
        presenter.onIndexChanged(position);
    }

    @Override
    public void showResumeInfo(String userId, String bgId) {
        // Opens details with request code 1; bgId travels as resumeId and userId as cvId.
        Intent intent = new Intent(getActivity(), ResumeDetailsActivity.class);
        intent.putExtra("resumeId", bgId);
        intent.putExtra("cvId", userId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showResumes(List<ResumeGetBean> resumes) {
        // Replaces the adapter items, then refreshes the list view.
        adapter.setItems(resumes);
        StringUtils.refreshList(swipeListView);
    }

    @Override
    public void showLoading() {
        // Attaches an empty view carrying the no-unviewed-resumes message to the list.
        ErrorViewUtils.showEmptyView(getActivity(), mPullToRefreshView, null, getResources().getString(R.string.no_resume_not_viewed), "");
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation, whichever direction started it.
        mPullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 triggers a reload from page 1; requestCode is not checked.
        if (resultCode == 1) {
            page = 1;
            presenter.loadNotViewed(userId, page);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_resume_content, null);
        // Order matters here: setListeners needs the swipeListView that initView sets, and
        // initData needs it to attach the adapter.
        initView(view);
        setListeners();
        initData();
        return view;
    }
}
