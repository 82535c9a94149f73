/*
 * Searches the disease library page by page and opens a disease's detail on tap. Submitting or
 * typing a non-empty text resets the paging state, clears the list and bumps requestGeneration;
 * only a submit also calls search. search asks for one page of 20 for the given text, and its
 * callback drops any answer whose captured generation is out of date. Pulling up at the end of the
 * list asks for the next page with the stored keyword. onDiseaseListLoaded appends each page and
 * switches the empty tip and the pull mode.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DiseaseLibraryListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DiseaseLibBean;
import com.braravan.clinic.app.model.response.DiseaseLibrarySearchResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class DiseaseLibSearchActivity extends PASwipeBackActivity{

    @BindView(R.id.disease_lib_search)
    TopSearchView dislibSearch;

    @BindView(R.id.lv_search_dislib)
    PullToRefreshListView lvDiseaseLib;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    private List<DiseaseLibBean> diseaseList;
    private DiseaseLibraryListAdapter listAdapter;

    private String keyword;
    private String pendingKeyword = "";
    /**
     * Bumped on each reset; every request keeps the value it saw, and an answer with a different
     * value is thrown away, so pages from an older search never mix into the list.
     */
    private int requestGeneration = 0;
    /**
     * The next page to request, starting at 1; it only moves on when a page brings items.
     */
    private int pageIndex = 1;
    /**
     * Set when a page comes back empty; a pull-up then only shows a toast.
     */
    private boolean noMoreData = false;

    String userKey=UserSession.getInstance().getClinicId();
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_lib_search;
    }

    private void setUpViews() {

        diseaseList = new ArrayList<>();
        context=this;
        listAdapter = new DiseaseLibraryListAdapter(this);

        tvEmptyTip.setVisibility(View.VISIBLE);

        dislibSearch.setHint(getResources().getString(R.string.search_text_disease_name));
        listAdapter.setData2(diseaseList);
        lvDiseaseLib.setAdapter(listAdapter);
        // Hides numbering on the list items.
        listAdapter.setShowNumber(false);

        // 设置可以上拉加载
        lvDiseaseLib.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置pullListView的refresh监听
        lvDiseaseLib.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The next page uses the stored keyword, that is the last submitted, typed or
                // searched text.
                if (!noMoreData) {
                    // 加载数据
                    search(keyword);

                } else {
                    showToast("没有更多数据了!");
                    // Ends the refresh animation, which would otherwise stay shown because no
                    // request is made.
                    lvDiseaseLib.onRefreshComplete();
                }

            }
        });

        lvDiseaseLib.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions from the pull-to-refresh list include its header rows, so one header
                // and a tap at position 3 give item 2.
                int actualPosition = position - lvDiseaseLib.getRefreshableView().getHeaderViewsCount();

                DiseaseLibBean diseaseBean = diseaseList.get(actualPosition);

                if (diseaseBean != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("id", diseaseBean.getDISEASE_ID());
                    bundle.putString("name", diseaseBean.getDISEASE_NM());

                    ActivityNavigator.startActivity(DiseaseLibSearchActivity.this,
                            DiseaseDetailActivity.class, bundle);
                }
            }
        });

        dislibSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String query) {

                // A submit always resets the paging and clears the list, but searches only for a
                // non-empty query, so an empty submit just leaves an empty list.
                keyword = query;
                pendingKeyword = query;
                requestGeneration++;
                pageIndex = 1;
                noMoreData = false;
                diseaseList.clear();
                listAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty(query)) {

                    search(query);
                }
            }
        });

        dislibSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isSelectAll, String newText) {

                // Non-empty text resets the paging and clears the list without searching; the
                // search starts with a submit or a pull-up. Empty text is ignored and the list is
                // kept.
                if (!TextUtils.isEmpty(newText)) {

                    keyword = newText;
                    pendingKeyword = newText;
                    requestGeneration++;
                    pageIndex = 1;
                    noMoreData = false;
                    diseaseList.clear();
                    listAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    /** Requests the current page of diseases matching the given text. */
    private void search(String newText) {
        // An empty text ends the refresh at once so the pull indicator does not stay spinning.
        if (TextUtils.isEmpty(newText)) {
            lvDiseaseLib.onRefreshComplete();
            return;
        }

        // result of the comparison is not used
        newText.equals(keyword);

        // The empty tip is hidden while a request is in flight.
        tvEmptyTip.setVisibility(View.GONE);
        // Captured before the request so the callback can tell whether a reset happened since.
        final int generation = requestGeneration;
        ClinicApiRequests.searchDiseases(pageIndex, 20, newText).enqueue(
                new ResponseCallback<DiseaseLibrarySearchResponse>() {
                    @Override
                    protected void onSuccess(DiseaseLibrarySearchResponse data) {
                        // A stale answer only stops the refresh; the page index is not advanced.
                        if (generation != requestGeneration) {
                            lvDiseaseLib.onRefreshComplete();
                            return;
                        }
                        List<DiseaseLibBean> nextList = data.getListResult();

                        // An empty page sets noMoreData, and an empty list is still passed on so
                        // the refresh ends and the empty tip is updated.
                        if (nextList == null || nextList.size() < 1) {

                            noMoreData = true;
                            nextList = new ArrayList<>();
                        } else {
                            pageIndex++;
                        }
                        onDiseaseListLoaded(nextList);
                    }

                    @Override
                    protected void onError(String code, String message, boolean isNetworkError) {
                        // On error only the refresh ends; pageIndex is unchanged, so the next
                        // pull-up asks for the same page again.
                        lvDiseaseLib.onRefreshComplete();
                    }
                }
        );

        // Stored right after queueing, before any answer arrives.
        keyword=newText;
    }

    /**
     * Appends a page and sets the pull mode from the total size: a first page of 12 gives 12 < 20
     * and disables pulling, while a first page of 20 keeps PULL_FROM_END. After 40 items and an
     * empty page, pulling stays on but noMoreData turns a pull-up into a toast.
     */
    public void onDiseaseListLoaded(List<DiseaseLibBean> nextList) {

        diseaseList.addAll(nextList);
        listAdapter.notifyDataSetChanged();
        lvDiseaseLib.onRefreshComplete();

        if(diseaseList.size()<1){

            tvEmptyTip.setVisibility(View.VISIBLE);
        }else {
            tvEmptyTip.setVisibility(View.GONE);
        }

        if(diseaseList.size()<20){

            lvDiseaseLib.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            lvDiseaseLib.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setUpViews configures them.
        ButterKnife.bind(this);

        setUpViews();
    }
}
