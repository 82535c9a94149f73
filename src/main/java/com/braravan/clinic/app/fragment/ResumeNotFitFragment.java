/*
 * Shows pages of resumes from the presenter's not-fit list in a swipeable pull-to-refresh list.
 * onCreateView runs initView, initListeners and initData in order, and initData creates the
 * ResumeListPresenter, gives the adapter the presenter's not-fit list and requests page 1 through
 * loadNotFit. The presenter answers through ResumeCallback: showResumes sets the rows, hideLoading
 * stops the refresh, showLoading shows the empty-state text and showResumeInfo opens
 * ResumeDetailsActivity. pageIndex is reset to 1 on pull-down or on a returned result code of 1,
 * and raised by one on each pull-up.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ResumeDetailsActivity;
import com.braravan.clinic.app.adapter.ResumeAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ResumeGetBean;
import com.braravan.clinic.app.presenter.ResumeListPresenter;
import com.braravan.clinic.app.view2.ResumeCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.widget.PullToRefreshListView2;
import com.braravan.clinic.app.widget.SimpleListenerAdapter;
import com.braravan.clinic.app.widget.SwipeListView;

import java.util.List;

/**
 * 未匹配简历
 */

public class ResumeNotFitFragment extends AppFragment implements ResumeAdapter.OnResumeDeleteListener, ResumeCallback {


    @BindView(R.id.lv_resume)
    PullToRefreshListView2 mPullToRefreshView;
    /**
     * The SwipeListView inside mPullToRefreshView; initView leaves its swipe mode unchanged.
     */
    SwipeListView swipeListView;
    /**
     * 1-based page number of the next loadNotFit request.
     */
    int pageIndex = 1;
    ResumeAdapter adapter;
    ResumeListPresenter presenter;
    /**
     * Empty unless clinic info was in the session when initData ran; passed with every page
     * request.
     */
    String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_resume_content, null);
        initView(view);
        initListeners();
        initData();
        return view;
    }



    private void initView(View view) {
        ButterKnife.bind(this, view);

        swipeListView = (SwipeListView) mPullToRefreshView.getRefreshableView();
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置上拉刷新文本
        com.handmark.pulltorefresh.library.ILoadingLayout loadingLayoutProxy =
                mPullToRefreshView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉加载更多");
        loadingLayoutProxy.setRefreshingLabel("加载中...");
        loadingLayoutProxy.setReleaseLabel("释放加载更多");
    }

    /**
     * These listeners read presenter only when a touch or pull happens, so registering them before
     * initData creates it works.
     */
    private void initListeners() {
        swipeListView.setSwipeListViewListener(new SimpleListenerAdapter() {
            // Position of the row swiped open, or -1 when none is.
            int openPosition = -1;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With nothing swiped open, a tap opens the resume at list index position minus
                // one; for example, position 3 opens entry 2. Otherwise the tap only closes the
                // open row.
                if (openPosition == -1) {
                    //查看简历
                    presenter.openNotFitResume(position - 1);
                } else {
                    swipeListView.closeOpenedItems();
                    openPosition = -1;
                }
            }

            @Override
            public void onItemChecked(int position, boolean checked) {
                openPosition = position;
            }

            @Override
            public void onPageRemoved(int position) {
                swipeListView.closeOpenedItems();
            }

            @Override
            public void onItemEnabledChanged(int position, boolean enabled) {
                openPosition = -1;
            }

        });
        //点击列表
        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                swipeListView.closeOpenedItems();
            }
        });
        // Pull-down goes back to page 1. Pull-up increments first, so after page 1 the next
        // pull-up asks for page 2.
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                presenter.loadNotFit(userId, pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                presenter.loadNotFit(userId, pageIndex);

            }
        });
    }

    private void initData() {
        if (UserSession.getInstance().getClinicInfo() != null) {
            userId = StringUtils2.valueOf(UserSession.getInstance().getClinicInfo().getId());
        }
        presenter = new ResumeListPresenter(this);
        // The adapter starts from the presenter's not-fit list and sends delete taps back to
        // onItemDelete.
        adapter = new ResumeAdapter(getActivity(), presenter.getNotFitList(), this);
        swipeListView.setAdapter(adapter);
        presenter.loadNotFit(userId, pageIndex);
    }


    @Override
    public void onItemDelete(int position) {
        // A delete on a row asks the presenter to discard that resume from the not-fit list.
        presenter.discardNotFit(position);
    }

    /**
     * Opens the details screen with request code 1; the result handler below looks only at the
     * result code.
     */
    @Override
    public void showResumeInfo(String cvId, String resumeId) {
        Intent intent = new Intent(getActivity(), ResumeDetailsActivity.class);
        intent.putExtra("resumeId", resumeId);
        intent.putExtra("cvId", cvId);

        startActivityForResult(intent, 1);
    }

    /**
     * setItems replaces the rows, then the list is updated through StringUtils2.updateListView.
     */
    @Override
    public void showResumes(List<ResumeGetBean> data) {
        adapter.setItems(data);
        StringUtils2.updateListView(swipeListView);
    }

    /**
     * Shows the empty-state view with the no-not-fit-resume text in place of the list.
     */
    @Override
    public void showLoading() {

        String error = getResources().getString(R.string.no_resume_not_fit);
        ErrorViewUtils.showEmptyView(getActivity(), mPullToRefreshView, null, error, "");
    }

    @Override
    public void hideLoading() {
        mPullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 reloads page 1. The requestCode is ignored and pageIndex is reset
        // to 1.
        if (resultCode == 1) {
            //refresh view
            pageIndex = 1;
            presenter.loadNotFit(userId, pageIndex);
        }
    }
}
