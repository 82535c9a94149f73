/*
 * Connects a ClinicInsuranceAuthenticationActivity to its inflated layout using ButterKnife's
 * Utils helpers. The constructor looks up every view by resource id and stores it in the
 * activity's fields. It wires click and checked-change listeners that forward to the activity's
 * onClick and onCheckedChanged, and it reads colors and strings once from the source view's
 * resources. unbind reverses the view part: it clears the activity's view fields and detaches each
 * listener through private copies of the views. It can therefore run only once, after the
 * constructor has finished.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

public class ClinicInsuranceAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * released, which is what the guard in unbind checks.
   */
  private ClinicInsuranceAuthenticationActivity target;

  /**
   * Each private View field below keeps a view that received a listener, so unbind can still reach
   * it to remove that listener after the matching activity field has been nulled.
   */
  private View rlBasicInfoView;

  private View rlOperatingInfoView;

  private View rlStaffInfoView;

  private View rlDoctorInfoView;

  private View rbDidPassAuthenView;

  private View rbDidNotPassAuthenView;

  private View tvSaveView;

  private View tvNextStepView;

  private View llOpeningDateView;

  /**
   * Each required lookup throws if its id is missing from the source hierarchy, and the message
   * names the field. A layout that loses any of these ids therefore fails at bind time instead of
   * later with a null field.
   */
  public ClinicInsuranceAuthenticationActivity_ViewBinding(
      final ClinicInsuranceAuthenticationActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both an activity field and a listener.
    View view;
    // Tab titles and underline views are bound as fields only; nothing here listens to them.
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tv_clinic_basic_info, "field 'tvBasicInfo'", TextView.class);
    target.vBasicInfo = Utils.findRequiredView(source, R.id.view_underline_basic_info, "field 'vBasicInfo'");
    target.tvOperatingInfo = Utils.findRequiredViewAsType(source, R.id.tv_clinic_operating_info, "field 'tvOperatingInfo'", TextView.class);
    target.vOperatingInfo = Utils.findRequiredView(source, R.id.view_underline_operating_info, "field 'vOperatingInfo'");
    target.tvStaffInfo = Utils.findRequiredViewAsType(source, R.id.tv_clinic_staff_info, "field 'tvStaffInfo'", TextView.class);
    target.vStaffInfo = Utils.findRequiredView(source, R.id.view_underline_staff_info, "field 'vStaffInfo'");
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_clinic_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.vDoctorInfo = Utils.findRequiredView(source, R.id.view_underline_doctor_info, "field 'vDoctorInfo'");
    // All four tab rows share one handler, and every click lands in target.onClick. That method
    // must tell the rows apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_clinic_basic_info, "field 'rlBasicInfo' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so a change of view type in the
    // layout is caught here.
    target.rlBasicInfo = Utils.castView(view, R.id.rl_clinic_basic_info, "field 'rlBasicInfo'", RelativeLayout.class);
    rlBasicInfoView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset is posted to
    // the main thread, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clinic_operating_info, "field 'rlOperatingInfo' and method 'onClick'");
    target.rlOperatingInfo = Utils.castView(view, R.id.rl_clinic_operating_info, "field 'rlOperatingInfo'", RelativeLayout.class);
    rlOperatingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clinic_staff_info, "field 'rlStaffInfo' and method 'onClick'");
    target.rlStaffInfo = Utils.castView(view, R.id.rl_clinic_staff_info, "field 'rlStaffInfo'", RelativeLayout.class);
    rlStaffInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clinic_doctor_info, "field 'rlDoctorInfo' and method 'onClick'");
    target.rlDoctorInfo = Utils.castView(view, R.id.rl_clinic_doctor_info, "field 'rlDoctorInfo'", RelativeLayout.class);
    rlDoctorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Section containers and form inputs are bound for the activity's own use; no listener is
    // attached to their contents here.
    target.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_clinic_basic_info, "field 'llBasicInfo'", LinearLayout.class);
    target.llOperatingInfo = Utils.findRequiredViewAsType(source, R.id.ll_clinic_operating_info, "field 'llOperatingInfo'", LinearLayout.class);
    target.llStaffInfo = Utils.findRequiredViewAsType(source, R.id.ll_clinic_staff_info, "field 'llStaffInfo'", LinearLayout.class);
    target.llDoctorInfo = Utils.findRequiredViewAsType(source, R.id.ll_clinic_doctor_info, "field 'llDoctorInfo'", LinearLayout.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.edtClinicWebsite = Utils.findRequiredViewAsType(source, R.id.edt_clinic_website, "field 'edtClinicWebsite'", EditText.class);
    target.edtClinicBossName = Utils.findRequiredViewAsType(source, R.id.edt_clinic_boss_name, "field 'edtClinicBossName'", EditText.class);
    target.edtClinicBossMobile = Utils.findRequiredViewAsType(source, R.id.edt_clinic_boss_mobile, "field 'edtClinicBossMobile'", EditText.class);
    target.tvOpeningDate = Utils.findRequiredViewAsType(source, R.id.tv_clinic_opening_date, "field 'tvOpeningDate'", TextView.class);
    target.rbIndependentBuilding = Utils.findRequiredViewAsType(source, R.id.rb_independent_building, "field 'rbIndependentBuilding'", RadioButton.class);
    target.rbInsideMansion = Utils.findRequiredViewAsType(source, R.id.rb_inside_mansion, "field 'rbInsideMansion'", RadioButton.class);
    target.rbInsideAnotherHospital = Utils.findRequiredViewAsType(source, R.id.rb_inside_another_hospital, "field 'rbInsideAnotherHospital'", RadioButton.class);
    target.edtTotalArea = Utils.findRequiredViewAsType(source, R.id.edt_clinic_total_area, "field 'edtTotalArea'", EditText.class);
    target.edtQuickTreatZoneArea = Utils.findRequiredViewAsType(source, R.id.edt_clinic_quick_treat_zone_area, "field 'edtQuickTreatZoneArea'", EditText.class);
    target.edtDentalChairNum = Utils.findRequiredViewAsType(source, R.id.edt_dental_chair_num, "field 'edtDentalChairNum'", EditText.class);
    target.edtTreatingRoomNum = Utils.findRequiredViewAsType(source, R.id.edt_treating_room_num, "field 'edtTreatingRoomNum'", EditText.class);
    target.rbBiggerThan12 = Utils.findRequiredViewAsType(source, R.id.rb_treating_room_bigger_than_12, "field 'rbBiggerThan12'", RadioButton.class);
    target.rbSmallerThan12 = Utils.findRequiredViewAsType(source, R.id.rb_treating_room_smaller_than_12, "field 'rbSmallerThan12'", RadioButton.class);
    target.edtAveragePatientNumPerWeek = Utils.findRequiredViewAsType(source, R.id.edt_average_patients_num_per_week, "field 'edtAveragePatientNumPerWeek'", EditText.class);
    // Both authentication radio buttons forward to target.onCheckedChanged. That callback fires on
    // every change of checked state, unchecking included, so the handler must test isChecked as
    // well as which button fired.
    view = Utils.findRequiredView(source, R.id.rb_did_pass_authen, "field 'rbDidPassAuthen' and method 'onCheckedChanged'");
    target.rbDidPassAuthen = Utils.castView(view, R.id.rb_did_pass_authen, "field 'rbDidPassAuthen'", RadioButton.class);
    rbDidPassAuthenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_did_not_pass_authen, "field 'rbDidNotPassAuthen' and method 'onCheckedChanged'");
    target.rbDidNotPassAuthen = Utils.castView(view, R.id.rb_did_not_pass_authen, "field 'rbDidNotPassAuthen'", RadioButton.class);
    rbDidNotPassAuthenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The picture grid and the staff and doctor count inputs are field-only bindings.
    target.mgvAddAuthenPic = Utils.findRequiredViewAsType(source, R.id.mgv_add_authen_pic, "field 'mgvAddAuthenPic'", MyGridView.class);
    target.edtPractisingDocNum = Utils.findRequiredViewAsType(source, R.id.edt_practicing_doctors_num, "field 'edtPractisingDocNum'", EditText.class);
    target.edtAssistingDocNum = Utils.findRequiredViewAsType(source, R.id.edt_assisting_doctor_num, "field 'edtAssistingDocNum'", EditText.class);
    target.edtDocNumAboveResident = Utils.findRequiredViewAsType(source, R.id.edt_num_above_resident_physician, "field 'edtDocNumAboveResident'", EditText.class);
    target.edtNurseNum = Utils.findRequiredViewAsType(source, R.id.edt_nurse_num, "field 'edtNurseNum'", EditText.class);
    target.edtAdministrationStaffNum = Utils.findRequiredViewAsType(source, R.id.edt_administration_staff_num, "field 'edtAdministrationStaffNum'", EditText.class);
    target.edtLogisticsStaffNum = Utils.findRequiredViewAsType(source, R.id.edt_logistics_staff_num, "field 'edtLogisticsStaffNum'", EditText.class);
    target.tvFirstPracticingHereTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_first_practicing_place_here_doctor_num, "field 'tvFirstPracticingHereTotalNum'", TextView.class);
    target.edtDocNumAboveViceSeniorFirst = Utils.findRequiredViewAsType(source, R.id.edt_doctor_num_above_vice_senior_first, "field 'edtDocNumAboveViceSeniorFirst'", EditText.class);
    target.edtIntermediateDocNumFirst = Utils.findRequiredViewAsType(source, R.id.edt_intermediate_doctor_num_first, "field 'edtIntermediateDocNumFirst'", EditText.class);
    target.edtJuniorDocNumFirst = Utils.findRequiredViewAsType(source, R.id.edt_junior_doctor_num_first, "field 'edtJuniorDocNumFirst'", EditText.class);
    target.tvSecOr3rdPracticingHereDocNum = Utils.findRequiredViewAsType(source, R.id.tv_second_or_third_practicing_place_here_num, "field 'tvSecOr3rdPracticingHereDocNum'", TextView.class);
    target.edtDocNumAboveViceSenior = Utils.findRequiredViewAsType(source, R.id.edt_doctor_num_above_vice_senior, "field 'edtDocNumAboveViceSenior'", EditText.class);
    target.edtIntermediateDocNum = Utils.findRequiredViewAsType(source, R.id.edt_intermediate_doctor_num, "field 'edtIntermediateDocNum'", EditText.class);
    target.edtJuniorDocNum = Utils.findRequiredViewAsType(source, R.id.edt_junior_doctor_num, "field 'edtJuniorDocNum'", EditText.class);
    // The save and next-step buttons also route to the same target.onClick as the tab rows.
    view = Utils.findRequiredView(source, R.id.tv_save_clinic_info, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save_clinic_info, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step_or_commit, "field 'tvNextStepOrCommit' and method 'onClick'");
    target.tvNextStepOrCommit = Utils.castView(view, R.id.tv_next_step_or_commit, "field 'tvNextStepOrCommit'", TextView.class);
    // The holder for tv_next_step_or_commit is named tvNextStepView, and unbind uses that name.
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row is bound only for its click; no activity field receives it, so llOpeningDateView is
    // the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.ll_clinic_opening_date, "method 'onClick'");
    llOpeningDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Resources are resolved once through the source view's context. These are plain values, not
    // views, so unbind leaves them set on the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int and also works on API levels that lack
    // Context.getColor.
    target.colorTabTvBlack = ContextCompat.getColor(context, R.color.color_969696);
    target.colorTabTvOrange = ContextCompat.getColor(context, R.color.theme_orange);
    target.strCommit = res.getString(R.string.commit_info);
    target.strNextStep = res.getString(R.string.next_step);
    target.strYear = res.getString(R.string.year);
    target.strMonth = res.getString(R.string.month);
    target.strDay = res.getString(R.string.day);
    target.strPerson = res.getString(R.string.person_unit);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A second call then
    // hits the guard and throws IllegalStateException instead of clearing twice.
    ClinicInsuranceAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the views lets the view tree be released even while
    // the activity object is still held.
    target.tvBasicInfo = null;
    target.vBasicInfo = null;
    target.tvOperatingInfo = null;
    target.vOperatingInfo = null;
    target.tvStaffInfo = null;
    target.vStaffInfo = null;
    target.tvDoctorInfo = null;
    target.vDoctorInfo = null;
    target.rlBasicInfo = null;
    target.rlOperatingInfo = null;
    target.rlStaffInfo = null;
    target.rlDoctorInfo = null;
    target.llBasicInfo = null;
    target.llOperatingInfo = null;
    target.llStaffInfo = null;
    target.llDoctorInfo = null;
    target.tvClinicName = null;
    target.edtClinicWebsite = null;
    target.edtClinicBossName = null;
    target.edtClinicBossMobile = null;
    target.tvOpeningDate = null;
    target.rbIndependentBuilding = null;
    target.rbInsideMansion = null;
    target.rbInsideAnotherHospital = null;
    target.edtTotalArea = null;
    target.edtQuickTreatZoneArea = null;
    target.edtDentalChairNum = null;
    target.edtTreatingRoomNum = null;
    target.rbBiggerThan12 = null;
    target.rbSmallerThan12 = null;
    target.edtAveragePatientNumPerWeek = null;
    target.rbDidPassAuthen = null;
    target.rbDidNotPassAuthen = null;
    target.mgvAddAuthenPic = null;
    target.edtPractisingDocNum = null;
    target.edtAssistingDocNum = null;
    target.edtDocNumAboveResident = null;
    target.edtNurseNum = null;
    target.edtAdministrationStaffNum = null;
    target.edtLogisticsStaffNum = null;
    target.tvFirstPracticingHereTotalNum = null;
    target.edtDocNumAboveViceSeniorFirst = null;
    target.edtIntermediateDocNumFirst = null;
    target.edtJuniorDocNumFirst = null;
    target.tvSecOr3rdPracticingHereDocNum = null;
    target.edtDocNumAboveViceSenior = null;
    target.edtIntermediateDocNum = null;
    target.edtJuniorDocNum = null;
    target.tvSave = null;
    target.tvNextStepOrCommit = null;

    // Listeners are removed through the private copies because the activity fields were nulled
    // above. Each removal also drops the anonymous listener, which captured target.
    rlBasicInfoView.setOnClickListener(null);
    rlBasicInfoView = null;
    rlOperatingInfoView.setOnClickListener(null);
    rlOperatingInfoView = null;
    rlStaffInfoView.setOnClickListener(null);
    rlStaffInfoView = null;
    rlDoctorInfoView.setOnClickListener(null);
    rlDoctorInfoView = null;
    ((CompoundButton) rbDidPassAuthenView).setOnCheckedChangeListener(null);
    rbDidPassAuthenView = null;
    ((CompoundButton) rbDidNotPassAuthenView).setOnCheckedChangeListener(null);
    rbDidNotPassAuthenView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    llOpeningDateView.setOnClickListener(null);
    llOpeningDateView = null;
  }
}
