/*
 * Shows, as a horizontal bar chart, how many patient visits fall in each hour range for one chosen
 * day. onCreateView binds the views, creates the ReportPresenter and sets the date from
 * DateUtils.getCurrentDate(). loadData and each date picked in the dialog call loadPatientTimes
 * with that date as both start and end, after showing a progress indicator. The presenter answers
 * through showPatientVisitTimes, which hides the progress and either turns each PatientTimesBean
 * into a bar value and an hour-range label or clears the chart.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PatientTimesBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.view2.PatientVisitTimesCallback;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.charts.HorizontalChartBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientStaticByTimeFragment extends AppFragment implements PatientVisitTimesCallback {
    @BindView(R.id.horizontalChartBar_patient)
    HorizontalChartBar mHorizontalChartBar;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    /**
     * Read once, when the fragment object is created, so later session changes are not seen by
     * this instance.
     */
    String clinicId = UserSession.getInstance().getClinicId();
    private ReportPresenter presenter;
    private String selectedDate;
    private DateChooseWheelViewDialog dateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_patient_by_time, container, false);
        ButterKnife.bind(this, view);
        presenter = new ReportPresenter(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        initChartBar();
        selectedDate = DateUtils.getCurrentDate();
        tvChooseDate.setText(selectedDate);
        tvChooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
    }

    private void showDateDialog() {
        // Built on first tap and then reused, so the listener and the no-future setting are set
        // only once.
        if (dateDialog == null) {
            // The dialog reports the picked value through showError. That string becomes
            // selectedDate, is shown in the text view and is sent as both ends of the range, so
            // each query covers a single day.
            dateDialog = new DateChooseWheelViewDialog(getActivity(), new ErrorCallback() {
                @Override
                public void showError(String error) {
                    showProgress();
                    selectedDate = error;
                    tvChooseDate.setText(selectedDate);
                    presenter.loadPatientTimes(clinicId, selectedDate, selectedDate);
                }
            });
            dateDialog.setAllowFuture(false);
        }
        dateDialog.show();
    }

    private void initChartBar() {
        mHorizontalChartBar.setMinPrecent((float) 0.08);
    }

    /**
     * AppFragment's loading hook. It relies on onCreateView having run, because presenter and
     * selectedDate are set there.
     */
    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        presenter.loadPatientTimes(clinicId, selectedDate, selectedDate);
    }

    @Override
    public void showPatientVisitTimes(boolean isSuccess, List<PatientTimesBean> patientTimesBeanList) {
        // The answer can arrive after the fragment has left its activity; then no view is touched.
        if (isDetached() || getContext() == null) {
            return;
        }
        hideProgress();
        // A failed call, a null list and an empty list all end in setNoData; the non-empty check
        // also keeps Collections.max below from throwing on an empty list.
        if (isSuccess && patientTimesBeanList != null && patientTimesBeanList.size() > 0) {
            ArrayList<Integer> dataList = new ArrayList<>();
            ArrayList<String> xAxis = new ArrayList<>();
            // Length in characters of the longest label, handed to setYMarkerArray along with the
            // labels.
            int titleLength = 0;
            for (PatientTimesBean bean : patientTimesBeanList) {
                dataList.add(Integer.valueOf(bean.getVISIT_COUNT()));
                // Only the first two characters of each time are parsed as the hour, so a time
                // shorter than two characters or not starting with digits throws here; e.g.
                // "08:30" gives 8 and "09:30" gives 9.
                String start = bean.getSTART_TIME();
                String end = bean.getEND_TIME();
                // Label is the hour range, e.g. "8-9" plus the hour suffix
                String time = Integer.parseInt(start.substring(0, 2)) + "-" + Integer.parseInt(end.substring(0, 2))
                        + WanjiaApplication.getAppContext().getString(R.string.text_patient_point);
                if (titleLength < time.length()) {
                    titleLength = time.length();
                }
                xAxis.add(time);
            }
            mHorizontalChartBar.setYMarkerArray(xAxis, titleLength);
            int max = Collections.max(dataList);
            mHorizontalChartBar.setMaxValue(max, (float) 0.8);
            mHorizontalChartBar.setChartBarValueArray(dataList);
        } else {
            mHorizontalChartBar.setNoData();
        }
    }
}
