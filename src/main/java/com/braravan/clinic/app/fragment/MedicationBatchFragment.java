/*
 * Shows a paged, pull-to-refresh list of medication batches for one inventory item, loaded through
 * InventoryPresenter, which reports back through showBatchResult. onCreateView binds the views and
 * creates the presenter. onViewCreated then builds the list and adapter, reads ids from the
 * hosting activity's intent extras and requests page 1. Pulling down resets pageIndex to 1 and
 * reloads; pulling up requests pageIndex, which advances after each non-null result.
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
import com.braravan.clinic.app.adapter.MedicationBatchAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MedicationBatchBean;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.view2.MedicationBatchView;
import com.braravan.clinic.app.model.response.MedicationBatchResponse;

import java.util.ArrayList;
import java.util.List;

public class MedicationBatchFragment extends AppFragment implements MedicationBatchView {
    @BindView(R.id.ptr_inout)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.tv_empty_tip)
    TextView tvNodata;

    private MedicationBatchAdapter adapter;
    private List<MedicationBatchBean> batchList;

    private InventoryPresenter presenter;
    private String goodsId;
    private String inventoryId;
    /**
     * The next page to request. When it is 1, the next result replaces the list instead of being
     * appended.
     */
    private int pageIndex = 1;

    /**
     * Read once, when the fragment object is created.
     */
    String hospitalId = UserSession.getInstance().getClinicId();

    @Override
    public void showBatchResult(MedicationBatchResponse.MedicationBatchResult result) {
        // A page-1 callback drops the old rows first, so a pull-down refresh replaces the list.
        // This happens even when result is null, which leaves the list empty.
        if( batchList.size() > 0 && pageIndex == 1 ){
            batchList.clear();
        }
        // The refresh indicator is stopped on every callback, with or without a result.
        mPullToRefreshListView.onRefreshComplete();

        // Only a result that arrived moves on to the next page.
        if( null != result ){
            // Example: the first load requests page 1, this result raises pageIndex to 2, and the
            // next pull-up requests page 2.
            pageIndex ++;
            batchList.addAll(result.getDataList());
            adapter.notifyDataSetChanged();
        }

        // The empty tip follows the list contents after the update, not the size of this
        // particular result.
        if( batchList.size() < 1 ){
            tvNodata.setVisibility(View.VISIBLE);
        }else{
            tvNodata.setVisibility(View.GONE);
        }
    }

    public void initList() {
        batchList = new ArrayList<>();

        // The ids come from the hosting activity's intent, not from fragment arguments. Only
        // inventoryId is sent to the presenter, as an empty string when it is absent.
        Intent intent = getActivity().getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                goodsId = bundle.getString("goodsId");
                inventoryId = bundle.getString("inventoryId");
            }
        }

        adapter = new MedicationBatchAdapter(getActivity(),false);
        mPullToRefreshListView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter is given batchList itself, so clear and addAll on the list appear after
        // notifyDataSetChanged.
        adapter.setDataList(batchList);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                //货品-批次list
                presenter.loadMedicationBatches(hospitalId, inventoryId != null ? inventoryId : "",pageIndex);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //货品-批次list
                presenter.loadMedicationBatches(hospitalId, inventoryId != null ? inventoryId : "",pageIndex);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied.
        View view = inflater.inflate(R.layout.fra_list,null);
        ButterKnife.bind(this, view);
        // Created here because initList's listeners and the first load in onViewCreated, both of
        // which run later, rely on it.
        presenter = new InventoryPresenter(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList must run before the load so that batchList and adapter exist when
        // showBatchResult is called.
        initList();
        showProgress();
        //货品-批次list
        presenter.loadMedicationBatches(hospitalId, inventoryId != null ? inventoryId : "",pageIndex);
    }




}
