/*
 * Shows a paged list of medicine records for a date range, loaded through the inventory presenter,
 * which answers in showMedicineRecords or onPrescriptionEmpty. Pull-down, a date change and the
 * first loadData ask for page 1 and set refreshing, so the answer replaces the list. Pull-up asks
 * for the current pageIndex and appends the answer. Each answer raises pageIndex and hands the
 * whole accumulated list to the adapter. onCreateView has to run first, because it binds the
 * views, sets the dates to today and creates the presenter that loadData uses.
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
import com.braravan.clinic.app.adapter.MedicineRecordAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.view2.MedicinePrescriptionView;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class MedicineRecordFragment extends AppFragment implements MedicinePrescriptionView {
    @BindView(R.id.medicine_record_list)
    PullToRefreshListView medicineRecordListView;

    MedicineRecordAdapter adapter;
    /**
     * Every record loaded so far; the adapter is handed this list again after each answer.
     */
    List<MedicineRecordBean> records = new ArrayList<>();
    /**
     * Page to request next: it is 1 after a refresh and is raised by one for each answer received.
     */
    int pageIndex = 1;
    boolean refreshing;

    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    InventoryPresenter presenter;
    String startDate;
    String endDate;
    String patientId = UserSession.getInstance().getClinicId();
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;

    private void initListeners() {
        // The range starts as today to today so the first load has both dates; choosing a date
        // replaces it.
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());
        medicineRecordListView.setMode(PullToRefreshBase.Mode.BOTH);
        medicineRecordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                pageIndex = 1;
                presenter.loadMedicineRecords(patientId, startDate, endDate, pageIndex);
            }

            //上拉
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last answer, so this fetches the following
                // page.
                refreshing = false;
                presenter.loadMedicineRecords(patientId, startDate, endDate, pageIndex);
            }
        });
        // Both callbacks show progress, store the new range and reload from page 1.
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                refreshing = true;
                pageIndex = 1;
                showProgress();
                startDate = start;
                endDate = end;
                presenter.loadMedicineRecords(patientId, startDate, endDate, pageIndex);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                refreshing = true;
                pageIndex = 1;
                showProgress();
                startDate = start;
                endDate = end;
                presenter.loadMedicineRecords(patientId, startDate, endDate, pageIndex);
            }
        });
    }

    private void initAdapter() {
        presenter = new InventoryPresenter(this);
        adapter = new MedicineRecordAdapter(getActivity());
        medicineRecordListView.setAdapter(adapter);
        // Makes the first answer replace the list.
        refreshing = true;
    }

    @Override
    public void showMedicineRecords(List<MedicineRecordBean> records) {
        hideProgress();
        // Raised for each answer, including empty ones: if page 2 comes back empty, the next
        // pull-up asks for page 3.
        ++pageIndex;
        if (refreshing) {
            // this.records is the field; the bare name records is the incoming page.
            this.records.clear();
        } else if (ListUtils.isEmpty(records)) {
            showToast("没有更多数据了~");
        }
        // Runs in every branch, so a refresh ends with exactly the new page, and a load-more ends
        // with the old rows plus the new ones.
        this.records.addAll(records);
        // The adapter receives the full list each time, not only the new rows.
        adapter.replaceData(this.records);
        medicineRecordListView.onRefreshComplete();
        // With no rows, the empty tip is shown and pulling is turned off until a date change or
        // loadData reloads. Otherwise both pull directions are turned back on.
        if (ListUtils.isEmpty(this.records)) {
            tvEmptyView.setVisibility(View.VISIBLE);
            medicineRecordListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            medicineRecordListView.setMode(PullToRefreshBase.Mode.BOTH);
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrescriptions(List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> records) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_medicine_record, null);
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
        super.loadData();
        showProgress();
        presenter.loadMedicineRecords(patientId, startDate, endDate, pageIndex);
    }


    @Override
    public void onPrescriptionEmpty() {
        hideProgress();
        medicineRecordListView.onRefreshComplete();
    }
}
