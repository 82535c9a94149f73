/*
 * Fills the paged list in MobileChargeListFragment with charges still waiting for payment. The
 * presenter is created in onCreateView before the base class builds the list. requestPage asks the
 * presenter for page pageNo of pageSize rows, and showChargeWaiting passes the answer to addPage
 * and updateListState. A tapped row opens MobileChargeConfirmActivity.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braravan.clinic.app.activity.MobileChargeConfirmActivity;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;
import com.braravan.clinic.app.presenter.MobileChargePresenter;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargeRecordWaitItemView;
import com.braravan.clinic.app.view2.MobileChargeWaitView;

import java.util.ArrayList;

/**
 * 待收费. The same paged list as the 收款 tab (MobileChargeListFragment), over the charges still
 * waiting, loaded through MobileChargePresenter.
 */
public class MobileChargeWaitingPayListFragment extends MobileChargeListFragment<MobileChargeWaittingPayBean> implements MobileChargeWaitView {

    MobileChargePresenter presenter;

    @Override
    BaseCommonView createItemView(Context context) {
        return new MobileChargeRecordWaitItemView(context, false);
    }

    /**
     * The fragment's own class name goes along with the row. It is the same name that onEvent in
     * the base class looks for in a change event's notifyClassNames.
     */
    @Override
    void openRow(MobileChargeWaittingPayBean row) {
        // After the charge, MobileChargeActivity switches to the record tab.
        MobileChargeConfirmActivity.launch(getActivity(), row, MobileChargeWaitingPayListFragment.class.getName(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView, so requestPage already has a presenter by the time
        // the base class wires up the list.
        presenter = new MobileChargePresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    void requestPage() {
        // No keyword and no date range: every charge still waiting.
        presenter.loadWaitingCharges(clinicId, pageSize, pageNo, null, "", "");
    }

    @Override
    public void showChargeWaiting(MobileChargeWaittingResponse response) {
        // Drops answers that arrive after the fragment has left its activity, before any bound
        // view is touched.
        if (getActivity() == null || isDetached()) return;
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        // A null response reports a failure; the rows on screen stay.
        if (response != null)
            addPage(response.getResult() == null ? null : response.getResult().dataSource);
        // Runs for every answer, including a null one, so the empty view always matches the rows
        // currently held.
        updateListState();
    }

    /**
     * This list does not use these two presenter callbacks, so they are left empty.
     */
    @Override
    public void showChargeWaitResult(BaseResponse<Object> response) {
    }

    @Override
    public void showNotPayMembers(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> response) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, pairing with the presenter created in onCreateView.
        presenter.detachView();
    }
}
