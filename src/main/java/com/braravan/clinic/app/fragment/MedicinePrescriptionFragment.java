/*
 * Shows a paged list of medicine prescriptions for a date range, fetched through the inventory
 * presenter, which answers in showPrescriptions or onPrescriptionEmpty. Pulling down, changing the
 * dates, or the first loadData asks for page 1 and marks the answer to replace the list. Pulling
 * up asks for the page in pageIndex and marks the answer to be appended. The fields pageIndex,
 * refreshing, startDate and endDate carry this state from a request to its callback. onCreateView
 * must run before loadData, because it binds the views, sets today's dates and creates the
 * presenter.
 */
package com.braravan.clinic.app.fragment;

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
import com.braravan.clinic.app.adapter.MedicinePrescriptionAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.view2.MedicinePrescriptionView;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class MedicinePrescriptionFragment extends AppFragment implements MedicinePrescriptionView {
    @BindView(R.id.medicine_prescription_list)
    PullToRefreshListView prescriptionListView;

    MedicinePrescriptionAdapter adapter;
    List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> prescriptions = new ArrayList<>();
    /**
     * Filled once from the session's clinic id when the fragment is built, and passed as the first
     * argument of every load.
     */
    String patientId = UserSession.getInstance().getClinicId();

    /**
     * Next page to request. It starts at 1, is reset to 1 on a refresh, and is raised by one in
     * showPrescriptions after each answer, so a pull-up asks for the page after the last one
     * shown.
     */
    int pageIndex = 1;
    /**
     * True when the pending answer should replace the list, false when it should be appended to
     * it.
     */
    boolean refreshing;

    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    InventoryPresenter presenter;
    String startDate;
    String endDate;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;

    private void initListeners() {
        prescriptionListView.setMode(PullToRefreshBase.Mode.BOTH);
        prescriptionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtils.log("刷新一次");
                refreshing = true;
                pageIndex = 1;
                presenter.loadMedicinePrescriptions(patientId, startDate, endDate, pageIndex);
            }

            //上拉
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtils.log("加载一次");
                // pageIndex is left as it is because showPrescriptions already raised it, so after
                // page 1 has loaded this requests page 2.
                refreshing = false;
                presenter.loadMedicinePrescriptions(patientId, startDate, endDate, pageIndex);
            }
        });
        // Both date callbacks do the same thing: they store the new range, show progress and
        // reload from page 1.
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                startDate = start;
                endDate = end;
                refreshing = true;
                pageIndex = 1;
                showProgress();
                presenter.loadMedicinePrescriptions(patientId, startDate, endDate, pageIndex);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                startDate = start;
                endDate = end;
                refreshing = true;
                pageIndex = 1;
                showProgress();
                presenter.loadMedicinePrescriptions(patientId, startDate, endDate, pageIndex);
            }
        });
        // Until a date is chosen the range is today to today. It is set here, before loadData
        // runs, so the first request has both dates.
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());
    }

    private void initAdapter() {
        // The presenter is created after initListeners; the listeners read it only when they fire,
        // which is after this point.
        presenter = new InventoryPresenter(this);
        adapter = new MedicinePrescriptionAdapter(getActivity(), prescriptions);
        prescriptionListView.setAdapter(adapter);
        // Makes the first answer replace the list instead of being appended to it.
        refreshing = true;
    }

    @Override
    public void showMedicineRecords(List<MedicineRecordBean> records) {

    }

    @Override
    public void showPrescriptions(List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> records) {
        // An answer that arrives after the fragment was detached is dropped.
        if (isDetached()) return;
        hideProgress();
        // Raised for every answer, including an empty one. After page 2 comes back, with or
        // without rows, the next pull-up asks for page 3.
        ++pageIndex;
        if (refreshing) {
            prescriptions.clear();
            prescriptions.addAll(records);
        } else if (ListUtils.isEmpty(records)) {
            showToast("没有更多数据了~");
        } else {
            prescriptions.addAll(records);
        }
        adapter.notifyDataSetChanged();
        prescriptionListView.onRefreshComplete();
        // With no rows, the empty tip is shown and pulling is switched off, so only a date change
        // or loadData can fetch again. With rows, both pull directions are turned back on.
        if (ListUtils.isEmpty(prescriptions)) {
            tvEmptyView.setVisibility(View.VISIBLE);
            prescriptionListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            tvEmptyView.setVisibility(View.GONE);
            prescriptionListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onPrescriptionEmpty() {
        hideProgress();
        prescriptionListView.onRefreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_medicine_prescription, null);
        ButterKnife.bind(this, view);
        initListeners();
        initAdapter();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Requests whatever page pageIndex holds, which is 1 when this runs before any answer has
        // arrived.
        super.loadData();
        showProgress();
        presenter.loadMedicinePrescriptions(patientId, startDate, endDate, pageIndex);
    }
}
