/*
 * Shows a paged, filterable list of resume search results. Search criteria arrive as intent
 * extras, which also form the page title, and three filter views change their own codes. Every
 * change funnels into requestResumes, which passes all criteria and pageIndex to the presenter.
 * The presenter reports back through showSearchResults, onSearchStart and onSearchEnd. pageIndex
 * is shared state: filters and pull-down reset it to 1, pull-up reuses it, and each delivered
 * result advances it.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ResumeSearchAdapter;
import com.braravan.clinic.app.bean.ResumeSearchBean;
import com.braravan.clinic.app.presenter.ResumeSearchPresenter;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view2.ResumeSearchCallback;
import com.braravan.clinic.app.widget.ExpandTabView;
import com.braravan.clinic.app.widget.FilterByDegreeView;
import com.braravan.clinic.app.widget.FilterBySalaryView;
import com.braravan.clinic.app.widget.FilterByWorkView;

import java.util.ArrayList;
import java.util.List;

public class ResumeSearchResultActivity extends PASwipeBackActivity implements ResumeSearchCallback {

    @BindView(R.id.ev_filter)
    ExpandTabView mExpandTabView;

    @BindView(R.id.lv_resume_search_result)
    PullToRefreshListView mPullToRefreshListView;

    ArrayList<View> filterViews = new ArrayList<>();

    ResumeSearchAdapter resumeAdapter;

    FilterByWorkView workFilterView;

    FilterBySalaryView salaryFilterView;

    FilterByDegreeView degreeFilterView;

    String[] filterTabItems;

    ResumeSearchPresenter presenter;

    /**
     * Page to request next. It starts at 1 and is bumped in showSearchResults after each delivered
     * page.
     */
    int pageIndex = 1;
    /**
     * These criteria go to the presenter, and an empty string means unset. Only the filter views
     * and the intent extras assign any of them, so the industry, position, company scale, gender
     * and update-time codes stay empty here.
     */
    String categoryClassCode = "";
    String titleRequestCode = "";
    String cityCode = "";
    String regionCode = "";
    String workYearCode = "";
    String salaryCode = "";
    String degreeCode = "";
    String industryCode = "";
    String positionCode = "";
    String companyScaleCode = "";
    String genderCode = "";
    String keyword = "";
    String updateTimeCode = "";
    /**
     * Labels read from the extras, used only to build the page title.
     */
    String cityName = "";
    String categoryClass = "";
    String titleRequest = "";
    String pageTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title stays blank until initData has read the extras and composed the real one.
        titleBar.setTopTitle("");
    }

    /**
     * Finds a filter view's tab position by reference identity. With the add order in
     * setupFilterTabs this gives 0 for work, 1 for salary and 2 for degree, and -1 for a view that
     * was never added.
     */
    private int indexOfFilterView(View view) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    private void setupRefresh() {
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        setupFilterTabs();
    }

    private void setupFilterTabs() {
        workFilterView = new FilterByWorkView(this);
        salaryFilterView = new FilterBySalaryView(this);
        degreeFilterView = new FilterByDegreeView(this);

        filterViews.add(workFilterView);
        filterViews.add(salaryFilterView);
        filterViews.add(degreeFilterView);

        filterTabItems = getResources().getStringArray(R.array.filter_tab_items);
        // Hands the tab bar the labels from the string array together with the three views, in add
        // order.
        mExpandTabView.setValue(filterTabItems, filterViews);
    }


    private void initData() {
        presenter = new ResumeSearchPresenter(this);
        // The adapter is built over the presenter's resume list, so the presenter must exist
        // first.
        resumeAdapter = new ResumeSearchAdapter(this, presenter.getResumeList());
        mPullToRefreshListView.setAdapter(resumeAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            keyword = bundle.getString("keyword", "");
            cityCode = bundle.getString("city_code", "");
            regionCode = bundle.getString("region_code", "");
            titleRequestCode = bundle.getString("title_request_code", "");
            categoryClassCode = bundle.getString("category_class_code", "");

            cityName = bundle.getString("city_name", "");
            categoryClass = bundle.getString("category_class", "");
            titleRequest = bundle.getString("title_request", "");
            // Joins the non-empty labels for city, category, title and keyword with '+', starting
            // from the first non-empty one. Example: city "A", empty category, title "T" and
            // keyword "k" give "A+T+k"; with only category "C" the result is "C".
            pageTitle += cityName;
            pageTitle = pageTitle.isEmpty() ? categoryClass : pageTitle + (categoryClass.isEmpty() ? "" : "+"+categoryClass);
            pageTitle = pageTitle.isEmpty() ? titleRequest : pageTitle + (titleRequest.isEmpty() ? "" : "+"+titleRequest);
            pageTitle = pageTitle.isEmpty() ? keyword : pageTitle + (keyword.isEmpty() ? "" : "+"+keyword);
        }

        // With no extras, or with every label empty, a fixed default title is used.
        if (pageTitle.isEmpty()) {
            pageTitle = "简历搜索";
        }
        titleBar.setTopTitle(pageTitle);
        requestResumes();
    }

    private void bindFilterListeners() {
        workFilterView.setOnSelectListener(new FilterByWorkView.WorkSelectListener() {
            @Override
            public void onSelect(String val, String text) {
                // Each filter pick stores its code, puts the chosen text on its own tab, and
                // restarts from page 1 before searching again.
                workYearCode = val;
                mExpandTabView.onPress(indexOfFilterView(workFilterView), text);
                pageIndex = 1;
                requestResumes();
            }
        });

        salaryFilterView.setOnSelectListener(new FilterBySalaryView.SalarySelectListener() {
            @Override
            public void onSelect(String val, String text) {
                salaryCode = val;
                mExpandTabView.onPress(indexOfFilterView(salaryFilterView), text);
                pageIndex = 1;
                requestResumes();
            }
        });

        degreeFilterView.setOnSelectListener(new FilterByDegreeView.DegreeSelectListener() {
            @Override
            public void onSelect(String val, String text) {
                degreeCode = val;
                mExpandTabView.onPress(indexOfFilterView(degreeFilterView), text);
                pageIndex = 1;
                requestResumes();
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                pageIndex = 1;
                requestResumes();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up leaves pageIndex as the last showSearchResults advanced it, so it asks
                // for the following page.
                requestResumes();
            }
        });

    }

    private void requestResumes() {
        presenter.searchResumes(categoryClassCode, titleRequestCode, cityCode, regionCode, workYearCode, salaryCode, degreeCode, industryCode, positionCode, companyScaleCode, genderCode, updateTimeCode, keyword, pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Binding fills the view fields that setupRefresh uses, setupRefresh
        // creates the filter views that bindFilterListeners attaches to, and initData creates the
        // presenter before the first search.
        ButterKnife.bind(this);
        setupRefresh();
        bindFilterListeners();
        initData();
    }

    @Override
    public void showSearchResults(List<ResumeSearchBean> resumeSearchBeans) {
        // The page is advanced before the list is handed to the adapter; after the first page
        // arrives, pageIndex is 2.
        pageIndex++;
        resumeAdapter.setResumes(resumeSearchBeans);
    }

    @Override
    public void onSearchStart() {
        // Called when a search begins; it shows the empty-state view with the no-results text.
        ErrorViewUtils.showEmptyView(this, mPullToRefreshListView, null, getResources().getString(R.string.no_resume_searched), "");
    }

    public void hideEmptyView() {
        ErrorViewUtils.showContentView(mPullToRefreshListView);
    }

    @Override
    public void onSearchEnd() {
        // Ends the pull-to-refresh state in either direction.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onBackPressed() {
        // Back first tries to collapse the tab bar, and the activity finishes only when collapse()
        // returns false.
        if (!mExpandTabView.collapse()) {
            finish();
        }
    }

}
