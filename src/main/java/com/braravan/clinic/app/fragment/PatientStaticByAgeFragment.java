/*
 * Shows patient counts by age group as a chart for a date range chosen in a DateChooseView.
 * onCreateView binds the views, creates a ReportPresenter with this fragment as its callback, and
 * installs the date listener. loadData and every date change show progress and ask the presenter
 * for the clinic's age data. The presenter answers through showPatientAges, which turns the beans
 * into parallel lists for the chart or puts the chart into its no-data state.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.PatientAgesBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.view2.PatientAgesCallback;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.TiXingTuChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientStaticByAgeFragment extends AppFragment implements PatientAgesCallback {

  /**
   * Captured once in the constructor from UserSession and passed unchanged to every age query.
   */
  String clinicId;

  @BindView(R.id.dv_choose) DateChooseView dateChooseView;

  private String startDate;
  private String endDate;

  private ReportPresenter presenter;

  private Unbinder unbinder;

  @BindView(R.id.tixingtu_patient) TiXingTuChart mTiXingTuChart;

  public PatientStaticByAgeFragment() {
    clinicId = UserSession.getInstance().getClinicId();
  }

  // 年龄统计 - 标签时间选择事件
  private void initDateChooser() {
    // Both bounds start as today's formatted date, so the first load asks for today as both start
    // and end.
    startDate = DateUtils.formatDate(System.currentTimeMillis());
    endDate = DateUtils.formatDate(System.currentTimeMillis());

    dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
      // The chooser's two strings are stored positionally as start and end. Each change shows
      // progress and reloads with the new pair.
      @Override
      public void onDateChanged(String timeType, String sDate) {
        PatientStaticByAgeFragment.this.showProgress();
        startDate = timeType;
        endDate = sDate;
        presenter.loadPatientAges(clinicId, startDate, endDate);
      }

      @Override
      public void onDateRangeChanged(String startDate2, String endDate2) {
        PatientStaticByAgeFragment.this.showProgress();
        startDate = startDate2;
        endDate = endDate2;
        presenter.loadPatientAges(clinicId, startDate, endDate);
      }
    });
  }

  /**
   * The null check covers a response that arrives after onDestroyView, when unbind has already
   * cleared the chart field.
   */
  @Override public void showPatientAges(boolean status, List<PatientAgesBean> patientAges) {
    hideProgress();
    if (mTiXingTuChart == null) {
      return;
    }
    // Each bean fills one aligned position in three parallel lists. For example, values 5, 12 and
    // 3 give VALUE [5, 12, 3] and a chart maximum of 12. Collections.max is only reached here,
    // where the list is known to be non-empty.
    if (status && patientAges != null && patientAges.size() > 0) {
      ArrayList<Integer> VALUE = new ArrayList<>();
      ArrayList<String> ROLE = new ArrayList<>();
      ArrayList<String> NAME = new ArrayList<>();
      for (PatientAgesBean bean : patientAges) {
        VALUE.add(bean.getVALUE());
        ROLE.add(bean.getROLE());
        NAME.add(bean.getNAME());
      }
      mTiXingTuChart.setAgesList(ROLE);
      mTiXingTuChart.setAgesNumberList(NAME);
      int max = Collections.max(VALUE);
      float v = 0.80f;
      mTiXingTuChart.setMaxValue(max, v);
      mTiXingTuChart.setChartData(VALUE);
    } else {
      // A failed call, a null list and an empty list all end here.
      mTiXingTuChart.setNoData();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * This relies on onCreateView having run first, because presenter, startDate and endDate are all
   * set there.
   */
  @Override
  protected void loadData() {
    super.loadData();
    showProgress();
    presenter.loadPatientAges(clinicId, startDate, endDate);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_patient_by_ages, null);
    // Order matters here. The chooser's listener needs the bound view and calls the presenter, so
    // binding and presenter creation both come before initDateChooser.
    unbinder = ButterKnife.bind(this, view);
    presenter = new ReportPresenter(this);
    initDateChooser();
    return view;
  }
}
