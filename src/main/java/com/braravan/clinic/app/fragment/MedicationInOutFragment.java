/*
 * Shows a paged, pull-to-refresh list of stock in/out records for one goods item, fetched through
 * InventoryPresenter, which reports back through showInOutResult. onCreateView creates the
 * presenter and binds the views. onViewCreated builds the list using the goodsId extra from the
 * hosting activity and requests page 1. Pulling down resets to page 1 and reloads, pulling up
 * requests the current pageIndex, and each callback advances it.
 */
package com.braravan.clinic.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.MedicationInOutAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MedicationInOutBean;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.view2.MedicationInOutView;
import com.braravan.clinic.app.model.response.MedicationInOutResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入库的记录
 */
public class MedicationInOutFragment extends AppFragment implements MedicationInOutView {

    @BindView(R.id.ptr_inout)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.tv_empty_tip)
    TextView tvNodata;

    private MedicationInOutAdapter adapter;
    private List<MedicationInOutBean> inOutList;
    private InventoryPresenter presenter;

    private String goodsId;

    /**
     * The next page to request. When it is 1, the next result replaces the rows instead of being
     * appended.
     */
    private int pageIndex = 1;

    private boolean hasLoaded = false;

    String hospitalId = UserSession.getInstance().getClinicId();

    @Override
    public void showInOutResult(MedicationInOutResponse.MedicationInOutResult result) {
        // A page-1 callback clears the old rows, so a pull-down refresh replaces the list.
        if( inOutList.size() > 0 && pageIndex == 1 ){
            inOutList.clear();
        }
        // pageIndex advances on every callback, whether or not a result arrived. After the first
        // load it is 2.
        pageIndex ++;

        // Rows are appended and the adapter is refreshed only when a result is present.
        if( null != result ){
            inOutList.addAll(result.getDataList());
            adapter.notifyDataSetChanged();
            mPullToRefreshListView.onRefreshComplete();
        }

        // The empty tip reflects the whole list after the update.
        if( inOutList.size() < 1 ){
            tvNodata.setVisibility(View.VISIBLE);
        }else{
            tvNodata.setVisibility(View.GONE);
        }
    }

    public void initList() {
        inOutList = new ArrayList<>();

        // goodsId comes from the hosting activity's intent extras. When it is absent, requests
        // send an empty string.
        Intent intent = getActivity().getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                goodsId = bundle.getString("goodsId");
            }
        }

        adapter = new MedicationInOutAdapter(getActivity());
        mPullToRefreshListView.setAdapter(adapter);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is given inOutList itself, so changes to the list appear after
        // notifyDataSetChanged.
        adapter.setDataList(inOutList);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                //货品-出入库记录
                presenter.loadMedicationInOut(hospitalId, goodsId != null ? goodsId : "",pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //货品-出入库记录
                presenter.loadMedicationInOut(hospitalId, goodsId != null ? goodsId : "",pageIndex);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_list, null);
        // Created here because the refresh listeners and the first load in onViewCreated, which
        // run later, rely on it.
        presenter = new InventoryPresenter(this);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList must run before the load so that inOutList and adapter exist when
        // showInOutResult is called.
        initList();
        showProgress();
        //货品-出入库记录
        presenter.loadMedicationInOut(hospitalId, goodsId != null ? goodsId : "",pageIndex);
    }


}
