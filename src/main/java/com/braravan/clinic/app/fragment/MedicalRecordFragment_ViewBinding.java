/*
 * Binds the medical record fragment's layout views into its fields, gives seven views a debounced
 * click handler that forwards to the fragment's single onClick, and resolves two colors from
 * resources. The constructor looks up each view by id under the source view and throws
 * IllegalStateException if one is missing or of the wrong type. unbind reverses this: it nulls the
 * fragment's fields, removes the listeners and drops the stored views. Create one binding per
 * inflated view and call unbind once, because a second call throws.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * Holds the fragment and the clickable views from construction until unbind.
 */
public class MedicalRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MedicalRecordFragment target;

  /**
   * The views that get click listeners are also kept in this class, so unbind can detach every
   * listener. This includes the save view, which has no field in the fragment.
   */
  private View patientAgeView;

  private View westernRecordView;

  private View chineseRecordView;

  private View dentalView;

  private View addFromPatientLibView;

  private View patientAddressView;

  private View saveView;

  /**
   * source must be the root of the inflated layout that holds every id below. The lookups run in
   * order, and the first failing one throws.
   */
  public MedicalRecordFragment_ViewBinding(final MedicalRecordFragment target, View source) {
    this.target = target;

    View view;
    target.m_svAllInfo = Utils.findRequiredViewAsType(source, R.id.sv_all_info, "field 'm_svAllInfo'", ScrollView.class);
    target.m_llGroups = Utils.findRequiredViewAsType(source, R.id.ll_groups, "field 'm_llGroups'", LinearLayout.class);
    target.m_edtPatientName = Utils.findRequiredViewAsType(source, R.id.edt_patient_name, "field 'm_edtPatientName'", EditText.class);
    target.m_tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'm_tvSex'", TextView.class);
    target.m_rbtMale = Utils.findRequiredViewAsType(source, R.id.rbt_male, "field 'm_rbtMale'", RadioButton.class);
    target.m_rbtFemale = Utils.findRequiredViewAsType(source, R.id.rbt_female, "field 'm_rbtFemale'", RadioButton.class);
    target.m_rbtSecret = Utils.findRequiredViewAsType(source, R.id.rbt_secret, "field 'm_rbtSecret'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and still
    // types the field. The description names both the field and the method, so a lookup error says
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_patient_age, "field 'm_llPatientAge' and method 'onClick'");
    target.m_llPatientAge = Utils.castView(view, R.id.ll_patient_age, "field 'm_llPatientAge'", LinearLayout.class);
    patientAgeView = view;
    // A second click that arrives before the main thread has moved past the first is dropped, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click views call the same target.onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    target.m_tvYearsOfAge = Utils.findRequiredViewAsType(source, R.id.tv_years_of_age, "field 'm_tvYearsOfAge'", TextView.class);
    target.m_tvMonthOfAge = Utils.findRequiredViewAsType(source, R.id.tv_month_of_age, "field 'm_tvMonthOfAge'", TextView.class);
    target.m_edtPatientPhone = Utils.findRequiredViewAsType(source, R.id.edt_patient_phone, "field 'm_edtPatientPhone'", EditText.class);
    target.m_tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'm_tvVisitTime'", TextView.class);
    target.m_tvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'm_tvRecordType'", TextView.class);
    target.m_llRecordTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_type, "field 'm_llRecordTypeLayout'", LinearLayout.class);
    target.m_llRecordSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch_layout, "field 'm_llRecordSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_western_record, "field 'm_tvWesternRecord' and method 'onClick'");
    target.m_tvWesternRecord = Utils.castView(view, R.id.tv_western_record, "field 'm_tvWesternRecord'", TextView.class);
    westernRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chinese_record, "field 'm_tvChineseRecord' and method 'onClick'");
    target.m_tvChineseRecord = Utils.castView(view, R.id.tv_chinese_record, "field 'm_tvChineseRecord'", TextView.class);
    chineseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dental, "field 'm_tvDental' and method 'onClick'");
    target.m_tvDental = Utils.castView(view, R.id.tv_dental, "field 'm_tvDental'", TextView.class);
    dentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_from_patient_lib, "field 'm_llAddFromPatientLib' and method 'onClick'");
    target.m_llAddFromPatientLib = Utils.castView(view, R.id.ll_add_from_patient_lib, "field 'm_llAddFromPatientLib'", LinearLayout.class);
    addFromPatientLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address text only displays the address. Clicks on the address row go to the enclosing
    // layout bound next.
    target.tvPatientAddress = Utils.findRequiredViewAsType(source, R.id.tv_patient_address, "field 'tvPatientAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_patient_address, "field 'm_llPatientAddress' and method 'onClick'");
    target.m_llPatientAddress = Utils.castView(view, R.id.ll_patient_address, "field 'm_llPatientAddress'", LinearLayout.class);
    patientAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'm_ivAddressArrow'", ImageView.class);
    // Save is bound only for its click. The fragment has no field for it, so saveView is the only
    // reference this class keeps.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both colors are resolved once, at bind time, into ARGB ints. ContextCompat chooses the
    // correct lookup for the running API level.
    Context context = source.getContext();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
  }

  @Override
  public void unbind() {
    MedicalRecordFragment target = this.target;
    // this.target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_svAllInfo = null;
    target.m_llGroups = null;
    target.m_edtPatientName = null;
    target.m_tvSex = null;
    target.m_rbtMale = null;
    target.m_rbtFemale = null;
    target.m_rbtSecret = null;
    target.mRadioGroup = null;
    target.m_llPatientAge = null;
    target.m_tvYearsOfAge = null;
    target.m_tvMonthOfAge = null;
    target.m_edtPatientPhone = null;
    target.m_tvVisitTime = null;
    target.m_tvRecordType = null;
    target.m_llRecordTypeLayout = null;
    target.m_llRecordSwitch = null;
    target.m_tvWesternRecord = null;
    target.m_tvChineseRecord = null;
    target.m_tvDental = null;
    target.m_llAddFromPatientLib = null;
    target.tvPatientAddress = null;
    target.m_llPatientAddress = null;
    target.m_ivAddressArrow = null;

    // Each listener is removed so the view no longer holds the anonymous listener, which captures
    // the fragment.
    patientAgeView.setOnClickListener(null);
    patientAgeView = null;
    westernRecordView.setOnClickListener(null);
    westernRecordView = null;
    chineseRecordView.setOnClickListener(null);
    chineseRecordView = null;
    dentalView.setOnClickListener(null);
    dentalView = null;
    addFromPatientLibView.setOnClickListener(null);
    addFromPatientLibView = null;
    patientAddressView.setOnClickListener(null);
    patientAddressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
