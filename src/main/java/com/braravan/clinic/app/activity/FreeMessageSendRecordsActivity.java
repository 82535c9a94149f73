/*
 * Shows the user's free-message send history as a paged pull-to-refresh list. onCreate builds the
 * empty list and adapter, then shows progress and loads page 1. Pulling down resets pageNo to 1
 * and reloads; pulling up loads pageNo. pageNo names the next page to fetch and advances only
 * after a non-null page arrives. The callback uses its new value to tell a first page, whose rows
 * replace the list, from later pages, whose rows are appended. Each request asks for 20 records
 * filtered by the login uuid and clinic id.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FreeMessageSendRecordsAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FreeMessageSendRecordsBean;
import com.braravan.clinic.app.model.response.FreeMessageRecordListResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class FreeMessageSendRecordsActivity extends PASwipeBackActivity
{
    
    @BindView(R.id.ptr_message_records)
    PullToRefreshListView ptrMessageRecords;
    
    @BindView(R.id.tv_empty_tip)
    TextView tvNodata;
    
    private FreeMessageSendRecordsAdapter recordsAdapter;
    
    /**
     * Given to the adapter through setData. The callback changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<FreeMessageSendRecordsBean> records;
    
    /**
     * Next page to fetch, starting at 1.
     */
    private int pageNo = 1;
    
    private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    
    private String clinicId = UserSession.getInstance().getClinicId();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The list and adapter must exist before the first load's callback adds rows to them.
        initRecordList();
        
        showProgress();
        loadRecords();
    }
    
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_free_message_records;
    }
    
    
    @Override
    protected void initViews()
    {
        super.initViews();
        titleBar.setTopTitle(R.string.free_message_send_history);
        titleBar.setLeftBtnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                FreeMessageSendRecordsActivity.this.finish();
            }
        });
    }
    
    
    public void initRecordList()
    {
        records = new ArrayList<FreeMessageSendRecordsBean>();
        
        recordsAdapter = new FreeMessageSendRecordsAdapter(this);
        recordsAdapter.setData(records);
        
        ptrMessageRecords.setAdapter(recordsAdapter);
        // BOTH enables pull-down refresh and pull-up load-more together.
        ptrMessageRecords.setMode(PullToRefreshBase.Mode.BOTH);
        ptrMessageRecords.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Resetting to 1 makes the reply count as a first page, which replaces the shown
                // records.
                pageNo = 1;
                loadRecords();
            }
            
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                loadRecords();
            }
        });
    }
    
    
    public void loadRecords()
    {
        
        ResponseCallback<FreeMessageRecordListResponse> callback = new ResponseCallback<FreeMessageRecordListResponse>()
        {
            
            @Override
            protected void onSuccess(FreeMessageRecordListResponse response)
            {
                hideProgress();
                ptrMessageRecords.onRefreshComplete();
                List<FreeMessageSendRecordsBean> records1 = response.getResult().smsSendRecordList;
                // A null page leaves pageNo and the records unchanged, so the next pull asks for
                // the same page again.
                if (records1 == null)
                {
                    return;
                }
                
                pageNo += 1;
                
                // 加载的是第一页时替换已有记录
                if (pageNo == 2)
                {
                    records.clear();
                }
                
                records.addAll(records1);
                recordsAdapter.notifyDataSetChanged();
                
            }
            
            
            @Override
            protected void onError(String errorCode, String errorMsg, boolean isStatusFailed)
            {
                // On failure pageNo is not advanced, so the next pull retries the same page.
                hideProgress();
                ptrMessageRecords.onRefreshComplete();
                showToast(errorMsg);
            }
        };
        // Each call asks for 20 records of page pageNo for this user and clinic.
        ClinicApiRequests.querySmsSendRecords(casUuid, clinicId, pageNo, 20).enqueue(callback);
    }
    
}
