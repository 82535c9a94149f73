/*
 * Lists paid insurance records in a pull-to-refresh list; tapping a row opens a web detail page,
 * or shows a tip to visitors. loadData and every pull-down call loadRecords, which queries with
 * type "2" for clinic users and "1" otherwise, with no paging. The response goes either to
 * onRecordsLoaded, which replaces recordList, the list the adapter holds, or to showLoadError,
 * which puts up an error view whose click shows progress and loads again.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.adapter.PaidInsuranceRecordAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.PaidInsuranceRecordBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.ErrorViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @file : com.braravan.clinic.app.fragment.PaidInsuranceRecordFragment
 * @desc : 付费保险记录fragment
 */
public class PaidInsuranceRecordFragment extends AppFragment {

    @BindView(R.id.insrance_record)
    PullToRefreshListView insuranceRecordList;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;

    PaidInsuranceRecordAdapter recordAdapter;
    /**
     * Given to the adapter in initAdapter and then only cleared and refilled, so
     * notifyDataSetChanged shows the new rows.
     */
    List<PaidInsuranceRecordBean> recordList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_insurance_record, null);
        ButterKnife.bind(this, view);

        // Both need insuranceRecordList, so they run right after binding.
        initListeners();
        initAdapter();
        return view;
    }

    private void initListeners() {
        insuranceRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Visitors get a tip and no detail page.
                if (!UserSession.getInstance().isVisitor()) {
                    // Subtracts one from the clicked position: position 1 reads recordList index
                    // 0.
                    PaidInsuranceRecordBean bean = recordList.get(position - 1);
                    CommonWebViewBean webViewBean = new CommonWebViewBean();
                    // The detail page address carries the record's policyId and insuranceCode as
                    // query parameters.
                    webViewBean.webviewURL = "https://clinic.example/" + String.format("m/insuranceRecord/toPolicyDetailPage.do?policyId=%s&insuranceCode=%s", bean.policyId, bean.insuranceCode);
                    webViewBean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.insurance_details);
                    CommonWebViewActivity.startActivityNotFinish(getActivity(), webViewBean);
                } else {
                    StringUtils2.showVisitorTip();
                }
            }
        });

        // A single-direction listener: every pull reloads the whole list.
        insuranceRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }
        });
    }

    private void initAdapter() {
        recordAdapter = new PaidInsuranceRecordAdapter(getActivity(), recordList);
        insuranceRecordList.setAdapter(recordAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Progress is shown only for this load; a pull relies on the list's own refresh indicator.
        showProgress();
        loadRecords();
    }

    /**
     * 拉取数据
     */
    private void loadRecords() {
        ResponseCallback<BaseResponse<List<PaidInsuranceRecordBean>>> callback = new ResponseCallback<BaseResponse<List<PaidInsuranceRecordBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<PaidInsuranceRecordBean>> baseResponse) {
                onRecordsLoaded(baseResponse);
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                showLoadError();
            }
        };

        // Clinic users query with "2", everyone else with "1".
        String type = UserSession.getInstance().isClinicUser() ? "2" : "1";
        ClinicApiRequests.queryPaidInsuranceRecords(type).enqueue(callback);
    }

    /**
     * 加载成功
     */
    public void onRecordsLoaded(BaseResponse<List<PaidInsuranceRecordBean>> paidInsuranceRecordBaseResponse) {
        // Restoring the content view first lets a success after an error replace the error view.
        ErrorViewUtils.showContentView(insuranceRecordList);
        insuranceRecordList.onRefreshComplete();
        List<PaidInsuranceRecordBean> dataSource = paidInsuranceRecordBaseResponse.getResult();
        // On a null or empty result the old rows stay in recordList but the list is hidden behind
        // the empty tip.
        if (dataSource == null || dataSource.size() <= 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            insuranceRecordList.setVisibility(View.GONE);
        } else {
            recordList.clear();
            recordList.addAll(dataSource);
            recordAdapter.notifyDataSetChanged();
            tvEmptyView.setVisibility(View.GONE);
            insuranceRecordList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 错误页处理
     */
    private void recordPageDuration(String error) {
        // Ends the pull indicator, then shows the error view with the message and a click handler
        // that shows progress and reloads.
        insuranceRecordList.onRefreshComplete();
        ErrorViewUtils.showEmptyView(getActivity(), insuranceRecordList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                loadRecords();
            }
        }, error, "");
    }

    /**
     * Always shows the same get_server_data_failed text; the code and message given to onError are
     * not used.
     */
    public void showLoadError() {
        String error = WanjiaApplication.getAppContext().getString(R.string.get_server_data_failed);
        recordPageDuration(error);
    }

}
