/*
 * Looks up NewAppointActivity's views by id and stores them in its fields, sends taps on the
 * commit button, the birthday row and the add-from-patient-library entry to its one onClick
 * method, and fills its label strings from resources. The constructor must run before the activity
 * reads any of these fields. unbind detaches the three listeners and drops every reference this
 * object keeps.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class NewAppointActivity_ViewBinding implements Unbinder {
  private NewAppointActivity target;

  private View viewCommit;

  private View viewBirthday;

  private View viewAddFromPatientLib;

  public NewAppointActivity_ViewBinding(final NewAppointActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field when the id is missing from
    // the layout or has another view type, so a layout change shows up as soon as binding runs.
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_clinic, "field 'tvClinicName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.appoint_doctor, "field 'tvDoctorName'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'tvVisitTime'", TextView.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSymDesc = Utils.findRequiredViewAsType(source, R.id.edt_symptom_desc, "field 'edtSymDesc'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_appoint_male, "field 'rbMale'", RadioButton.class);
    target.rbFeMale = Utils.findRequiredViewAsType(source, R.id.rb_appoint_female, "field 'rbFeMale'", RadioButton.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_appoint_birthday, "field 'tvBirthday'", TextView.class);
    target.rbApptTypeFirst = Utils.findRequiredViewAsType(source, R.id.rg_appoint_type_first, "field 'rbApptTypeFirst'", RadioButton.class);
    // The commit view is both a field and a click target, so it is looked up once without a type
    // and cast afterwards. The same view is kept in viewCommit so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_commit_info, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit_info, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // DebouncingOnClickListener drops a tap that follows another before the main thread has run
    // again, so a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday row and the library entry have no field in the activity. They are held here
    // only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_appoint_birthday, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_from_patient_lib, "method 'onClick'");
    viewAddFromPatientLib = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings come from the source view's context and are read once, at bind time.
    Resources res = source.getContext().getResources();
    target.strYear = res.getString(R.string.year);
    target.strMonth = res.getString(R.string.month);
    target.strDay = res.getString(R.string.day);
    target.apptDoctor = res.getString(R.string.appoint_doctor);
    target.apptDepart = res.getString(R.string.appoint_depart);
    target.apptClinic = res.getString(R.string.appoint_clinic);
    target.apptVisitTime = res.getString(R.string.visit_time);
  }

  @Override
  public void unbind() {
    // Clearing the listeners stops these views from calling into the activity after unbind.
    target = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewAddFromPatientLib.setOnClickListener(null);
    viewAddFromPatientLib = null;
  }
}
