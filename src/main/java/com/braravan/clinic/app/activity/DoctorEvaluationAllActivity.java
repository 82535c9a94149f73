/*
 * Lists a doctor's evaluations with pull-to-refresh and four sort tabs, leaving loading to
 * EvaluationPresenter and getting results back through the DoctorEvaluationView callbacks. The
 * list header holds the score, the comment count and a tab bar; a copy of that header outside the
 * list is shown whenever the list is not at its very top, so the tabs stay reachable. The two tab
 * bars mirror each other: a click in either sets sortType to the tab index plus one, selects the
 * same tab in the other bar and reloads. onCreate binds views, builds the header and list, then
 * calls initData, which creates the adapter and presenter and makes the first request with sort
 * "1".
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorEvaluationAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ResultStatus;
import com.braravan.clinic.app.presenter.EvaluationPresenter;
import com.braravan.clinic.app.view2.DoctorEvaluationView;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;
import com.braravan.clinic.app.widget.WanJiaTabHost;

import java.util.ArrayList;
import java.util.List;

public class DoctorEvaluationAllActivity extends PASwipeBackActivity implements DoctorEvaluationView {

    @BindView(R.id.ll_invis_header)
    LinearLayout m_llInvisHeader;            ///< 不可见的header

    @BindView(R.id.tv_score_average)
    TextView m_tvInvisAverageScore;          ///< header中的平均分

    @BindView(R.id.tv_comments_count)
    TextView m_tvInvisCommentsCount;         ///< header中的评论人数

    @BindView(R.id.tab_host_layout)
    WanJiaTabHost mInvisTabHost;             ///< 不可见的tab栏，用于固定tab栏时取代原本的栏位

    @BindView(R.id.lv_evaluation)
    PullToRefreshListView mPullToRefreshListView;   ///< 评价列表

    private TextView scoreView;                     ///< 平均分
    private TextView commentsView;                  ///< 评论人数
    private WanJiaTabHost tabHost;                  ///< 排序栏
    private LinearLayout emptyView;                 ///< 空界面

    private View headerView;                        ///< listView headerView
    private ListView listView;                      ///< ListView
    private DoctorEvaluationAdapter adapter;        ///< 评价列表适配器
    /**
     * Created in initData; the tab and refresh listeners call it, so they depend on initData
     * having run.
     */
    private EvaluationPresenter presenter;

    /**
     * Read from the "doctorEvaluationResult" extra; when it is null, the score texts are left
     * untouched.
     */
    private ClinicOverallScoreResponse.ClinicOverallResult overallResult;

    /**
     * Holds "1" to "4", the tab index 0 to 3 plus one, and goes unchanged into every load request.
     */
    private String sortType;                        ///< 排序类型
    /**
     * Read from UserSession's getClinicId when the activity is constructed and used as the id in
     * every evaluation request.
     */
    private String doctorId = UserSession.getInstance().getClinicId();
    /**
     * Handed to the adapter in initData; showEvaluations clears and refills this same list and
     * then notifies the adapter.
     */
    private List<DoctorEvaluationAllResponse.DoctorEvaluationBean> evaluations = new ArrayList<>();

    WanJiaTabHost.TabHostClickListener tabListener = new WanJiaTabHost.TabHostClickListener() {
        @Override
        public void onTabClick(View view, View view1, int i, String s) {
            // 切换排序方式并同步不可见的tab栏
            sortType = String.valueOf(i + 1);
            // E.g. tapping the third tab (i = 2) sets sortType "3" and selects index 2 in the
            // fixed bar, so both bars show the same choice.
            mInvisTabHost.setTabState(true, i);
            presenter.loadDoctorEvaluations(doctorId, sortType);
        }
    };

    WanJiaTabHost.TabHostClickListener invisTabListener = new WanJiaTabHost.TabHostClickListener() {
        @Override
        public void onTabClick(View view, View view1, int i, String s) {
            // 切换排序方式并同步列表头部的tab栏
            sortType = String.valueOf(i + 1);
            tabHost.setTabState(true, i);
            presenter.loadDoctorEvaluations(doctorId, sortType);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_evaluation_all;
    }

    @SuppressLint("InflateParams")
    private void initHeaderAndList() {
        headerView = layoutInflater.inflate(R.layout.header_doctor_evaluation_all, null);
        scoreView = (TextView) headerView.findViewById(R.id.tv_score_average);
        commentsView = (TextView) headerView.findViewById(R.id.tv_comments_count);
        // This bar scrolls with the list, while mInvisTabHost is the fixed copy bound from the
        // activity layout.
        tabHost = (WanJiaTabHost) headerView.findViewById(R.id.tab_host_layout);    // 真正显示的栏位
        View footerView = layoutInflater.inflate(R.layout.empty_data_tips_layout, null);
        emptyView = (LinearLayout) footerView.findViewById(R.id.ll_empty_data);

        listView = mPullToRefreshListView.getRefreshableView();
        // The empty-data layout is added as a second header, so it sits directly under the tabs
        // and above any rows.
        listView.addHeaderView(headerView);
        listView.addHeaderView(footerView);
        emptyView.setVisibility(View.GONE);     //  先关闭空视图等请求回来再判断显示

        String[] titles = new String[]{"综合评价", "医生技术", "服务态度", "最热门"};
        int len = titles.length;
        for (int i = 0; i < len; i++) {
            ResultStatus resultStatus = new ResultStatus();
            ResultStatus invisResultStatus = new ResultStatus();
            resultStatus.message = titles[i];
            invisResultStatus.message = titles[i];
            // Tabs are added only when both bars exist, so the two bars always hold the same
            // titles in the same order.
            if (mInvisTabHost != null && tabHost != null) {
                mInvisTabHost.addTab(invisResultStatus);
                tabHost.addTab(resultStatus);
            }
        }
        if (mInvisTabHost != null && tabHost != null) {
            mInvisTabHost.setTabState(true, 0);// 初始状态

            tabHost.setTabState(true, 0);// 初始状态
            tabHost.setTabHostClickListener(tabListener);

            mInvisTabHost.setTabHostClickListener(invisTabListener);
        }

        // A refresh reloads with the current sortType; both presenter callbacks end the refresh
        // with onRefreshComplete.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadDoctorEvaluations(doctorId, sortType);
            }
        });
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 列表离开顶部后显示固定的header
                View firstChild = view.getChildAt(0);
                // "At top" means the first item (the list header) is visible with its top edge at
                // 0; scrolling even one pixel further shows the fixed copy.
                boolean atTop = view.getFirstVisiblePosition() == 0 && firstChild != null && firstChild.getTop() == 0;
                m_llInvisHeader.setVisibility(atTop ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initData() {
        // A missing extra yields null, which bindOverallScore ignores.
        overallResult = (ClinicOverallScoreResponse.ClinicOverallResult) getIntent().getSerializableExtra("doctorEvaluationResult");
        bindOverallScore();
        adapter = new DoctorEvaluationAdapter(this);
        adapter.setItems(evaluations);
        listView.setAdapter(adapter);

        sortType = "1";             ///< 默认综合评价
        presenter = new EvaluationPresenter(this);
        presenter.loadDoctorEvaluations(doctorId, sortType);
    }

    /**
     * 加载医生的综合分数
     */
    private void bindOverallScore() {
        if (overallResult == null) {
            return;
        }
        // Score and count go into both the in-list header and the fixed copy, so they match
        // whichever one is visible.
        scoreView.setText(String.valueOf(overallResult.getDoctorScore()));
        commentsView.setText(String.valueOf(overallResult.getDoctorEvalTimes()));

        m_tvInvisAverageScore.setText(String.valueOf(overallResult.getDoctorScore()));
        m_tvInvisCommentsCount.setText(String.valueOf(overallResult.getDoctorEvalTimes()));
    }

    @Override
    public void showEvaluationError(String errorMsg) {
        Toast.makeText(DoctorEvaluationAllActivity.this, errorMsg, Toast.LENGTH_LONG).show();
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void showEvaluations(List<DoctorEvaluationAllResponse.DoctorEvaluationBean> evaluationList) {
        // The refresh is completed first, so the spinner stops on both the empty path and the
        // filled path.
        mPullToRefreshListView.onRefreshComplete();
        // 若未搜索到结果，显示空视图
        if (evaluationList == null || evaluationList.size() == 0) {
            // evaluations is cleared on an empty result, so only the empty view is shown.
            evaluations.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);     //  有数据时隐藏空视图
        evaluations.clear();
        evaluations.addAll(evaluationList);
        // setSortType is called only for non-empty results, before the adapter is notified.
        adapter.setSortType(sortType);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.doctor_evaluation_all);

        // The title bar's left button only finishes the activity.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_evaluationM_doctor";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initHeaderAndList uses mPullToRefreshListView and the fixed
        // header, and initData follows because it needs listView.
        ButterKnife.bind(this);
        initHeaderAndList();
        initData();
    }

}
