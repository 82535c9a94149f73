/*
 * Shows the tracking history of one shipment in a pull-to-refresh list whose header holds the
 * shipment summary and a no-data notice. The shipment id arrives in the launch bundle. onCreate
 * binds the list, builds the header and adapter in setUpViews, then initData reads the id, builds
 * one response callback and makes the first request. Each pull-to-refresh reuses that same
 * callback through loadExpressTrack, which sends nothing when the id is empty. A success refills
 * the adapter and switches the header between content and no-data, while an error shows an empty
 * view over the list.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ExpressTrackAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ExpressTrackResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;

import retrofit2.Callback;

public class OrderExpressTrackActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.plv_express_track)
    PullToRefreshListView mPullToRefreshListView;

    private ListView listView;
    private View noDataView;
    private LinearLayout contentLayout;
    private TextView errorText;

    private ExpressTrackAdapter adapter;

    ImageView goodIcon;
    TextView expressStatus;
    TextView expressCompany;
    TextView address;

    private String expressId;
    private boolean loading;
    private Callback<ExpressTrackResponse> callback;

    /**
     * Puts the id under "intent_extra_id", the same key initData reads back, so the two must
     * change together.
     */
    public static void start(Context context, String expressId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_id", expressId);
        ActivityNavigator.startActivity(context, OrderExpressTrackActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_express_track;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the same query again with the shared callback built in initData.
        loadExpressTrack(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setUpViews, which uses mPullToRefreshListView at once.
        ButterKnife.bind(this);

        setUpViews();
        // Runs after setUpViews because the callback fills the adapter and toggles contentLayout
        // and noDataView, which only exist once the header is built.
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_show_delivery);
        // The title bar's left button only closes this screen.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setUpViews() {
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);

        // The header is inflated with no parent and added to the list, so it scrolls with the
        // track entries; its child views are kept in fields for the callback.
        View view = LayoutInflater.from(this).inflate(R.layout.header_express_track, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        goodIcon = (ImageView) view.findViewById(R.id.iv_good_icon);
        expressStatus = (TextView) view.findViewById(R.id.tv_express_status);
        expressCompany = (TextView) view.findViewById(R.id.tv_express_company);
        address = (TextView) view.findViewById(R.id.tv_address);
        noDataView = view.findViewById(R.id.view_no_data);
        errorText = (TextView) view.findViewById(R.id.text_error);
        // Fixed text for the no-data notice in the header.
        errorText.setText("\u6682\u65e0\u7269\u6d41\u4fe1\u606f");
        // Added before setAdapter, which older ListView versions require for header views.
        listView.addHeaderView(view);
        adapter = new ExpressTrackAdapter(OrderExpressTrackActivity.this);
        listView.setAdapter(adapter);
    }

    private void initData() {
        expressId = IntentUtils.getStringExtra(getIntent(), "intent_extra_id");
        // One instance serves the first load and every refresh.
        callback = new ResponseCallback<ExpressTrackResponse>() {
            @Override
            protected void onSuccess(ExpressTrackResponse response) {
                hideProgress();
                mPullToRefreshListView.onRefreshComplete();
                loading = false;

                // Clearing first makes a refresh replace the list, not append to it: 3 old entries
                // followed by a response of 5 leaves 5.
                adapter.clear();
                // A null data wrapper, a null list and an empty list all take the no-data branch.
                if (response.getData() != null && response.getData().data != null && !response.getData().data.isEmpty()) {
                    adapter.addItems(response.getData().data);
                    contentLayout.setVisibility(View.VISIBLE);
                    hideNoData();
                } else {
                    showNoData();
                }
                // Called after both branches so that a cleared list also redraws when no data came
                // back.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String error, String message, boolean isServer) {
                // Ends the spinner and the pull indicator but leaves the adapter as it was, then
                // covers the list with the resource message.
                hideProgress();
                mPullToRefreshListView.onRefreshComplete();
                showNoDataMessage();
            }
        };

        // With no id, no request is made and the list stays empty.
        if (!StringUtils.isEmpty(expressId)) {
            loadExpressTrack(callback);
        }
    }

    private void loadExpressTrack(Callback<ExpressTrackResponse> callback) {
        // Checked here too because onRefresh calls this method directly.
        if (!StringUtils.isEmpty(expressId)) {
            showProgress();
            // enqueue returns at once, and the callback runs when the response or failure arrives.
            ClinicApiRequests.queryExpressTrack(expressId).enqueue(callback);
        }
    }

    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
    }

    private void hideNoData() {
        noDataView.setVisibility(View.GONE);
    }

    private void showNoDataMessage() {
        ErrorViewUtils.showEmptyView(OrderExpressTrackActivity.this, mPullToRefreshListView, null, WanjiaApplication.getAppContext().
                getString(R.string.express_track_no_data), "");
    }
}
