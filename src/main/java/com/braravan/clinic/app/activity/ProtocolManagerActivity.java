/*
 * Lists protocol items fetched from ClinicApiRequests.queryProtocolList in a pull-to-refresh list
 * and routes each tap by the item's auditStatus. onCreate binds the view, wires the refresh and
 * click listeners, then creates the shared protocols list, attaches the adapter and starts the
 * first load. Each successful load refills that same list in place, so the adapter always reads
 * the current items. An item opened for signing comes back through onActivityResult, which swaps
 * the returned bean into the list. Opening the screen also clears a saved AppDataSync flag and
 * posts a RedPointEvent.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ProtocolListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManagerActivity extends PASwipeBackActivity {

    @BindView(R.id.protocol_list)
    PullToRefreshListView mListView;
    private List<ProtocolItemBean> protocols;
    private ProtocolListAdapter listAdapter;
    /**
     * Request code for the signing screen; onActivityResult must compare against this.requestCode
     * because its parameter of the same name shadows this field.
     */
    private final int requestCode = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.act_protocol_manager_layout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.protocol_manager);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.icon_explain);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initRefreshList() {
        // Only a pull from the top triggers a refresh, which reloads the whole list; there is no
        // pull-from-end paging.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadProtocols();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count header views such as the pull-to-refresh header, so their
                // count is subtracted to index into protocols, e.g. position 1 with one header
                // gives index 0.
                int realPos = position - mListView.getRefreshableView().getHeaderViewsCount();
                if (protocols.get(realPos) != null) {
                    ProtocolItemBean itemBean = protocols.get(realPos);
                    // Status "14" opens the signing screen for a result, "15" opens the full text,
                    // and any other status ignores the tap.
                    if ("14".equalsIgnoreCase(itemBean.auditStatus)) {
                        ProtocolSigningActivity.start(ProtocolManagerActivity.this, itemBean,requestCode);
                    }else if("15".equalsIgnoreCase(itemBean.auditStatus)){
                        // The local file URL is preferred over the remote one; if both are empty
                        // the tap opens nothing.
                        if(!TextUtils.isEmpty(itemBean.sufElecSignLocalUrl)){
                            ProtocolFullTextActivity.start(ProtocolManagerActivity.this, itemBean.sufElecSignLocalUrl);
                        }else if(!TextUtils.isEmpty(itemBean.sufElecSignUrl)){
                            ProtocolFullTextActivity.start(ProtocolManagerActivity.this, itemBean.sufElecSignUrl);
                        }

                    }
                }
            }
        });
    }

    private void initData() {
        // The adapter is handed this very list object, so loadProtocols and onActivityResult
        // change its contents and never reassign the field.
        protocols = new ArrayList<>();
        listAdapter = new ProtocolListAdapter(this, protocols);
        mListView.setAdapter(listAdapter);

        loadProtocols();

        //更新状态
        if(AppDataSync.isFlagSaved()){
            // Clearing the flag before posting means the event is sent once per saved flag, not on
            // every later visit.
            AppDataSync.saveFlag(false);
            EventBusUtil.post(new RedPointEvent(3, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because both init methods use mListView, and initData must run
        // before any response arrives since the callback fills protocols.
        ButterKnife.bind(this);
        initRefreshList();
        initData();
    }

    private void loadProtocols() {
        // The progress indicator is shown only while the list is empty, e.g. on the first load; a
        // pull-to-refresh with items already shown relies on the list's own header.
        if (protocols == null || protocols.size() == 0) {
            showProgress();
        }

        ResponseCallback<BaseResponse<List<ProtocolItemBean>>> callback
                = new ResponseCallback<BaseResponse<List<ProtocolItemBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ProtocolItemBean>> tResponse) {
                mListView.onRefreshComplete();
                // The empty view is installed once, after the first response, so it does not
                // appear while the first load is still pending.
                if (mListView.getRefreshableView().getEmptyView() == null) {
                    mListView.setEmptyView(LayoutInflater.from(ProtocolManagerActivity.this).inflate(R.layout.view_no_data, null, false));
                }
                // A null result keeps the previous items; an empty result clears the list so the
                // empty view shows.
                if (tResponse.getResult() != null) {
                    protocols.clear();
                    List<ProtocolItemBean> itemList = tResponse.getResult();
                    if (itemList != null && itemList.size() > 0) {
                        protocols.addAll(itemList);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String code, String message, boolean isException) {
                // The refresh indicator is stopped on both the success and the error path so the
                // header never stays stuck.
                mListView.onRefreshComplete();
                showToast(message);
            }
        };

        // The request runs asynchronously; onSuccess or onError fires later with the outcome.
        ClinicApiRequests.queryProtocolList().enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the signing screen started with this request code updates
        // the list.
        if(requestCode==this.requestCode && resultCode==RESULT_OK){
            ProtocolItemBean itemBean = (ProtocolItemBean) data.getSerializableExtra("intent_extra_data");
            // indexOf matches by ProtocolItemBean.equals; when no equal item is found the list is
            // left as is but still redrawn.
            int index = protocols.indexOf(itemBean);
            if (index >= 0) {
                protocols.set(index, itemBean);
            }

            listAdapter.notifyDataSetChanged();
        }
    }
}
