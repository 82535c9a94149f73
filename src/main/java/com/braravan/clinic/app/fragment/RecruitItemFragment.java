/*
 * Displays one tab of the clinic's recruitment postings in a swipeable pull-to-refresh list.
 * newInstance stores the tab number, and onCreateView reads it back. onCreateView then runs
 * initView to bind the views and initData to create the RecruitPresenter and request the first
 * rows through loadTab. The presenter answers through the RecruitCallback methods: showRecruits
 * hands rows to the current tab's adapter, onLoadMore and onNoMore switch which pull directions
 * are allowed, and onLoadComplete ends the refresh animation. Row actions come back through
 * onValueSelected, which either publishes at once or asks for confirmation in showOperationDialog.
 * After the presenter call completes, the row is removed and the parent RecruitFragment may be
 * told to reload another list.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.RecruitPageFabuAdapter;
import com.braravan.clinic.app.adapter.RecruitPageJieshuAdapter;
import com.braravan.clinic.app.adapter.RecruitPageJinzhiAdapter;
import com.braravan.clinic.app.adapter.RecruitPageShenheAdapter;
import com.braravan.clinic.app.adapter.RecruitPageZhaopinAdapter;
import com.braravan.clinic.app.adapter.SimpleListAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.RecruitBean;
import com.braravan.clinic.app.presenter.RecruitPresenter;
import com.braravan.clinic.app.view2.RecruitCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.PullToRefreshListView2;
import com.braravan.clinic.app.widget.SimpleListenerAdapter;
import com.braravan.clinic.app.widget.SwipeListView;

import java.util.List;

/**
 * 招聘页面列表（包含多个选项卡）
 */

public class RecruitItemFragment extends AppFragment implements SimpleListAdapter.OnValueSelectedListener, RecruitCallback {

    /**
     * One adapter per tab, each created by loadTab the first time that tab loads; this one serves
     * tab 1 and is the one showRecruits fills when itemTab is 1.
     */
    SimpleListAdapter<RecruitBean> zhaopinAdapter;

    /**
     * Adapter for tab 2; loadTab also resets the swipe mode when it attaches this one.
     */
    SimpleListAdapter<RecruitBean> fabuAdapter;

    /**
     * Adapter for tab 3; loadTab registers no value listener on it, so its rows send no actions to
     * onValueSelected.
     */
    SimpleListAdapter<RecruitBean> shenheAdapter;

    /**
     * Adapter for tab 4, filled through loadRecruits2.
     */
    SimpleListAdapter<RecruitBean> jinzhiAdapter;

    /**
     * Adapter for tab 5, filled through loadRecruits4.
     */
    SimpleListAdapter<RecruitBean> jieshuAdapter;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Outer pull-to-refresh wrapper; its refreshable view is the SwipeListView that holds
     * whichever adapter loadTab attached.
     */
    @BindView(R.id.list_view2)
    PullToRefreshListView2 mPullToRefreshView;
    /**
     * Taken from mPullToRefreshView in initView, so it stays null until onCreateView has run.
     */
    SwipeListView swipeListView;
    RecruitPresenter presenter;//控制层
    /**
     * Tab number 1 to 5 from the "itemTab" argument. It stays 0 when no arguments were set, and
     * then loadTab, refreshTab and showRecruits all do nothing.
     */
    int itemTab;//选项卡
    /**
     * Clinic id as text, sent with every presenter load. It stays empty when the session has no
     * clinic info at initData time.
     */
    String userId = "";

    /**
     * Kept from onCreateView so showRecruitInfo can inflate its custom toast layout.
     */
    LayoutInflater inflater;
    /**
     * Host activity captured in onCreateView; the adapters and the toast are both built with it.
     */
    Activity activity;

    public RecruitItemFragment() {
    }

    /**
     * Creates a new instance for the given tab, providing it
     * as an argument.
     */
    public static RecruitItemFragment newInstance(int num) {
        RecruitItemFragment f = new RecruitItemFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView, otherwise itemTab stays 0 and nothing
        // loads.
        args.putInt("itemTab", num);
        f.setArguments(args);

        return f;
    }


    /**
     * Builds a confirmation dialog for a row action and runs the presenter call only after the
     * user confirms. Operations 2 and 4 delete the posting, and operation 3 closes it by sending
     * status. Each then removes the row at position from the presenter's matching list. Any other
     * operation returns before a dialog is shown.
     */
    private void showOperationDialog(int operation, int status, final String recruitId, final int position) {
        final CommonDialog dialog = CommonDialog.newInstance();
        switch (operation) {
            case 4://删除岗位
                dialog.setContent("确定删除当前岗位信息？")
                        .setCancelTextRes(R.string.common_dialog_no)
                        .setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // The row is removed inside the completion callback, not straight
                                // after the confirm tap.
                                presenter.deleteRecruit(recruitId, new RecruitPresenter.OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        presenter.removeRecruit4(position);

                                    }
                                });
                            }
                        });
                break;
            case 3://关闭岗位
                dialog.setContent("当前岗位关闭后将不能再接收简历投递信息,是否关闭？")
                        .setConfirmListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // The row's status goes as text, together with the success and
                                // failure messages the presenter shows.
                                presenter.updateRecruit(recruitId, String.valueOf(status),
                                        "关闭成功",
                                        "关闭失败",
                                        new RecruitPresenter.OnCompleteListener() {
                                            @Override
                                            public void onComplete() {
                                                // After removing the row, the parent is asked to
                                                // reload its ended list, but only when it is a
                                                // RecruitFragment; with any other parent or none,
                                                // this step is skipped.
                                                presenter.removeRecruit3(position);

                                                //刷新
                                                final Fragment fragment = getParentFragment();
                                                if (fragment != null && fragment instanceof RecruitFragment) {
                                                    ((RecruitFragment) fragment).refreshEndedList();
                                                }
                                            }
                                        });
                            }
                        });
                break;
            case 2:
                dialog.setContent("确定删除当前岗位信息？")
                        .setConfirmListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                presenter.deleteRecruit(recruitId, new RecruitPresenter.OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        presenter.removeRecruit2(position);
                                    }
                                });
                            }
                        });
                break;
            default:
                // Unknown operations leave here, so no dialog is built or shown for them.
                return;
        }
        dialog.showInFragment(this);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        swipeListView = (SwipeListView) mPullToRefreshView.getRefreshableView();
        // BOTH enables pull-down refresh and pull-up paging; onLoadMore and onNoMore later change
        // this.
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置上拉刷新文本
        com.handmark.pulltorefresh.library.ILoadingLayout loadingLayoutProxy =
                mPullToRefreshView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉加载更多");
        loadingLayoutProxy.setRefreshingLabel("加载中...");
        loadingLayoutProxy.setReleaseLabel("释放加载更多");
    }

    /**
     * Must run after initView, because it attaches listeners to swipeListView and loadTab sets
     * that list's adapter.
     */
    private void initData() {
        if (UserSession.getInstance().getClinicInfo() != null) {
            userId = StringUtils2.valueOf(UserSession.getInstance().getClinicInfo().getId());
        }

        // Created before loadTab at the end of this method, since every load request goes through
        // it.
        presenter = new RecruitPresenter(this);


        // Tracks swiped-open rows. onItemChecked records the row and sets swiped, and the next
        // onPageSelected closes open rows and resets both flags. onItemEnabledChanged clears only
        // openPosition, so swiped alone still triggers the close on the next selection.
        swipeListView.setSwipeListViewListener(new SimpleListenerAdapter() {
            int openPosition = -1;
            boolean swiped = false;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (openPosition != -1||swiped) {
                    swipeListView.closeOpenedItems();
                    openPosition = -1;
                }
                swiped = false;
            }

            @Override
            public void onItemChecked(int position, boolean checked) {
                openPosition = position;
                swiped = true;
            }

            @Override
            public void onPageRemoved(int position) {
                swipeListView.closeOpenedItems();
                swiped = false;
            }

            @Override
            public void onItemEnabledChanged(int position, boolean enabled) {
                openPosition = -1;
            }

        });

        // Pull-down reloads the tab through refreshTab. Pull-up fetches more through loadTab,
        // which finds the existing adapter and skips recreating it.
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshTab(itemTab);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                loadTab(itemTab);

            }
        });

        // First request for this tab; with itemTab 0 nothing is sent.
        loadTab(itemTab);
    }

    /**
     * Handles a row action reported by an adapter. id 0 publishes the posting at once, and id 1
     * does nothing. ids 2 to 4 close any swiped-open row and then go through showOperationDialog
     * for confirmation. Any other id is ignored.
     */
    @Override
    public void onValueSelected(String data, int id, final int status, final int position) {
        switch (id) {
            case 0:
                presenter.updateRecruit(data, String.valueOf(status), "发布成功", "发布失败", new RecruitPresenter.OnCompleteListener() {
                    @Override
                    public void onComplete() {

                        // In the completion callback, the row leaves this list, and a
                        // RecruitFragment parent reloads its audit list.
                        presenter.removeRecruit0(position);

                        //刷新
                        final Fragment fragment = getParentFragment();
                        if (fragment != null && fragment instanceof RecruitFragment) {
                            ((RecruitFragment) fragment).refreshAuditList();
                        }

                    }
                });

                break;
            case 1:
                break;
            // Cases 2 to 4 share one path; the id is passed on so showOperationDialog can pick the
            // dialog text and presenter call.
            case 2:
            case 3:
            case 4:
                swipeListView.closeOpenedItems();
                showOperationDialog(id, status, data, position);
                break;
        }
    }

    /**
     * Shows the title and message in a custom toast layout centred on screen. It relies on
     * inflater and activity, which are only set once onCreateView has run.
     */
    @Override
    public void showRecruitInfo(String title, String msg) {
        //构造toast布局

        View view = inflater.inflate(R.layout.view_toast_fabu, null);

        final Toast toast = new Toast(activity);
        toast.setView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.toast_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.toast_msg);


        tvTitle.setText(title);
        tvMsg.setText(msg);


        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    /**
     * Picks the adapter for itemTab and replaces its rows with data; a tab outside 1 to 5 returns
     * unchanged. loadTab creates that adapter before it sends the request, so the adapter exists
     * when rows for this tab arrive.
     */
    @Override
    public void showRecruits(List<RecruitBean> data) {
        SimpleListAdapter<RecruitBean> adapter = null;
        if (itemTab == 1) {
            adapter = zhaopinAdapter;
        } else if (itemTab == 2) {
            adapter = fabuAdapter;

        } else if (itemTab == 3) {
            adapter = shenheAdapter;

        } else if (itemTab == 4) {
            adapter = jinzhiAdapter;
        } else if (itemTab == 5) {
            adapter = jieshuAdapter;
        } else {
            return;
        }

        adapter.setItems(data);
    }

    /**
     * Creates the tab's adapter on first use and attaches it to the list, then asks the presenter
     * for rows with refresh false. The presenter's load methods are numbered differently from the
     * tabs: tab 1 uses loadRecruits3, tab 2 loadRecruits0, tab 3 loadRecruits1, tab 4
     * loadRecruits2 and tab 5 loadRecruits4.
     */
    public void loadTab(int tab) {
        switch (tab) {

            case 1:
                if (zhaopinAdapter == null) {
                    zhaopinAdapter = new RecruitPageZhaopinAdapter(activity);
                    zhaopinAdapter.setListener(this);
                    swipeListView.setAdapter(zhaopinAdapter);
                }
                presenter.loadRecruits3(userId, false);
                break;
            case 2:
                if (fabuAdapter == null) {
                    fabuAdapter = new RecruitPageFabuAdapter(activity);
                    fabuAdapter.setListener(this);
                    swipeListView.setAdapter(fabuAdapter);
                    // Tabs 2 and 3 reset the swipe mode to 0 when their adapter is attached; the
                    // other tabs keep the list's current mode.
                    resetSwipeMode();
                }
                presenter.loadRecruits0(userId, false);
                break;
            case 3:
                if (shenheAdapter == null) {
                    shenheAdapter = new RecruitPageShenheAdapter(activity);
                    swipeListView.setAdapter(shenheAdapter);
                    resetSwipeMode();
                }
                presenter.loadRecruits1(userId, false);
                break;
            case 4:
                if (jinzhiAdapter == null) {
                    jinzhiAdapter = new RecruitPageJinzhiAdapter(activity);
                    jinzhiAdapter.setListener(this);
                    swipeListView.setAdapter(jinzhiAdapter);
                }
                presenter.loadRecruits2(userId, false);
                break;
            case 5:
                if (jieshuAdapter == null) {
                    jieshuAdapter = new RecruitPageJieshuAdapter(activity);
                    jieshuAdapter.setListener(this);
                    swipeListView.setAdapter(jieshuAdapter);
                }
                presenter.loadRecruits4(userId, false);
                break;
        }
    }


    /**
     * Uses the same tab-to-method mapping as loadTab but passes refresh true and creates no
     * adapter. An unknown tab sends nothing.
     */
    public void refreshTab(int tab) {
        if (tab == 1) {
            presenter.loadRecruits3(userId, true);
        } else if (tab == 2) {
            presenter.loadRecruits0(userId, true);
        } else if (tab == 3) {
            presenter.loadRecruits1(userId, true);
        } else if (tab == 4) {
            presenter.loadRecruits2(userId, true);
        } else if (tab == 5) {
            presenter.loadRecruits4(userId, true);
        }
    }


    @Override
    public void onLoadStart() {
        showToast("访问失败!");
    }

    /**
     * Called from loadTab for tabs 2 and 3 only.
     */
    public void resetSwipeMode() {
        swipeListView.setSwipeMode(0);

    }

    /**
     * Stops the pull-to-refresh indicator once a load has finished.
     */
    @Override
    public void onLoadComplete() {

        mPullToRefreshView.onRefreshComplete();
    }

    /**
     * Puts the no-data text into an empty-state view inside the pull-to-refresh view.
     */
    @Override
    public void onRefreshComplete() {
        String error = getResources().getString(R.string.no_data_recruit);
        ErrorViewUtils.showEmptyView(getActivity(), mPullToRefreshView, null, error, "");

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadMore() {
        // Limits pulling to the start, so pull-up paging stays off until onNoMore sets BOTH again.
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onNoMore() {
        mPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }


    /**
     * Reads itemTab and stores activity and inflater before initView and initData, because loadTab
     * builds adapters with activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recruit_item, null);

        //获取当前item tab
        Bundle args = getArguments();
        if (args != null) {
            itemTab = args.getInt("itemTab");
        }
        activity = getActivity();
        this.inflater = inflater;


        initView(view);

        initData();
        return view;
    }


}
