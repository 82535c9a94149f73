/*
 * Lists hot news articles for one page config id in a pull-to-refresh list and opens an article
 * screen when an item is tapped. onCreate reads the id and builds the presenter and adapter,
 * onCreateView binds the list and attaches the adapter and listeners, and loadData starts the
 * first fetch only while the adapter is empty. Pulling down reloads with refreshing set, pulling
 * up fetches more with it cleared, and the presenter answers through showHotArticleList, which
 * reads that flag to replace or extend the shared articles list.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MedicalHotNewsArticalActivity;
import com.braravan.clinic.app.adapter.MedicalHotNewsListAdapter;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;
import com.braravan.clinic.app.presenter.MedicalHotNewsPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.view2.MedicalHotChannelView;

import java.util.ArrayList;
import java.util.List;

public class MedicalHotNewsActivityFragment extends AppFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, MedicalHotChannelView {

    public static final String TAG = MedicalHotNewsActivityFragment.class.getSimpleName();

    MedicalHotNewsPresenter presenter;
    /**
     * True for the first load and pull-down, false for pull-up; showHotArticleList reads it to
     * choose between replacing and appending.
     */
    boolean refreshing;

    MedicalHotNewsListAdapter adapter;

    @BindView(R.id.hot_news_list)
    PullToRefreshListView pullToRefreshListView;

    List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> articles = new ArrayList<>();
    /**
     * initPresenterAndAdapter overwrites this with the argument, or with an empty string when
     * there are no arguments.
     */
    private String pageConfigId = "11-4-1";

    public static MedicalHotNewsActivityFragment newInstance(String pageConfigId) {

        MedicalHotNewsActivityFragment fragment = new MedicalHotNewsActivityFragment();

        Bundle args = new Bundle();
        args.putString("page_config_id", pageConfigId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenterAndAdapter();
        LogUtils.log(TAG, "onCreate+" + pageConfigId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(TAG, "onCreateView+" + pageConfigId);
        View view = inflater.inflate(R.layout.fragment_medical_hot_news, container, false);
        ButterKnife.bind(this, view);
        initListView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtils.log(TAG, "onViewCreated+" + pageConfigId);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtils.log(TAG, "onActivityCreated+" + pageConfigId+":"+getUserVisibleHint());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.log(TAG, "setUserVisibleHint+" + pageConfigId+":"+isVisibleToUser+"="+isVisible());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void loadData() {
        // Only an empty adapter triggers a fetch, so coming back to a filled list doesn't reload
        // it.
        if (adapter.isEmpty()) {
            showProgress("");
            presenter.loadChannelNews(pageConfigId, true);
        }
        super.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppDataSync.trackEvent(getActivity(), "app_discover_HotNews_detail");
        // List positions include the header views, so subtracting them gives the adapter index;
        // with one header, position 3 reads item 2.
        int headerViewsCount = pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
        Bundle bundle = new Bundle();
        bundle.putInt("hotNewsDetailSrc", 1);

        bundle.putString("activity_id", adapter.getItem(position - headerViewsCount).getActivityId());
        bundle.putString("title", adapter.getItem(position - headerViewsCount).getActivityTitle());
        bundle.putString("brief", adapter.getItem(position - headerViewsCount).getActivityBreif());
        bundle.putString("picture_url", adapter.getItem(position - headerViewsCount).getActivityImageLocation());

        ActivityNavigator.startActivity(getActivity(), MedicalHotNewsArticalActivity.class, bundle);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshing = true;
        presenter.loadChannelNews(pageConfigId, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshing = false;
        presenter.loadChannelNews(pageConfigId, false);
    }

    @Override
    public void showHotArticleList(List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> data) {
        // On refresh, non-empty data replaces the list, while empty data keeps the old articles
        // and clears the inherited isLoaded flag.
        if(refreshing){
            if(data!=null&&data.size()>0){
                articles.clear();
                articles.addAll(data);
            }else {
                isLoaded = false;
            }
        }else{
            // On load more, an empty page shows a no-more-data toast and leaves the list
            // unchanged.
            if(ListUtils.isEmpty(data)){
                showToast("没有更多数据了~");
            }else {
                articles.addAll(data);
            }
        }

        // Runs on every path so the adapter matches articles, then onRefreshComplete ends the pull
        // indicator.
        adapter.setData(articles);

        pullToRefreshListView.onRefreshComplete();
        if(ListUtils.isEmpty(articles)) {
            pullToRefreshListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null, false));
        }
    }

    @Override
    public void showHotChannels(List<MedicalHotChannelsResponse.MedicalHotChannelsBean> data) {
    }

    private void initListView() {
        // BOTH enables pulling in both directions, routed to onPullDownToRefresh and
        // onPullUpToRefresh.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        pullToRefreshListView.setAdapter(adapter);
    }

    private void initPresenterAndAdapter() {
        Bundle bundle = getArguments();
        pageConfigId = bundle != null ? bundle.getString("page_config_id") : "";
        presenter = new MedicalHotNewsPresenter(this);
        // Starts true so the first fetch from loadData is handled as a refresh.
        refreshing = true;
        adapter = new MedicalHotNewsListAdapter(getActivity(), false);
    }
}
