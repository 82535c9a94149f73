/*
 * Shows the free-insurance records in a pull-to-refresh list. loadData shows progress and calls
 * loadRecords, and pulling down calls loadRecords with no progress. loadRecords sends one query
 * whose argument depends on the user type. On success, showRecords copies the result into the
 * shared records list that the adapter displays. On failure, an error view appears, and tapping it
 * retries. Tapping a row opens the detail screen for that record, except for visitors.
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
import com.braravan.clinic.app.activity.InsuranceDetailActivity;
import com.braravan.clinic.app.adapter.FreeInsuranceRecordAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费保险记录
 */

public class FreeInsuranceRecordFragment extends AppFragment{

    @BindView(R.id.insrance_record)
    PullToRefreshListView insuranceRecordList;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;

    /**
     * The adapter holds this same list object. showRecords refills it in place and does not
     * replace it, so notifyDataSetChanged picks up the new rows.
     */
    List<FreeInsuranceRecordBean> records = new ArrayList<>();
    FreeInsuranceRecordAdapter adapter;

    /**
     * Ends the refresh animation and shows an error view with the given message. Its click handler
     * shows progress and calls loadRecords again, so every failure gives a retry path.
     */
    private void recordPageDuration(String errorMess) {
        insuranceRecordList.onRefreshComplete();
        ErrorViewUtils.showEmptyView(getActivity(), insuranceRecordList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                loadRecords();
            }
        }, errorMess, "");
    }

    private void setListeners() {
        insuranceRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Visitors only get a tip; the record is never passed on for them.
                 if(!UserSession.getInstance().isVisitor()) {
                     Bundle b = new Bundle();
                     // The list reports positions with its own header row at 0, so position 1 maps
                     // to records index 0.
                     b.putSerializable("intent_insuranceRecordBean", records.get(position - 1));
                     ActivityNavigator.startActivity(getActivity(), InsuranceDetailActivity.class, b);
                 }else {
                     StringUtils2.showVisitorTip();
                 }
             }
         }
        );
        insuranceRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }
        });
    }

    private void initAdapter(){
        adapter = new FreeInsuranceRecordAdapter(getActivity(), records);
        insuranceRecordList.setAdapter(adapter);
    }

    private void loadRecords(){
        ResponseCallback<BaseResponse<List<FreeInsuranceRecordBean>>> callback = new ResponseCallback<BaseResponse<List<FreeInsuranceRecordBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<FreeInsuranceRecordBean>> data) {
                showRecords(data);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isShow) {
                showLoadFailed();
            }
        };

        // Clinic users send "2" and all others send "1"; the same callback handles either reply.
        ClinicApiRequests.queryFreeInsuranceRecords(UserSession.getInstance().isClinicUser()?"2":"1").enqueue(callback);
    }

    /**
     * Assumes record itself is non-null and reads only its result list. A null or empty result
     * shows the empty tip and hides the list. Earlier rows stay in records but are not visible.
     */
    public void showRecords(BaseResponse<List<FreeInsuranceRecordBean>> record){
        ErrorViewUtils.showContentView(insuranceRecordList);
        insuranceRecordList.onRefreshComplete();
        List<FreeInsuranceRecordBean> recordBeans = record.getResult();
        if(recordBeans != null && recordBeans.size() > 0) {
            records.clear();
            records.addAll(recordBeans);
            adapter.notifyDataSetChanged();
            tvEmptyView.setVisibility(View.GONE);
            insuranceRecordList.setVisibility(View.VISIBLE);
        }else {
            tvEmptyView.setVisibility(View.VISIBLE);
            insuranceRecordList.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike a pull-down refresh, this path shows a progress indicator before the request goes
     * out.
     */
    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        loadRecords();
    }

    public void showLoadFailed(){
        recordPageDuration(getString(R.string.get_server_data_failed));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_insurance_record, null);
        // The list field must be bound before setListeners and initAdapter use it.
        ButterKnife.bind(this, contentView);

        setListeners();
        initAdapter();

        return contentView;
    }

}
